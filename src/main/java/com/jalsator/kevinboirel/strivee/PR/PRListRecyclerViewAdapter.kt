/*
 * Binds a flat list where each entry is either a category header or a personal-record row, and
 * both kinds use the same inflated layout. Binding switches which inner layout and bottom border
 * are visible. For a record row it searches mUserRecords by name and formats the value according
 * to that record's unit. Tapping a record row opens UpdatePRActivity, passing the row's
 * identifiers along with the adapter-wide settings given to the constructor.
 */
package com.jalsator.kevinboirel.strivee.PR

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalsator.kevinboirel.strivee.Model.UserPR
import com.jalsator.kevinboirel.strivee.Model.UserPRSort
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.convertSecondsValueToTime
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundHalf
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.showLbsFromKgs
import com.jalsator.kevinboirel.strivee.Utils.showLbsFromKgsHalf
import java.io.Serializable
import kotlin.math.floor

/**
 * mPRList supplies both the rows and the item count, and mUserRecords is only searched by name.
 * When isEmpty is true, the value lookup is skipped. unitUsed chooses between kilogram and pound
 * display and is also passed on to the next screen.
 */
class PRListRecyclerViewAdapter(private val mContext: Context,
                                private val mPRList: ArrayList<UserPRSort>,
                                private val mUserRecords: ArrayList<UserPR>,
                                private val unitUsed: String,
                                private val gender: Int,
                                private val mCategory: String,
                                private val boxID: String,
                                private val isEmpty : Boolean) : RecyclerView.Adapter<PRListRecyclerViewAdapter.ViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        // Both branches inflate the same layout, so neither isEmpty nor viewType changes what gets
        // created.
        return if (isEmpty)
        {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_listitem_pr, parent, false)
            ViewHolder(view)
        }
        else
        {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_listitem_pr, parent, false)
            ViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        // The sectionHeader flag decides the whole layout of the row, because headers and records
        // share one view type.
        if (mPRList[position].sectionHeader)
        {
            holder.nameCategoryText.text = mPRList[position].name
            holder.pointColor.setTextColor(ContextCompat.getColor(mContext, mPRList[position].colorCategory))

            // Holders are recycled between headers and records, so each branch sets the visibility
            // of both inner layouts and both borders. Otherwise a reused view could keep the parts
            // from its previous role.
            holder.linearLayout.isHidden(true)
            holder.linearSectionLayout.isHidden(false)
            holder.borderBottomSection.isHidden(false)
            holder.borderBottom.isHidden(true)

            // layoutParams.height is in raw pixels, and requestLayout makes the changed height
            // take effect.
            holder.parentLayout.layoutParams.height = 150
            holder.parentLayout.requestLayout()
            // The listener is cleared so that a holder previously bound as a record row does not
            // open the update screen from a header.
            holder.parentLayout.setOnClickListener(null)
        }
        else
        {
            holder.linearSectionLayout.isHidden(true)
            holder.linearLayout.isHidden(false)
            holder.namePRText.text = mPRList[position].name
            holder.borderBottomSection.isHidden(true)
            holder.borderBottom.isHidden(false)

            holder.parentLayout.layoutParams.height = 100
            holder.parentLayout.requestLayout()

            // The text is reset first, so a recycled holder shows nothing rather than an old value
            // when no record matches.
            holder.valuePRText.text = ""

            if (!isEmpty)
            {
                // Every record is scanned, and each match overwrites the text, so if several
                // records share a name, the last one in the list is shown.
                for (pr in this.mUserRecords)
                {
                    if (pr.PRName != null)
                    {
                        if (pr.PRName == mPRList[position].name)
                        {
                            if (pr.unit != null)
                            {
                                // REPS
                                if (pr.unit == "reps")
                                {
                                    val reps = pr.value.doubleToRoundInt()
                                    // Values below 2, including 0, use the singular form: 1 gives
                                    // "1 Rep", while 3 gives "3 Reps".
                                    if (reps < 2)
                                    {
                                        holder.valuePRText.text = "$reps Rep"
                                    }
                                    else
                                    {
                                        holder.valuePRText.text = "$reps Reps"
                                    }
                                }
                                // DISTANCE
                                else if (pr.unit == "distance")
                                {
                                    val distance = pr.value.doubleToRoundInt()
                                    holder.valuePRText.text = "$distance m"
                                }
                                // MAX TIME
                                else if (pr.unit == "maxtime")
                                {
                                    // Max time and time are formatted the same way: the value is
                                    // rounded to an integer number of seconds and then converted
                                    // to a time string.
                                    holder.valuePRText.text = pr.value.doubleToRoundInt().convertSecondsValueToTime()
                                }
                                // TIME
                                else if (pr.unit == "time")
                                {
                                    holder.valuePRText.text = pr.value.doubleToRoundInt().convertSecondsValueToTime()
                                }
                                // ROUNDS + REPS
                                else if (pr.unit == "rounds")
                                {
                                    // Dividing the value by repsinrounds gives a round count, for
                                    // example 30 / 10 = 3, which is shown as " +3 Rounds". If the
                                    // rounded quotient is 0, or repsinrounds is null, the raw
                                    // value is shown with "reps" instead. The !! on the value
                                    // throws when it is null.
                                    val reps = pr.value
                                    val repsinrounds = pr.repsinrounds

                                    repsinrounds?.let {
                                        val rounds = (reps!!/ repsinrounds).doubleToRoundInt()
                                        if (rounds!= 0)
                                        {
                                            holder.valuePRText.text = " +$rounds Rounds"
                                        }
                                        else
                                        {
                                            holder.valuePRText.text = "$reps reps"
                                        }
                                    } ?:kotlin.run {
                                        holder.valuePRText.text = "$reps reps"
                                    }
                                }
                                // REPMAX
                                else
                                {
                                    // Only the first character is uppercased, so "kgs" becomes
                                    // "Kgs" and is appended directly to the number.
                                    val metric = unitUsed.substring(0,1).uppercase() + unitUsed.substring(1)
                                    if (unitUsed == "kgs")
                                    {
                                        // In kilograms, the value is rounded with
                                        // doubleToRoundHalf. A whole result is shown as the
                                        // integer form of the stored value, and a fractional one
                                        // is shown as the half-rounded number.
                                        val value = doubleToRoundHalf(pr.value!!)
                                        // Comparing with floor separates whole numbers from
                                        // fractional ones. The isInfinite check is needed because
                                        // floor of infinity equals infinity and would otherwise
                                        // pass as a whole number.
                                        if (value == floor(value) && !java.lang.Double.isInfinite(value))
                                        {
                                            holder.valuePRText.text = "${pr.value?.doubleToRoundInt()}$metric"
                                        }
                                        else
                                        {
                                            holder.valuePRText.text = "${doubleToRoundHalf(value)}$metric"
                                        }
                                    }
                                    else
                                    {
                                        // Any unitUsed other than "kgs" is treated as pounds and
                                        // converted from the stored kilogram value, using the same
                                        // whole-versus-fractional display rule as the kilogram
                                        // branch.
                                        val lbs = showLbsFromKgsHalf(pr.value!!)
                                        if (lbs == floor(lbs) && !java.lang.Double.isInfinite(lbs))
                                        {
                                            holder.valuePRText.text = "${pr.value?.showLbsFromKgs()}$metric"
                                        }
                                        else
                                        {
                                            holder.valuePRText.text = "${lbs}$metric"
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The lambda captures the position from bind time. Besides the row's name, result type
            // and id, it forwards boxID, unitUsed, gender and category.
            holder.parentLayout.setOnClickListener {

                val choosePR = mPRList[position]
                val intent = Intent(mContext, UpdatePRActivity::class.java)
                intent.putExtra("PRName",choosePR.name)
                intent.putExtra("boxID",boxID)
                intent.putExtra("resultType",choosePR.resultType)
                intent.putExtra("PRID",choosePR.id)
                intent.putExtra("unitUsed",unitUsed)
                intent.putExtra("gender",gender)
                intent.putExtra("categoryPR",mCategory)

                // FL and mainFL are added only when they are non-null. mainFL is cast to
                // Serializable so that the Serializable overload of putExtra is chosen.
                if (choosePR.FL != null)
                {
                    intent.putExtra("FL",choosePR.FL)
                }

                if (choosePR.mainFL != null)
                {
                    intent.putExtra("mainFL",choosePR.mainFL as Serializable)
                }

                mContext.startActivity(intent)
            }
        }
    }

    /**
     * The count includes header rows, because headers are entries of mPRList.
     */
    override fun getItemCount(): Int
    {
        return mPRList.size
    }

    /**
     * The holder looks up every view once per inflated item, covering both the header views and
     * the record views, since both sit in one layout.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        var valuePRText: TextView = itemView.findViewById(R.id.valuePRText)
        var namePRText: TextView = itemView.findViewById(R.id.namePRText)
        var parentLayout: RelativeLayout = itemView.findViewById(R.id.parentLayout)

        var linearSectionLayout:LinearLayout = itemView.findViewById(R.id.linearSectionLayout)
        var linearLayout:LinearLayout = itemView.findViewById(R.id.linearLayout)
        var nameCategoryText:TextView = itemView.findViewById(R.id.nameCategoryText)
        var pointColor:TextView = itemView.findViewById(R.id.pointColor)
        var borderBottom:View = itemView.findViewById(R.id.borderBottom)
        var borderBottomSection:View = itemView.findViewById(R.id.borderBottomSection)

    }

    companion object
    {
        private const val TAG = "PRListRecyclerViewAdapt"
    }
}
