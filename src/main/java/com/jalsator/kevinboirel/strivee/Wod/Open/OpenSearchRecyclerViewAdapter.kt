/*
 * Backs the athlete search list, showing only the athletes whose full name contains the typed
 * text. The full list comes from the fragment, and the filter writes its matches into
 * mAthletesFiltered, which alone drives the item count and binding. performFiltering builds the
 * matches and publishResults replaces the shown list and refreshes the rows. A tapped row hands
 * its "id" to OpenSearchFragment.selectUser.
 */
package com.jalsator.kevinboirel.strivee.Wod.Open

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader

import java.util.Locale

class OpenSearchRecyclerViewAdapter(
    private val mContext: Context,
    private val athletesFromScores: ArrayList<HashMap<String, String>>,
    private val fragment: OpenSearchFragment
) : RecyclerView.Adapter<OpenSearchRecyclerViewAdapter.ViewHolder>(), Filterable {

    internal var mAthletesFiltered = arrayListOf<HashMap<String, String>>()

    companion object {
        private const val TAG = "OpenSearchRecyclerView"
    }

    /**
     * The layout depends on whether the full list is empty, not the filtered one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View? =
            if (athletesFromScores.size == 0) LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_leaderboard_empty, parent, false)
            else LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_opensearch, parent, false)

        return ViewHolder(view!!)
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mAthletesFiltered.size != 0) {
            val item: HashMap<String, String> = mAthletesFiltered[position]
            val firstname: String? = item["firstname"]
            val lastname: String? = item["lastname"]
            if ((firstname != null) && (lastname != null)) {
                holder.usernameText?.text = "$firstname $lastname"
            }

            val profileImageUrl: String? = item["profileImageUrl"]
            if (profileImageUrl != null) {
                // The value "default" selects the placeholder drawable; any other URL goes to
                // UniversalImageLoader.
                if (profileImageUrl != "default") {
                    UniversalImageLoader.setImage(profileImageUrl, holder.avaImg, null, "", mContext)
                } else {
                    holder.avaImg?.setImageResource(R.drawable.avatar_placeholder)
                }
            }

            // Reset on every bind because holders are recycled; a missing or empty box name keeps
            // "Independent".
            holder.boxNameText?.text = "Independent"
            val boxName: String? = item["boxName"]
            if (boxName != null && boxName != "") holder.boxNameText?.text = boxName

            holder.parentLayout.setOnClickListener(View.OnClickListener {
                val userID: String? = item["id"]
                if (userID != null) fragment.selectUser(userID)
            })
        }
    }

    /**
     * Counts only filtered matches, so the list is empty until a query matches someone.
     */
    override fun getItemCount(): Int {
        return if (mAthletesFiltered.size == 0) 0
        else mAthletesFiltered.size
    }

    private val exampleFilter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults? {
            val filteredList = arrayListOf<HashMap<String, String>>()
            // An empty query matches nobody rather than everybody.
            if (constraint.isEmpty()) {
                filteredList.clear()
            } else {
                // The query is lowercased and characters up to a space are trimmed from both ends:
                // " Jo " becomes "jo", which matches "John Smith" through "john smith". Since the
                // names are joined by a space, "n s" also matches that athlete.
                val filterPattern: String = constraint.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                for (obj: HashMap<String, String> in athletesFromScores) {
                    if ((obj["firstname"]?.lowercase(Locale.getDefault()) + " " + obj["lastname"]?.lowercase(Locale.getDefault())).contains(filterPattern)) {
                        filteredList.add(obj)
                    }
                }
            }
            val results: FilterResults = FilterResults()
            results.values = filteredList
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Cleared and refilled in place, so the list object the adapter binds from stays the
            // same.
            mAthletesFiltered.clear()
            mAthletesFiltered.addAll(results.values as Collection<HashMap<String, String>>)
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter {
        return exampleFilter
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avaImg: ImageView? = itemView.findViewById(R.id.avaImg)
        var usernameText: TextView? = itemView.findViewById(R.id.usernameText)
        var boxNameText: TextView? = itemView.findViewById(R.id.boxNameText)
        var borderView: View? = itemView.findViewById(R.id.borderView)
        var parentLayout: RelativeLayout = itemView.findViewById(R.id.parentLayout)
    }
}
