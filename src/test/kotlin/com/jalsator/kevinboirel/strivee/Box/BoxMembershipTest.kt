package com.jalsator.kevinboirel.strivee.Box

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.Profile.AccountSettingsActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J8–J12: joining a box, by name or code, asking approval, going independent, the waiting list. */
@RunWith(RobolectricTestRunner::class)
class BoxMembershipTest {

    private val db get() = FirebaseFirestore.getInstance()
    private lateinit var uid: String

    @Before
    fun setUp() {
        TestData.reset()
        uid = TestData.signedInAthlete()
        db.collection("databoxeslist").document("list1").set(hashMapOf("list" to
            """[{"n":"Iron Box","id":"box1"},{"n":"Crossfit Elafi","id":"box2"}]"""))
        TestData.idle()
    }

    private fun box(id: String, vararg fields: Pair<String, Any?>) {
        db.collection("boxes").document(id).set(hashMapOf("affiliated" to true, *fields))
        TestData.idle()
    }

    private fun userDoc(): Map<String, Any?> {
        var data: Map<String, Any?>? = null
        db.collection("users").document(uid).get().addOnSuccessListener { data = it.data }
        TestData.idle()
        return data!!
    }

    /** As the user gets there: MainActivity, the profile tab, its settings icon, then "Change Box". */
    private fun openSelectBox(): SelectBoxActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestData.idle()
        main.bottomNavigationView.selectedItemId = R.id.nav_profile
        TestData.idle()
        main.profileFragment.requireView().findViewById<View>(R.id.profileMenu).performClick()
        val settings = follow(main) as AccountSettingsActivity
        val list = settings.findViewById<ListView>(R.id.listViewAccountSettings)
        list.performItemClick(list, 2, 2)
        return follow(settings) as SelectBoxActivity
    }

    private fun follow(from: Activity): Activity {
        val next = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, next).setup().get().also { TestData.idle() }
    }

    /** Types part of a name in the box field and picks the first proposal. */
    private fun pickBox(activity: AppCompatActivity, typed: String) {
        val field = activity.findViewById<AutoCompleteTextView>(R.id.autoCompleteAffiliateText)
        field.requestFocus()
        field.setText(typed)
        Thread.sleep(200)
        TestData.idle()
        field.showDropDown() // what the field does once filtered, when its window has focus (none under Robolectric)
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow.listView!!
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        TestData.idle()
    }

    @Test
    fun joinAPublicBoxByName() {
        box("box2", "name" to "Crossfit Elafi", "accessMode" to "public")
        val select = openSelectBox()
        pickBox(select, "ela")
        assertEquals("Crossfit Elafi", select.findViewById<android.widget.TextView>(R.id.boxNameText).text.toString())
        select.findViewById<View>(R.id.joinButton).performClick()
        TestData.idle()

        assertEquals("box2", userDoc()["boxId"])
        assertEquals("Crossfit Elafi", userDoc()["boxName"])
        assertEquals("New Box configured", ShadowToast.getTextOfLatestToast())
        assertTrue(select.isFinishing)
    }
}
