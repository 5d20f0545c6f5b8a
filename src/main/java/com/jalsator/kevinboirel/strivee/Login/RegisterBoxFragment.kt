/*
 * Drives the box step of registration inside RegisterActivity. Continue asks the host to swap in
 * the "Register Connect Box" fragment. The skip text opens a chain of up to two dialogs: the first
 * can route to "Add Box", and declining it leads to a second that marks the user independent in
 * SettingService and leaves for MainActivity. All navigation goes through mIRegisterActivity,
 * which onAttach sets before onCreateView wires the listeners, so every listener assumes a
 * RegisterActivity host.
 */
package com.jalsator.kevinboirel.strivee.Login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.R

class RegisterBoxFragment : Fragment() {

    /********************************* Variable *************************************************/

    /*
    ** constant
     */
    companion object{
        private val TAG = "RegisterBoxFragment"
    }

    /*
    ** interface
     */
    private var mIRegisterActivity: IRegisterActivity? = null

    /*
    ** HashMap
     */
    private var mHashMap: HashMap<*, *>? = null

    /*
    ** context
     */
    private var mContext: Context? = null

    /*
    ** graphic
     */
    private lateinit var mContinueButton: Button
    private lateinit var mSkipText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get arguments
        arguments?.let {
            // Reads the serializable "HashMap" argument only when arguments were supplied; with no
            // bundle the field stays null, and a value of another type makes the cast throw.
            mHashMap = it.getSerializable("HashMap") as HashMap<*, *>?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate main view
        val v = inflater.inflate(R.layout.fragment_register_box, container, false)

        // Get graphical object
        mContinueButton = v.findViewById<View>(R.id.continueButton) as Button
        // Both ids must exist in fragment_register_box, otherwise the cast of a null lookup to a
        // non-null view throws.
        mSkipText = v.findViewById<View>(R.id.skipText) as TextView

        // Get context
        mContext = activity

        // CONTINUE BUTTON
        mContinueButton.setOnClickListener {

            // Switch fragment
            mIRegisterActivity!!.inflateFragment("Register Connect Box", null)
        }

        // SKIP TEXT
        mSkipText.setOnClickListener {

            // Alert dialog builder
            val builder = AlertDialog.Builder(mContext!!)
            builder.setMessage(getString(R.string.indeModal))
            builder.setCancelable(true)
            builder.setPositiveButton(getString(R.string.Sure)) {
                    // Sure hands navigation to the host, swapping in the "Add Box" fragment, then
                    // closes this dialog.
                    dialogInterface, _ -> mIRegisterActivity!!.inflateFragment("Add Box", null)
                    dialogInterface.cancel()
            }

            builder.setNegativeButton(getString(R.string.No_thanks)) {
                    // No thanks does not leave the step; it opens the second dialog, which asks
                    // the user to confirm registering as independent.
                    dialogInterface, _ -> indeModal()
                    dialogInterface.cancel()
            }

            val dialog = builder.create()
            dialog.show()

            // The dialog buttons exist only once it is shown, so the recoloring must follow
            // show(); before it getButton returns null.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ResourcesCompat.getColor(resources, R.color.smoothRed, null))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ResourcesCompat.getColor(resources, R.color.smoothRed, null))
        }

        return v
    }


    /********************************* Modal  ***************************************************/

    /*
    ** Independent modal
     */
    private fun indeModal() {
        val builder = AlertDialog.Builder(mContext!!)
        builder.setMessage(getString(R.string.description_independent_action))
        builder.setCancelable(true)
        builder.setPositiveButton(getString(R.string.Continue)) {
                // Continue records the independent choice by writing boxID "independent" and an
                // emptied boxName to SettingService before the host is asked to go to
                // MainActivity.
                dialogInterface, _ -> SettingService.boxID = "independent"
                                                       SettingService.boxName = ""
                                                       mIRegisterActivity!!.goToMainActivity()
                                                       dialogInterface.cancel()
        }

        builder.setNegativeButton(getString(R.string.Cancel)) {
                dialogInterface, _ -> dialogInterface.cancel()
        }

        val dialog = builder.create()
        dialog.show()

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ResourcesCompat.getColor(resources, R.color.smoothRed, null))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ResourcesCompat.getColor(resources, R.color.smoothRed, null))
    }

    /********************************* Fragment  ************************************************/

    /*
    ** Overide attach for setting the interface
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Takes the host as RegisterActivity; another host type makes this cast throw, and the !!
        // calls in the listeners rely on this assignment having run.
        mIRegisterActivity = activity as RegisterActivity?
    }
}
