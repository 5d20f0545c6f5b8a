package com.jalsator.kevinboirel.strivee.Box

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable

/**
 * ArrayAdapter for the box-name AutoCompleteTextView: an item matches when the typed text starts
 * the item or any word after a space in it ("fit el" finds "Crossfit Elafi" too), ignoring case.
 */
class FilterWithSpaceAdapter<T>(context: Context, resource: Int, private val allItems: Array<T>) :
    ArrayAdapter<T>(context, resource, ArrayList(allItems.asList())), Filterable {

    private val mFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            val prefix = constraint?.toString()?.lowercase()?.trim()
            val matches = if (prefix.isNullOrEmpty()) allItems.toList() else allItems.filter { item ->
                val text = item.toString().lowercase()
                text.startsWith(prefix) || text.indexOf(" $prefix") >= 0
            }
            results.values = matches
            results.count = matches.size
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            clear()
            (results?.values as? List<T>)?.let { addAll(it) }
            if ((results?.count ?: 0) > 0) notifyDataSetChanged() else notifyDataSetInvalidated()
        }
    }

    override fun getFilter(): Filter = mFilter
}
