/*
 * Shows a box's athletes in a RecyclerView with a name search, or a single placeholder row when
 * isEmpty is set. Binding, the item count and row clicks all read mAthletesFiltered. The filter
 * rebuilds that list from mAthletes on each search and then redraws the list. Tapping a row opens
 * GuestActivity with that athlete's id under "userID".
 */
package com.jalsator.kevinboirel.strivee.Box

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.Profile.GuestActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader
import com.jalsator.kevinboirel.strivee.Utils.removeKeyboard
import de.hdodenhof.circleimageview.CircleImageView

class BoxAthletesRecyclerViewAdapter(private val mContext: Context, private val mAthletes: ArrayList<User>, private val isEmpty: Boolean) : RecyclerView.Adapter<BoxAthletesRecyclerViewAdapter.ViewHolder>(), Filterable {
    internal var mAthletesFiltered: ArrayList<User> = ArrayList()

    // userData
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With isEmpty set, the one row stays as the empty layout inflated it, with no name,
        // image, date or click handler bound.
        if (!isEmpty) {
            // userName
            holder.usernameText.text = mAthletesFiltered[position].firstname + " " + mAthletesFiltered[position].lastname

            //userImage
            if (mAthletesFiltered[position].profileImageUrl != "default") {
                UniversalImageLoader.setImage(mAthletesFiltered[position].profileImageUrl, holder.avaImg, null, "", mContext)
            } else {
                holder.avaImg.setImageResource(R.drawable.avatar_placeholder)
            }

            // Date
            if (mAthletesFiltered[position].boxDateJoined != null && mAthletesFiltered[position].boxDateJoined != null) {
                holder.resultText.text = DateHelper.dateToTextString(mAthletesFiltered[position].boxDateJoined!!, mContext)
            }

            // listeners
            holder.parentLayout.setOnClickListener {
                // The keyboard is dismissed only when the adapter's context is MainActivity; other
                // hosts open the profile without this step.
                if (mContext is MainActivity) removeKeyboard(mContext)

                val intent = Intent(mContext, GuestActivity::class.java)
                intent.putExtra("userID", mAthletesFiltered[position].id)
                mContext.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        // isEmpty forces exactly one row whatever the list holds, so the placeholder shows even
        // when mAthletes is empty.
        return if (isEmpty)1 else mAthletesFiltered.size
    }

    /**
     * Both item layouts use this holder, so the empty layout must also define these four ids; a
     * missing one returns null into a non-null property and throws.
     */
    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avaImg: CircleImageView = itemView.findViewById(R.id.avaImg)
        var usernameText: TextView = itemView.findViewById(R.id.usernameText)
        var resultText: TextView = itemView.findViewById(R.id.resultText)
        var parentLayout: RelativeLayout = itemView.findViewById(R.id.parentLayout)

    }
    // filter search with filterView
    override fun getFilter(): Filter {
        return exampleFilter
    }

    private val exampleFilter: Filter = object : Filter() {
        // Matching is a case-insensitive substring test on "firstname lastname". For example, " Jo
        // " trims to "jo", which matches both John Doe and Mary Jones. A blank constraint such as
        // " " passes the emptiness check but trims to "", which matches everyone.
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filteredList = ArrayList<User>()
            if (constraint.isEmpty()) {
                filteredList.addAll(mAthletes)
            } else {
                val filterPattern = constraint.toString().lowercase().trim { it <= ' ' }
                for (item in mAthletes) {
                    if (("${item.firstname?.lowercase()} ${item.lastname?.lowercase()}").contains(filterPattern)) {
                        filteredList.add(item)
                    }
                }
            }
            val results = FilterResults()
            results.values = filteredList
            return results
        }

        // The cast holds because performFiltering always stores an ArrayList<User>; every row is
        // redrawn since no per-item diff is computed.
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            mAthletesFiltered.clear()
            mAthletesFiltered.addAll(results.values as Collection<User>)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = if (isEmpty) {
            LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_athletes_empty, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_athletes, parent, false)

        }
        return ViewHolder(view)
    }

    init {
        // Runs after the property initializers above and swaps in a copy, so clearing the working
        // list in publishResults never empties mAthletes.
        mAthletesFiltered = ArrayList(mAthletes)
    }

    companion object {
        private const val TAG = "LeaderboardRecyclerView"
    }
}
