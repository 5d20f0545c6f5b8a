/*
 * Collects a box name and city plus an owner switch, and sends them as a waiting-list box through
 * Api.box.addWaitingListBox. Two text watchers enable or disable Continue from the field lengths,
 * which sets the isSendEnable flag that continueAction reads before sending. When the add callback
 * runs, the form is reset and a thank-you dialog appears, and its OK button finishes the hosting
 * RegisterActivity and opens MainActivity. onCreateView must run first, because every lateinit
 * widget and mContext is assigned there and later code dereferences them.
 */
package com.jalsator.kevinboirel.strivee.Profile

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Login.RegisterActivity
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Other.MainActivity

import java.util.Calendar

class AddBoxStartFragment : Fragment() {
    companion object {
        private const val TAG = "AddBoxFragment"
    }

    /**
     * Set in onCreateView and later used with !!, so the dialog code throws if the fragment has no
     * context by then.
     */
    private var mContext: Context? = null

    //widgets
    private lateinit var mTitle: TextView
    private lateinit var mTitleNameText: TextView
    internal lateinit var mNameText: EditText
    private lateinit var mTitleCity: TextView
    internal lateinit var mCityText: EditText
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mContinueButton: Button
    private lateinit var mSwitchOwner: SwitchCompat

    //vars
    private var isSendEnable: Boolean = false
    /**
     * Mirrors the owner switch, defaults to false, goes into the payload and picks which dialog
     * message is shown.
     */
    private var isOwner = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_addbox, container, false)
        mContext = context


        mTitleNameText = view.findViewById(R.id.titleNameText)
        mNameText = view.findViewById(R.id.nameText)

        mTitleCity = view.findViewById(R.id.titleCity)
        mCityText = view.findViewById(R.id.cityText)


        mContinueButton = view.findViewById(R.id.continueButton)
        mProgressBar = view.findViewById(R.id.loginRequestLoadingProgressBar)
        mSwitchOwner = view.findViewById(R.id.switchOwner)
        mTitle = view.findViewById(R.id.titleActivity)
        mTitle.text = getString(R.string.Add_my_Box)


        // The progress bar stays hidden until a send starts, and the add callback hides it again.
        mProgressBar.setVisibility(View.GONE)

        // Tints the indeterminate spinner with colorPrimary. SRC_IN keeps the drawable's shape and
        // replaces its colour.
        val progressBarColor = ContextCompat.getColor(mContext!!, R.color.colorPrimary)
        mProgressBar.indeterminateDrawable.setColorFilter(
            progressBarColor,
            PorterDuff.Mode.SRC_IN
        )


        // Both fields start empty, so Continue starts disabled to match the length rule.
        disableContinueButton()

        //the back arrow pops the fragment back stack
        val backArrow = view.findViewById<View>(R.id.backArrow) as ImageView
        backArrow.setOnClickListener(View.OnClickListener {
            Log.d(TAG, "onClick: navigating back to previous fragment")
            // Throws if the fragment is no longer attached. When the back stack is empty, the else
            // branch only logs and nothing navigates.
            val fm = fragmentManager!!
            if (fm.backStackEntryCount > 0) {
                Log.i("MainActivity", "popping backstack")
                fm.popBackStack()
            } else {
                Log.i("MainActivity", "nothing on backstack, calling super")
            }

        })


        // Only the isOwner assignment carries state forward, and the value is read when Continue
        // is pressed.
        mSwitchOwner.setOnCheckedChangeListener { buttonView, isChecked ->
            mSwitchOwner.isChecked = isChecked
            isOwner = isChecked
        }

        mNameText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val name = mNameText.text.toString()
                val city = mCityText.text.toString()
                // Name changes enable Continue with at least 3 name and 2 city characters, as city
                // changes do. For example, "Box" and "Ga" enable it, but "Bo" and "Gap" do not.
                if (name.length >= 3 && city.length >= 2) {
                    enableContinueButton()
                } else {
                    disableContinueButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // Repeats the name watcher's rule, so editing either field re-evaluates both lengths
        // together.
        mCityText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

                val name = mNameText.text.toString()
                val city = mCityText.text.toString()
                if (name.length >= 3 && city.length >= 2) {
                    enableContinueButton()
                } else {
                    disableContinueButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        mContinueButton.setOnClickListener { continueAction() }
        return view
    }

    private fun continueAction() {
        // Clicks while disabled are silently ignored.
        if (isSendEnable) {
            isHidden(mProgressBar, false)

            // This is a java.util.Date for the current moment, stored as an object in the map
            // rather than formatted as text.
            val strdate = Calendar.getInstance().time

            val dataToSend = HashMap<String, Any?>()
                // Both branches write name, city, isOwner and date. The only difference is the
                // userID key.
                Api.user.getCurrentUserID()?.also { currentID ->

                    dataToSend["name"] = mNameText.text.toString()
                    dataToSend["city"] = mCityText.text.toString()
                    dataToSend["userID"] = currentID
                    dataToSend["isOwner"] = isOwner
                    dataToSend["date"] = strdate
                } ?: run {
                    // no signed-in user: the box is sent without a userID
                    dataToSend["name"] = mNameText.text.toString()
                    dataToSend["city"] = mCityText.text.toString()
                    dataToSend["isOwner"] = isOwner
                    dataToSend["date"] = strdate
                }

            // The callback hides the progress bar and clears the form before building the dialog,
            // so the fields are already empty while the dialog shows.
            Api.box.addWaitingListBox(dataToSend) {
                mProgressBar.setVisibility(View.GONE)
                resetView()
                // Starts with the general message, which is replaced by the owner variant only
                // when the switch was on at send time.
                var message = getString(R.string.The_Box_has_been_added)
                if (isOwner){
                    message = getString(R.string.The_Box_has_been_added_owner)
                }
                val dialogBuilder = AlertDialog.Builder(mContext!!)
                dialogBuilder.setMessage(message)
                    .setCancelable(true)
                    .setTitle(getString(R.string.Thank_you))
                    .setPositiveButton("OK", DialogInterface.OnClickListener { dialog, which ->
                        val mainPage = Intent(mContext, MainActivity::class.java)
                        (mContext as RegisterActivity).finish()
                        // Casting mContext to RegisterActivity means this fragment must be hosted
                        // by that activity. It is finished before MainActivity is started from the
                        // same context.
                        mContext!!.startActivity(mainPage)
                        dialog.cancel()
                    })


                val alert = dialogBuilder.create()
                alert.show()
                // The positive button is fetched after show(), because AlertDialog creates its
                // buttons only once the dialog is shown.
                val d = alert.getButton(DialogInterface.BUTTON_POSITIVE)
                d.setTextColor(ResourcesCompat.getColor(resources, R.color.smoothRed, null))
            }


        }
    }

    /**
     * Setting the text fires both watchers, which already disable Continue. The explicit call
     * still guarantees isSendEnable is false. isOwner and the switch are left as they were.
     */
    private fun resetView() {
        mNameText.setText("")
        mCityText.setText("")
        disableContinueButton()
    }


    /**
     * Full opacity (255) marks the enabled look, while the flag is what actually allows a send.
     */
    internal fun enableContinueButton() {
        mContinueButton.background.setAlpha(255)
        isSendEnable = true
    }

    /**
     * An alpha of 120 of 255 dims the button background to show it is disabled, and clearing the
     * flag makes continueAction do nothing.
     */
    internal fun disableContinueButton() {
        mContinueButton.background.setAlpha(120)
        isSendEnable = false
    }
}
