/*
 * Renders the settings rows for AccountSettingsActivity, picking a layout by row position instead
 * of by content. Positions 0, 4 and 6 use the header layout and show the text in headerLabel;
 * every other position from 1 to 8 uses the item layout and shows it in settingName, and position
 * 5 also makes the premium badge visible.
 */
package com.jalsator.kevinboirel.strivee.Profile

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R

/*
Adapter containing the different settings
 */
class AccountSettingsAdapter(private val mContext: Context, private var mResource: Int, private var mResourceHeader: Int, objects: ArrayList<String>) : ArrayAdapter<String>(mContext, mResource, objects) {


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val text = getItem(position)
        var settingName: TextView
        // headers (0, 4, 6) use the header layout, other rows the setting layout
        var listItemSetting: View? = convertView
        val inflater = LayoutInflater.from(mContext)
        when (position) {
            0 -> {
                listItemSetting = inflater.inflate(mResourceHeader, parent, false)
                val txtSettingName = listItemSetting.findViewById<View>(R.id.headerLabel) as TextView
                txtSettingName.text = text
            }
            1 -> {
                listItemSetting = inflater.inflate(mResource, parent, false)
                settingName = listItemSetting.findViewById<View>(R.id.settingName) as TextView
                settingName.text = text
            }
            2 -> {
                listItemSetting = inflater.inflate(mResource, parent, false)
                settingName = listItemSetting.findViewById<View>(R.id.settingName) as TextView
                settingName.text = text
            }
            3 -> {
                listItemSetting = inflater.inflate(mResource, parent, false)
                settingName = listItemSetting.findViewById<View>(R.id.settingName) as TextView
                settingName.text = text
            }
            4 -> {
                listItemSetting = inflater.inflate(mResourceHeader, parent, false)
                settingName = listItemSetting.findViewById<View>(R.id.headerLabel) as TextView
                settingName.text = text
            }
            5 -> {
                //PREMIUM
                listItemSetting = inflater.inflate(mResource,parent, false)
                val premiumSetting = listItemSetting.findViewById<TextView>(R.id.settingName)
                // Badge
                val badge: ImageView = listItemSetting.findViewById(R.id.premiumBadge)
                badge.isHidden(false)
                premiumSetting.text = text
            }
            6 -> {
                listItemSetting = inflater.inflate(mResourceHeader, parent, false)
                settingName = listItemSetting.findViewById<View>(R.id.headerLabel) as TextView
                settingName.text = text
            }
            7 -> {
                listItemSetting = inflater.inflate(mResource, parent, false)
                settingName = listItemSetting.findViewById<View>(R.id.settingName) as TextView
                settingName.text = text
            }
            8 -> {
                listItemSetting = inflater.inflate(mResource, parent, false)
                settingName = listItemSetting.findViewById<View>(R.id.settingName) as TextView
                settingName.text = text
            }
            else -> Log.d(TAG, "onSuccess: DEFAULT")
        }
        return listItemSetting!!
    }

    companion object {
        private const val TAG = "AccountSettingsAdapter"

    }
}
