/*
 * Drives a RecyclerView of workout sets, one row per map in setsInfo, showing the 1-based set
 * number, a reps count, an optional target value with a unit suffix, an editable lift field and a
 * validation icon. Rows are prefilled from inputValues and marked done or missed from
 * missedValues, which the adapter both reads and writes. Edits, focus changes and icon taps are
 * reported to the host only when mContext is a LogSetWorkoutActivity, through refreshValues,
 * refreshCurrentValue, refreshMissed and refreshCurrentIndexPath. Each bind detaches the row's
 * previous TextWatcher before setting text and attaches a new one at the end, so prefilling never
 * reports to the host.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.dpToPx

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * setsInfo is indexed by adapter position, and inputValues and missedValues are keyed by that same
 * position, so all three must describe the same ordering of sets.
 */
class LogSetsWorkoutRecyclerViewAdapter(

        val mContext : Context,
        private val setsInfo : ArrayList<Map<String,Any>>?,
        private val unit: String,
        private val inputValues : MutableMap<Int,Double>?,
        private val missedValues : MutableMap<Int,Boolean>

) : RecyclerView.Adapter<LogSetsWorkoutRecyclerViewAdapter.ViewHolder>()
{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without attaching to parent, because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_listitem_logsets, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // getItemCount returns 0 for a null list, so this method is not reached with null; an
        // empty list binds nothing.
        if(!setsInfo!!.isEmpty())
        {
            // A recycled holder still carries the watcher from its previous position; without
            // removing it, the setText calls below would report that old position to the host with
            // the new row's text.
            holder.liftWatcher?.let { holder.inputLiftText.removeTextChangedListener(it) }
            holder.inputLiftText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL



            var setInfo = setsInfo[position]


            //NB REPS /////////////////////////////////////////////////////
            holder.nbRepsText.setText("")
            // The field is cleared first so a recycled row does not keep the previous set's reps
            // when this set has none.
            if (setInfo!!.containsKey("reps") && setInfo!!["reps"] != null)
            {
                // A number may arrive as Double or Long. Any other type leaves the reps field
                // empty.
                if(setInfo!!["reps"] is Double) {
                    val repsInt = (setInfo!!["reps"] as Double).toInt()
                    holder.nbRepsText.setText(""+repsInt)
                }
                else if(setInfo!!["reps"] is Long) {
                    val repsInt = (setInfo!!["reps"] as Long).toInt()
                    holder.nbRepsText.setText(""+repsInt)
                }
            }



            //VALEUR IDEALE /////////////////////////////////////////////////////
            val valueIdealInt : Int


            // A Double is truncated, so 72.9 shows as 72; any other type falls through to -1.
            if(setInfo!!.containsKey("value") && setInfo!!["value"] != null)
            {
                if(setInfo!!["value"] is Double)
                    valueIdealInt = (setInfo!!["value"] as Double).toInt()
                else if(setInfo!!["value"] is Long)
                    valueIdealInt = (setInfo!!["value"] as Long).toInt()
                else
                    valueIdealInt = -1


                // -1 means no target is shown: the lift input gets a zero start margin and the
                // hint is blanked. A stored value of -1 takes this path too.
                if(valueIdealInt == -1) //cas ou on veut pas pas mettre de valeur idéale (mais que j'ai gardé)
                {
                    val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                    params.setMarginStart(0)
                    holder.inputLiftText.layoutParams = params
                    holder.hintValueText.text=""
                }
                else
                {
                    var textToDisplay : String = "" + valueIdealInt



                    // Example: 80 with unit "kg" gives "80KG", and 50 with "bodyweight" gives "50%
                    // BW"; an unlisted unit leaves the bare number.
                    if (unit == "percentage")
                        textToDisplay = textToDisplay + "%"

                    else if (unit == "kg")
                        textToDisplay = textToDisplay + "KG"
                    else if (unit == "lb")
                        textToDisplay = textToDisplay + "LB"
                    else if (unit == "bodyweight")
                        textToDisplay = textToDisplay + "% BW"

                    holder.hintValueText.text = textToDisplay

                    // While a hint is shown, the input's start edge is moved by 50 dp; the -1
                    // branch resets the margin to 0, so a recycled row does not keep either
                    // layout.
                    val marginStartHint:Int = dpToPx(50)

                    val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                    params.setMarginStart(marginStartHint)
                    holder.inputLiftText.layoutParams = params


                }







            }
            else
            {
                // With no value at all, the layout params and hint text captured when the holder
                // was built are restored, undoing whichever branch above ran for a previous row.
                holder.inputLiftText.layoutParams = holder.defaultLiftParams
                holder.hintValueText.text = holder.defaultHintText
            }

            if(inputValues == null)
            {
                holder.inputLiftText.setText("")
            }
            else
            {

                if(inputValues[position] == null)
                {
                    holder.inputLiftText.setText("")
                }
                else
                {
                    val value = inputValues.get(position)
                    if (value != null) {
                        // "0.#" with US symbols rounds to at most one decimal and always uses '.',
                        // e.g. 100.0 gives "100" and 82.25 gives "82.2" under the default
                        // half-even rounding; the regex then strips any trailing ".0…" or trailing
                        // zeros after the decimals.
                        val valueEntered = DecimalFormat("0.#", DecimalFormatSymbols(Locale.US)).format(value) + ""
                        holder.inputLiftText.setText(valueEntered.replaceFirst("\\.0*$|(\\.\\d*?)0+$".toRegex(), ""))


                        // A missed flag of true shows the cross icon; false or no entry shows the
                        // checked icon.
                        val missed = missedValues.get(position)
                        if(missed != null){
                            if(missed) {
                                checked = false
                                holder.validationImage.setImageResource(R.drawable.ic_crosscheckset)
                            }
                            else {
                                checked = true
                                holder.validationImage.setImageResource(R.drawable.ic_checkedset)
                            }
                        }
                        else {
                            checked = true
                            holder.validationImage.setImageResource(R.drawable.ic_checkedset)
                        }
                    } else {

                        holder.inputLiftText.setText("")
                        checked = true
                        holder.validationImage.setImageResource(R.drawable.ic_checkedset)
                    }
                }

            }

            // Set numbers are shown 1-based, so position 0 reads "1".
            holder.setText.setText("" + (position + 1))

            // The tap only acts when the lift field has text, and toggles the missed flag for this
            // position. A missing entry counts as not missed, so the first tap marks the set
            // missed. The map is updated before the host is told and before the icon changes.
            holder.validationImage.setOnClickListener {

                if(holder.inputLiftText.text.toString() != "")
                {

                    val missed = missedValues.get(position)
                    if(missed != null){


                        if (missed) {
                            missedValues?.put(position, false)
                            if (mContext is LogSetWorkoutActivity)
                                (mContext as LogSetWorkoutActivity).refreshMissed(position, false)
                            holder.validationImage.setImageResource(R.drawable.ic_checkedset)

                        } else {
                            missedValues?.put(position, true)
                            if (mContext is LogSetWorkoutActivity)
                                (mContext as LogSetWorkoutActivity).refreshMissed(position, true)
                            holder.validationImage.setImageResource(R.drawable.ic_crosscheckset)
                        }



                    }
                    else {
                        missedValues?.put(position, true)
                        if (mContext is LogSetWorkoutActivity)
                            (mContext as LogSetWorkoutActivity).refreshMissed(position, true)
                        holder.validationImage.setImageResource(R.drawable.ic_crosscheckset)
                    }
                }



            }

            // Gaining focus tells the host which row is being edited; the position is the one
            // captured at bind time.
            holder.inputLiftText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if(hasFocus) {
                    if (mContext is LogSetWorkoutActivity)
                        (mContext as LogSetWorkoutActivity).refreshCurrentIndexPath(position)
                }            }

            // Empty text shows the neutral check icon and sends -1.0 to the host as "no value".
            // Non-empty text restores the done or missed icon from missedValues and then reports
            // the parsed number.
            val liftWatcher = object : TextWatcher {

                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                }

                override fun afterTextChanged(editable: Editable) {
                    if (editable.toString() == "") {
                        holder.validationImage.setImageResource(R.drawable.ic_checkset)

                        if (mContext is LogSetWorkoutActivity) {
                            (mContext as LogSetWorkoutActivity).refreshValues(position, -1.0)
                            (mContext as LogSetWorkoutActivity).refreshCurrentValue(-1.0)
                        }


                    } else {



                        if(missedValues!= null) {
                            val missed = missedValues.get(position)
                            if(missed != null){
                                if (missed)
                                    holder.validationImage.setImageResource(R.drawable.ic_crosscheckset)

                                else
                                    holder.validationImage.setImageResource(R.drawable.ic_checkedset)
                            }
                            else
                                holder.validationImage.setImageResource(R.drawable.ic_checkedset)
                        }
                        else
                            holder.validationImage.setImageResource(R.drawable.ic_checkedset)



                        // Text that does not parse as a Double, such as a lone ".", keeps the
                        // updated icon but reports nothing; "12." parses as 12.0.
                        val valueLift = editable.toString().toDoubleOrNull() ?: return

                        if (mContext is LogSetWorkoutActivity) {
                            (mContext as LogSetWorkoutActivity).refreshValues(position, valueLift)
                            (mContext as LogSetWorkoutActivity).refreshCurrentValue(valueLift)

                        }
                    }
                }
            }
            // Kept on the holder so the next bind of this holder can remove it.
            holder.liftWatcher = liftWatcher
            holder.inputLiftText.addTextChangedListener(liftWatcher)

        }

    }

    override fun getItemCount(): Int {

        return if(setsInfo == null || setsInfo.isEmpty())
            0
        else
        {
            setsInfo.size
        }

    }

    /**
     * Looks up each row view once and snapshots the inflated defaults that onBindViewHolder
     * restores for rows without a target value.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var setText: TextView = itemView.findViewById(R.id.setText)
        var inputRepsBgLayout : RelativeLayout = itemView.findViewById(R.id.inputRepsBgLayout)
        var nbRepsText : EditText = itemView.findViewById(R.id.nbRepsText)
        var inputBgLayout : RelativeLayout = itemView.findViewById(R.id.inputBgLayout)
        var hintValueText: TextView = itemView.findViewById(R.id.hintValueText)
        var inputLiftText: EditText = itemView.findViewById(R.id.inputLiftText)
        var parentLayout: RelativeLayout = itemView.findViewById(R.id.parentLayout)
        var validationImage : ImageView = itemView.findViewById(R.id.validationImage)
        /**
         * Captured before any bind runs. The bind branches assign new params objects rather than
         * mutating this one, so it keeps the inflated layout.
         */
        val defaultLiftParams: ViewGroup.LayoutParams = inputLiftText.layoutParams
        val defaultHintText: CharSequence = hintValueText.text
        /**
         * Null until the first bind of this holder.
         */
        var liftWatcher: TextWatcher? = null


    }


    companion object {

        private val TAG = "LogSetsWorkoutRVAdapter"
    }
    /**
     * Set during binding from the bound row's missed state; it is one value for the whole adapter
     * and holds whatever the last such bind assigned.
     */
    private var checked : Boolean = true
}
