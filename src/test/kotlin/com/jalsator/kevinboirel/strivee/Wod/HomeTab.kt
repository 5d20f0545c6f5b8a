package com.jalsator.kevinboirel.strivee.Wod

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.TestData
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** The WOD tab as the user meets it: MainActivity opened signed in, and the rows of its lists. */
object HomeTab {
    val today: String get() = DateHelper.getcurrentCodeDateString()

    fun open(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        TestData.idle()
        return activity
    }

    /** Row [position] of a list, made and bound by its adapter as the list does when it shows it. */
    fun row(list: RecyclerView, position: Int): View {
        val adapter = list.adapter!!
        @Suppress("UNCHECKED_CAST")
        val a = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = a.createViewHolder(list, a.getItemViewType(position))
        a.bindViewHolder(holder, position)
        return holder.itemView
    }

    fun rows(list: RecyclerView): List<View> = (0 until list.adapter!!.itemCount).map { row(list, it) }

    /** Row [position] of a list as the list shows it on the phone-sized window of [TestData.tap], for tapping. */
    fun shownRow(list: RecyclerView, position: Int): View {
        TestData.layOutOnAPhone(list)
        return list.layoutManager!!.findViewByPosition(position) ?: throw AssertionError("row $position is not shown")
    }

    fun cards(activity: MainActivity): RecyclerView = activity.homeFragment.requireView().findViewById(com.jalsator.kevinboirel.strivee.R.id.recyclerView)
    fun week(activity: MainActivity): RecyclerView = activity.homeFragment.requireView().findViewById(com.jalsator.kevinboirel.strivee.R.id.weekRecyclerView)

    /** Taps the item named [title] in the bottom sheet on screen. */
    fun pickSheetItem(title: String) {
        val grid = ShadowDialog.getLatestDialog().findViewById<GridView>(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview)
        val position = (0 until grid.adapter.count).first { (grid.adapter.getItem(it) as? MenuItem)?.title == title }
        grid.performItemClick(null, position, grid.adapter.getItemId(position))
        TestData.idle()
    }

    /** The side drawer's rows, as the drawer shows them. */
    fun drawerRows(activity: MainActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 3000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** A row's label: profile rows show their name in the email line. */
    private fun label(row: View): String? = listOf(com.mikepenz.materialdrawer.R.id.material_drawer_name, com.mikepenz.materialdrawer.R.id.material_drawer_email)
        .mapNotNull { row.findViewById<TextView>(it) }.firstOrNull { it.visibility == View.VISIBLE && it.text.isNotEmpty() }?.text?.toString()

    fun drawerNames(activity: MainActivity): List<String> = drawerRows(activity).mapNotNull { label(it) }

    /** Taps the drawer row named [name]. */
    fun pickDrawerItem(activity: MainActivity, name: String) {
        drawerRows(activity).first { label(it) == name }.performClick()
        TestData.idle()
    }

    /** A workout in "wods" as the back end keeps it (progID null for the box's main track). */
    fun wod(id: String, title: String, fields: Map<String, Any?> = emptyMap(), dateString: String = today) {
        FirebaseFirestore.getInstance().collection("wods").document(id).set(hashMapOf<String, Any?>(
            "title" to title, "description" to "21-15-9", "resultType" to "time", "concernID" to TestData.BOX_ID,
            "progID" to null, "dateString" to dateString, "date" to Date(), "counter" to 0L
        ).apply { putAll(fields) })
    }
}
