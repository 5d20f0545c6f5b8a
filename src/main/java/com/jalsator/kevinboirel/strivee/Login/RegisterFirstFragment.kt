/*
 * Collects a first name, a last name and a gender choice as the first registration step, then
 * hands them to the hosting activity. The same readiness check (both names non-empty and a gender
 * picked) runs after every edit of either name field and after every gender tap. It brightens or
 * dims the continue button through its background alpha. The continue tap repeats the check and
 * passes a map with "firstname", "lastname" and "gender" to the activity. onAttach must have run
 * before that tap, because the activity reference is set there.
 */
package com.jalsator.kevinboirel.strivee.Login

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R

class RegisterFirstFragment : Fragment() {

    /**
     * Set in onAttach by casting the hosting activity; the continue tap dereferences it with !!,
     * so it must be set by then.
     */
    private var mIRegisterActivity: IRegisterActivity? = null

    /**
     * 3 means no gender chosen yet; the men button sets 1 and the women button sets 0.
     */
    internal var valueGender = 3
    internal lateinit var mContinueButton: Button
    /**
     * Tracks the button state: true only after enableContinueButton has set full alpha, and false
     * whenever the button is dimmed to 120.
     */
    internal var isSendEnable = false
    private lateinit var checkManImage: ImageView
    private lateinit var checkWomanImage: ImageView

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val view: View = inflater.inflate(R.layout.fragment_register_first, container, false)
        val backArrow: ImageView = view.findViewById(R.id.backArrow)
        this.mContinueButton = view.findViewById(R.id.continueButton)
        val menButton: Button = view.findViewById(R.id.menButton)
        val womenButton: Button = view.findViewById(R.id.womenButton)
        val firstNameText: EditText = view.findViewById(R.id.firstnameText)
        val lastNameText: EditText = view.findViewById(R.id.lastnameText)
        this.checkWomanImage = view.findViewById(R.id.checkWomanImage)
        this.checkManImage = view.findViewById(R.id.checkManImage)

        // The button always starts dimmed at 120 out of 255, even if the fields already hold text.
        this.mContinueButton.background.alpha = 120
        // When the view is rebuilt with a gender already picked, only the button backgrounds are
        // restored: for 0 the women button is at full alpha, and for 1 the men button is.
        if (valueGender != 3) {
            if (valueGender == 0) {
                menButton.background.alpha = 120
                womenButton.background.alpha = 255
            } else {
                menButton.background.alpha = 255
                womenButton.background.alpha = 120
            }
        }

        firstNameText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Reads both fields rather than only s, so for example "Ana" with an empty last name
            // dims the button, while "Ana", "Roy" and gender 1 enables it.
            override fun afterTextChanged(s: Editable) {
                val firstName = firstNameText.text.toString()
                val lastname = lastNameText.text.toString()
                if (firstName != "" && lastname != "" && valueGender != 3) {
                    enableContinueButton()
                } else {
                    mContinueButton.background.alpha = 120
                    isSendEnable = false
                }
            }
        })

        lastNameText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Same check as the first-name watcher, so whichever field changes last decides the
            // button state.
            override fun afterTextChanged(s: Editable) {
                val firstName = firstNameText.text.toString()
                val lastname = lastNameText.text.toString()
                if (firstName != "" && lastname != "" && valueGender != 3) {
                    enableContinueButton()
                } else {
                    mContinueButton.background.alpha = 120
                    isSendEnable = false
                }
            }
        })

        // Finishes the whole hosting activity rather than going back within it.
        backArrow.setOnClickListener {
            activity!!.finish()
        }

        // Rechecks the fields instead of reading isSendEnable, so a tap on the dimmed button does
        // nothing.
        mContinueButton.setOnClickListener {
            val firstName = firstNameText.text.toString()
            val lastname = lastNameText.text.toString()
            if (firstName != "" && lastname != "" && valueGender != 3) {
                val bundle: HashMap<String, Any> = HashMap()
                bundle.put("firstname", firstName)
                bundle.put("lastname", lastname)
                bundle.put("gender", valueGender)
                // "Register Second" is the key the activity gets for the next step; gender travels
                // as an Int.
                mIRegisterActivity!!.inflateFragment("Register Second", bundle)
            }
        }

        /* ADD GENDER */
        menButton.setOnClickListener {
            checkManImage.isHidden(false)
            checkWomanImage.isHidden(true)
            menButton.background.alpha = 255
            womenButton.background.alpha = 120
            valueGender = 1
            val firstName = firstNameText.text.toString()
            val lastname = lastNameText.text.toString()
            // valueGender was just set to 1, so here only the two names decide the outcome.
            if (firstName != "" && lastname != "" && valueGender != 3) {
                enableContinueButton()
            } else {
                mContinueButton.background.alpha = 120
                isSendEnable = false
            }
        }
        womenButton.setOnClickListener {
            checkManImage.isHidden(true)
            checkWomanImage.isHidden(false)
            menButton.background.alpha = 120
            womenButton.background.alpha = 255
            valueGender = 0
            val firstName = firstNameText.text.toString()
            val lastname = lastNameText.text.toString()
            // As with the men button, valueGender is 0 at this point, so only the names decide.
            if (firstName != "" && lastname != "" && valueGender != 3) {
                enableContinueButton()
            } else {
                mContinueButton.background.alpha = 120
                isSendEnable = false
            }
        }

        return view
    }

    /**
     * Only the enabling side is shared; each caller writes the dimming branch inline.
     */
    internal fun enableContinueButton() {
        mContinueButton.background.alpha = 255
        isSendEnable = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity that does not implement IRegisterActivity makes this cast throw, failing
        // at attach time rather than at the continue tap.
        this.mIRegisterActivity = activity as IRegisterActivity?
    }

    companion object {
        private val TAG = "RegisterFirstFragment"
    }
}
