/*
 * Shows the same box-step layout as RegisterBoxFragment but handles navigation itself, without a
 * host interface. Continue commits a fragment transaction carrying a back-stack entry named
 * "Register Connect Box". The skip text opens one confirmation dialog whose Continue finishes the
 * host activity and starts MainActivity. mContext, captured in onCreateView, backs the dialog
 * builder.
 */
package com.jalsator.kevinboirel.strivee.Login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Other.MainActivity

class RegisterBoxaFragment : Fragment() {

    /********************************* Variable *************************************************/

    /*
    ** constant
     */
    companion object{
        private val TAG = "RegisterBoxFragment"
    }

    /*
    ** context
     */
    private var mContext: Context? = null

    /*
    ** graphic
     */
    private lateinit var mContinueButton: Button
    private lateinit var mSkipText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val v = inflater.inflate(R.layout.fragment_register_box, container, false)

        // Get graphical object
        mContinueButton = v.findViewById<View>(R.id.continueButton) as Button
        // Both ids must exist in fragment_register_box; a missing one makes the non-null cast
        // throw.
        mSkipText = v.findViewById<View>(R.id.skipText) as TextView

        // Get context
        mContext = activity

        // CONTINUE BUTTON
        mContinueButton.setOnClickListener {
            // The transaction holds only a back-stack entry named "Register Connect Box" and is
            // committed on each tap.
            val fragmentTransaction = fragmentManager!!.beginTransaction()
            fragmentTransaction.addToBackStack("Register Connect Box")
            fragmentTransaction.commit()
        }

        // SKIP TEXT
        mSkipText.setOnClickListener {
            // mContext is the host activity captured above; the !! throws if it is null when the
            // text is tapped.
            val builder = AlertDialog.Builder(mContext!!)
            builder.setMessage(getString(R.string.description_independent_action))
            builder.setCancelable(true)
            // Unlike RegisterBoxFragment, this path stores no box settings before opening
            // MainActivity.
            builder.setPositiveButton(getString(R.string.Continue)) { dialogInterface, i ->
                val intent = Intent(activity, MainActivity::class.java)
                // The host is finished first, so Back from MainActivity does not return to
                // registration; the fragment can still start the intent because it has not yet
                // been detached.
                activity!!.finish()
                startActivity(intent)
                // Dismisses the dialog once MainActivity has been requested.
                dialogInterface.cancel()
            }

            // Cancel only dismisses, leaving the user on this step.
            builder.setNegativeButton(getString(R.string.Cancel)) { dialogInterface, i ->
                dialogInterface.cancel()
            }

            val dialog = builder.create()
            dialog.show()

            // Buttons exist only after show(), so recoloring both to smoothRed has to follow it.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ResourcesCompat.getColor(resources, R.color.smoothRed, null))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ResourcesCompat.getColor(resources, R.color.smoothRed, null))
        }

        return v
    }

}
