/*
 * Lets a user at box selection join a box with a code, add a box to a waitlist, share an
 * invitation, or continue without a box. Arguments read in onCreate set the user's position, the
 * box name, the origin page and whether the non-affiliate layout applies. onCreateView binds the
 * views, then adaptView reshapes the layout and wires button listeners from those values. The
 * listeners lead to joinBoxWithCode, addBoxToWaitlist, shareOwnerIntent or setUserToIndependent,
 * and the first two show the progress bar and update the screen from asynchronous Api callbacks.
 * The fromPage value decides which host activity the code casts its context to, and which
 * container and next step it uses.
 */
package com.jalsator.kevinboirel.strivee.Box

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Login.RegisterActivity
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.changeBoxForUser
import com.jalsator.kevinboirel.strivee.Utils.removeKeyboard
import com.jalsator.kevinboirel.strivee.Utils.Helpers.getMyDrawable
import com.muddzdev.styleabletoastlibrary.StyleableToast
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration

import java.util.Calendar
import java.util.HashMap

/**
 * Expects to be hosted in a RegisterActivity or a SelectBoxActivity, because several paths cast
 * the context to one of them.
 */
class EngageSelectBoxFragment : Fragment() {

    private lateinit var mProgressBar: ProgressBar
    /**
     * Set to the hosting activity in onCreateView; later code casts it to RegisterActivity or
     * SelectBoxActivity depending on fromPage.
     */
    lateinit var mContext: Context
    /**
     * Assigned each time a valid code is found; its own button callbacks cancel it, so it must be
     * fully built before show is called.
     */
    lateinit var confirmationDialog: MaterialDialog

    // Layout
    private lateinit var titleText: TextView
    private lateinit var positionText: TextView
    private lateinit var descriptionGreyText: TextView
    private lateinit var descriptionBlackText: TextView
    private lateinit var formOwnerText: EditText
    private lateinit var separationLayout: RelativeLayout
    private lateinit var separationText: TextView
    private lateinit var descriptionAthleteText: TextView

    // Button
    private lateinit var buttonWebsite: Button
    private lateinit var button1: Button
    private lateinit var button2: Button
    private lateinit var continueWithoutBoxForNow: Button
    private lateinit var buttonCodeBox: Button

    // Box code
    private lateinit var separationLayoutBoxCode: RelativeLayout
    private lateinit var explainBoxAdded: TextView

    // Box waitlist
    private lateinit var cityText: TextView
    private lateinit var boxNameText: TextView
    private lateinit var boxNameEditText: EditText
    private lateinit var cityEditText: EditText

    // Web part
    private lateinit var webLayout: RelativeLayout
    private lateinit var mockupWebsite: ImageView

    /**
     * Stays empty unless the arguments carry fromPage; only "normalRegister" and
     * "facebookRegister" are checked, and any other value takes the default path in each routing
     * branch.
     */
    var fromPage = ""

    // Variables
    private var mPosition = "coach"
    /**
     * Stays empty when no boxname argument is given, and the coach and athlete waitlist buttons
     * then do nothing on click.
     */
    private var mBoxname = ""

    /**
     * True selects the code-and-waitlist layout in adaptView; false keeps the affiliate layout,
     * which branches by position.
     */
    private var fromNonAffiliate: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            fromNonAffiliate = bundle.getBoolean("fromNonAffiliate")
            // When arguments exist but lack positionUser, this replaces the default "coach" with
            // an empty string, so adaptView matches no position. The non-affiliate layout then
            // returns before wiring its buttons, and the affiliate layout wires only the website
            // and continue buttons.
            mPosition = bundle.getString("positionUser").orEmpty()
            if (bundle.getString("boxname") != null) {
                mBoxname = bundle.getString("boxname").orEmpty()
            }

            if (bundle.getString("fromPage") != null) {
                fromPage = bundle.getString("fromPage").orEmpty()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_engageselectbox, container, false)

        // Throws if the fragment is not attached to an activity at this point.
        mContext = activity!!

        // Initialize variables
        mProgressBar = view.findViewById(R.id.progressBar)

        positionText = view.findViewById(R.id.positionText)
        titleText = view.findViewById(R.id.titleText)
        descriptionGreyText = view.findViewById(R.id.descriptionGreyText)
        descriptionBlackText = view.findViewById(R.id.descriptionBlackText)
        formOwnerText = view.findViewById(R.id.formOwnerText)
        button1 = view.findViewById(R.id.button1)
        button2 = view.findViewById(R.id.button2)
        separationLayout = view.findViewById(R.id.separationLayout)
        separationText = view.findViewById(R.id.separationText)

        webLayout = view.findViewById(R.id.webLayout)
        buttonWebsite = view.findViewById(R.id.buttonWebsite)
        mockupWebsite = view.findViewById(R.id.mockupWebsite)

        continueWithoutBoxForNow = view.findViewById(R.id.continueWithoutBoxForNow)

        descriptionAthleteText = view.findViewById(R.id.descriptionAthleteText)

        // Box code
        separationLayoutBoxCode = view.findViewById(R.id.separationLayoutBoxCode)
        buttonCodeBox = view.findViewById(R.id.buttonCodeBox)
        explainBoxAdded = view.findViewById(R.id.explainBoxAdded)

        // Box waitlist
        cityText = view.findViewById(R.id.cityText)
        boxNameText = view.findViewById(R.id.boxNameText)
        boxNameEditText = view.findViewById(R.id.boxNameEditText)
        cityEditText = view.findViewById(R.id.cityEditText)

        val backArrow = view.findViewById<View>(R.id.backArrow) as ImageView
        // Pops the last transaction, such as the one added by setUserToIndependent, or finishes
        // the host activity when nothing is on the back stack.
        backArrow.setOnClickListener {
            Log.d(TAG, "onClick: navigating back to previous fragment")
            val fragmentManager = this.fragmentManager!!
            if (fragmentManager.backStackEntryCount > 0) {
                Log.i("MainActivity", "popping backstack")
                fragmentManager.popBackStack()
            } else {
                activity!!.finish()
                Log.i("MainActivity", "nothing on backstack, calling super")
            }
        }

        val imageLoader =
            ImageLoader.getInstance() // Get singleton instance
        // Configures the image library's shared singleton with its default settings, using the
        // activity context.
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext))

        // Adapt the page
        adaptView()

        return view
    }


    /**
     * Must run after all views are bound, since it sets text, visibility and listeners on them;
     * the position labels are literal strings, which the lint suppression allows. Non-affiliate
     * users see the box code button and the city and name fields, while affiliate users get a
     * layout for owner, coach or athlete.
     */
    @SuppressLint("SetTextI18n")
    private fun adaptView() {
        if (fromNonAffiliate) {
            continueWithoutBoxForNow.background = getMyDrawable(mContext,R.drawable.round_bluegrey_8)
            continueWithoutBoxForNow.setTextColor(ContextCompat.getColor(mContext, R.color.blueGreyText))

            isHidden(buttonCodeBox, false)
            isHidden(separationLayoutBoxCode, false)
            isHidden(webLayout, true)

            descriptionGreyText.text = getString(R.string.Youd_really_like_to)
            descriptionBlackText.text = getString(R.string.Add_the_Box_to_the_waitlist_)
            separationText.text = getString(R.string.THEN)
            isHidden(cityText,false)
            isHidden(boxNameText,false)
            isHidden(cityEditText,false)
            isHidden(boxNameEditText,false)
            isHidden(button1, true)

            // Unknown positions get no click listeners
            when (mPosition) {
                "owner" -> positionText.text = "Owner"
                "coach" -> positionText.text = "Coach"
                "athlete" -> positionText.text = "Athlete"
                else -> return
            }

            val textRegistration = arrayOfNulls<String>(1)
            textRegistration[0] = ""
            // Opens an input dialog; on submit, the typed text is passed as is, even when empty,
            // to joinBoxWithCode, and the dialog is dismissed.
            buttonCodeBox.setOnClickListener {
                MaterialDialog(mContext)
                    .title(R.string.Enter_code)
                    .input(hintRes = R.string.Box_Code) { dialog, _ ->
                        dialog.getInputField()
                    }
                    .positiveButton(R.string.Submit) { dialog ->
                        val boxCodeSearched = dialog.getInputField().text.toString()
                        joinBoxWithCode(boxCodeSearched)
                        dialog.cancel()
                    }
                    .show()
            }

            // Both fields must be non-empty for addBoxToWaitlist to do anything; affiliate is
            // false here, so the success callback collapses the waitlist form.
            button2.setOnClickListener {
                val boxCode = boxNameEditText.text.toString()
                val city = cityEditText.text.toString()
                addBoxToWaitlist(false, boxCode, city, button2)
            }
            continueWithoutBoxForNow.setOnClickListener {
                setUserToIndependent()
            }
        } else {
            // Affiliate user - Default analysis
            buttonWebsite.setOnClickListener { // Go to weboage
                // Opens the owner web page in whatever app handles ACTION_VIEW.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/owner")))
            }

            // Function for everyone
            continueWithoutBoxForNow.setOnClickListener {
                setUserToIndependent()
            }

            when (mPosition) {
                "owner" -> {
                    positionText.text = "Owner"
                    descriptionGreyText.text = getString(R.string.contact_us_through_this_form)
                    isHidden(descriptionBlackText, true)
                    isHidden(formOwnerText, false)
                    button1.text = getString(R.string.Request_to_connect_your_Box)
                    button1.setCompoundDrawablesRelative(null, null, null, null)
                    isHidden(button2,true)
                    // The owner request reuses mBoxname and passes "--" as the city so the
                    // non-empty city check in addBoxToWaitlist passes; the message typed in
                    // formOwnerText is attached there.
                    button1.setOnClickListener {
                        addBoxToWaitlist(true, mBoxname, "--", button1)
                    }
                }
                "coach" -> {
                    positionText.text = "Coach"
                    button1.setOnClickListener {
                        shareOwnerIntent()
                    }
                    // Adds to the waitlist only when a box name came in the arguments.
                    button2.setOnClickListener {
                        if (mBoxname != "") {
                            addBoxToWaitlist(true, mBoxname, "--", button2)
                        }
                    }
                }

                "athlete" -> {
                    positionText.text = "Athlete"
                    separationText.text = getString(R.string.THEN)
                    descriptionGreyText.text = getString(R.string.Strivee_can_be_linked)
                    descriptionBlackText.text = getString(R.string.Add_this_Box_list)
                    isHidden(descriptionAthleteText, false)
                    button1.background = getMyDrawable(mContext,R.drawable.round_black_8)
                    button1.text = getString(R.string.Add_to_waitlist)

                    val drawable1 = getMyDrawable(mContext,R.drawable.addduo_3x)
                    // setCompoundDrawablesRelative uses the bounds already set on each drawable,
                    // so both icons are sized here to 60 by 60 pixels.
                    drawable1?.setBounds(0, 0, 60, 60)

                    val drawable2 = getMyDrawable(mContext,R.drawable.ic_sharelinkcircle)
                    drawable2?.setBounds(0, 0, 60, 60)
                    button1.setCompoundDrawablesRelative(null, null, drawable1, null)

                    button2.background = getMyDrawable(mContext,R.drawable.round_red_8)
                    button2.text = getString(R.string.Share_with_Owner)
                    button2.setCompoundDrawablesRelative(null, null, drawable2, null)
                    isHidden(webLayout, true)
                    continueWithoutBoxForNow.background = getMyDrawable(mContext,R.drawable.round_bluegrey_8)
                    continueWithoutBoxForNow.setTextColor(ContextCompat.getColor(mContext, R.color.blueGreyText))

                    button1.setOnClickListener {
                        if (mBoxname != "") {
                            addBoxToWaitlist(true, mBoxname, "--", button1)
                        }
                    }
                    button2.setOnClickListener {
                        shareOwnerIntent()
                    }
                }
            }
        }
    }

    /**
     * Opens the system chooser with a plain-text invitation taken from a string resource; the null
     * title leaves the chooser's default heading.
     */
    private fun shareOwnerIntent() {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, getString(R.string.Join_me_owner))
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }

    /**
     * Shows the progress bar while Api.box.getBoxWithCode looks up the code; the callback reports
     * whether the box exists and passes the box itself.
     */
    fun joinBoxWithCode(code: String) {
        isHidden(mProgressBar, false)

        // An unknown code hides the progress bar and shows a red toast; the confirmation dialog is
        // built only when the box exists and is also non-null.
        Api.box.getBoxWithCode(code) { box, boxExists ->
            if (!boxExists) {
                // Does not exist
                isHidden(mProgressBar, true)
                StyleableToast.makeText(
                    mContext,
                    getString(R.string.Code_is_unknown),
                    Toast.LENGTH_LONG,
                    R.style.StriveeToastRed
                )
                    .show()
            } else if (box != null) {
                isHidden(mProgressBar, true)

                // The title is assembled from application-context strings, for example the join
                // string, a space, the box name and then the question mark string.
                confirmationDialog = MaterialDialog(mContext)
                    .title(
                        null,
                        App.appContext.getString(R.string.Join) + " " + box.name + App.appContext.getString(
                            R.string.question_mark
                        )
                    )
                    .message(R.string.description_join_box)
                    .positiveButton(text = "OK") {
                        // Both registration flows call changeBoxForUser with the last two flags
                        // false and then move the matching host activity to its main screen. Any
                        // other origin passes true for both flags and finishes the host activity
                        // instead.
                        if (fromPage == "normalRegister") {
                            // Change Box for the user
                            changeBoxForUser(
                                box,
                                true,
                                mContext,
                                false,
                                false
                            ) { (mContext as RegisterActivity).goToMainActivity() }
                        } else {
                            if (fromPage == "facebookRegister") {
                                changeBoxForUser(
                                    box,
                                    true,
                                    mContext,
                                    false,
                                    false
                                ) { (mContext as SelectBoxActivity).goToMainActivity() }
                            } else {
                                changeBoxForUser(
                                    box,
                                    true,
                                    mContext,
                                    true,
                                    true
                                ) { activity!!.finish() }
                            }
                        }
                        // Cancelled right after changeBoxForUser is called, without waiting for
                        // its completion callback.
                        confirmationDialog.cancel()
                    }
                    .negativeButton(R.string.CANCEL) {
                        confirmationDialog.cancel()
                    }
                confirmationDialog.show()
            }
        }
    }

    /**
     * Replaces the current fragment with IndependentInfoFragment and adds the transaction to the
     * back stack as "Independent Info", so the back arrow there can return here.
     */
    private fun setUserToIndependent() {
        // Start independentInfoFragment
        val independentInfo = IndependentInfoFragment()
        val fragmentManager = this.fragmentManager!!
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The normal registration host uses mainContainer and every other origin uses container;
        // only the two registration origins forward fromPage to the next fragment.
        if (fromPage == "normalRegister") {
            val bundle = Bundle()
            bundle.putString("fromPage", "normalRegister")
            independentInfo.arguments = bundle
            fragmentTransaction.replace(R.id.mainContainer, independentInfo)
        } else {
            if (fromPage == "facebookRegister") {
                val bundle = Bundle()
                bundle.putString("fromPage", "facebookRegister")
                independentInfo.arguments = bundle
            }
            fragmentTransaction.replace(R.id.container, independentInfo)
        }
        fragmentTransaction.addToBackStack("Independent Info")
        fragmentTransaction.commit()
    }

    /**
     * Does nothing unless both boxName and city are non-empty, which is why the affiliate calls
     * pass "--" as the city. The map sent to Api.box.addWaitingListBox carries name, position,
     * city, affiliate, userID, isOwner and date, plus messageOwner for owners.
     */
    private fun addBoxToWaitlist(
        affiliate: Boolean,
        boxName: String,
        city: String,
        button: Button
    ) {
        val isOwner = mPosition == "owner"
        // Box name - City - position
        if (boxName != "" && city != "") {
            // Add infos to the waitlist
            isHidden(mProgressBar, false)
            // The keyboard helper takes the host activity, so the host must be a RegisterActivity
            // for normal registration and a SelectBoxActivity otherwise, or the cast throws.
            if (fromPage == "normalRegister") {
                removeKeyboard(mContext as RegisterActivity)
            } else {
                removeKeyboard(mContext as SelectBoxActivity)
            }
            val currentTimestamp = Calendar.getInstance().time
            val currentUserID = Api.user.currentUserID

            val infoToWaitlist: HashMap<String, Any> = HashMap()

            // If user is signed in, we add this info into the params
            if (currentUserID != null) {
                infoToWaitlist["name"] = boxName
                infoToWaitlist["position"] = mPosition
                infoToWaitlist["city"] = city
                infoToWaitlist["affiliate"] = affiliate
                infoToWaitlist["userID"] = currentUserID
                infoToWaitlist["isOwner"] = isOwner
                infoToWaitlist["date"] = currentTimestamp
            }

            // User is not signed in, we add undefined instead of userID
            if (currentUserID == null) {
                infoToWaitlist["name"] = boxName
                infoToWaitlist["position"] = mPosition
                infoToWaitlist["city"] = city
                // Signed-out users are stored with the literal string "undefined" as userID; every
                // other key matches the signed-in map.
                infoToWaitlist["userID"] = "undefined"
                infoToWaitlist["affiliate"] = affiliate
                infoToWaitlist["isOwner"] = isOwner
                infoToWaitlist["date"] = currentTimestamp
            }

            // If owner, we add the message
            if (isOwner) {
                // The owner's message is read and the field is emptied before the request is sent,
                // not after it completes.
                val messageToAdd = formOwnerText.text.toString()
                formOwnerText.setText("")
                infoToWaitlist["messageOwner"] = messageToAdd
            }

            // The callback turns the pressed button into a disabled saved state with a check icon
            // and green text. Non-affiliate submissions then collapse the waitlist form and show
            // the added text in the grey description, while affiliate submissions reveal
            // explainBoxAdded instead.
            Api.box.addWaitingListBox(infoToWaitlist) {
                isHidden(mProgressBar, true)
                var textSucces = getString(R.string.The_Box_has_been_added)
                if (isOwner) {
                    textSucces = getString(R.string.The_Box_has_been_added_owner)
                }
                button.background = getMyDrawable(mContext,R.color.white)
                val checkDrawable = getMyDrawable(mContext,R.drawable.check_3x)
                checkDrawable?.setBounds(0, 0, 60, 60)
                button.setCompoundDrawablesRelative(null, null, checkDrawable, null)
                button.text = getString(R.string.Box_saved)
                button.setTextColor(ContextCompat.getColor(mContext, R.color.greenText))
                button.isEnabled = false
                if (isOwner) {
                    explainBoxAdded.text = getString(R.string.You_Box_has_been_added)
                    // Owners get their own saved label, which overrides the one set just above.
                    button.text = getString(R.string.Box_request_saved)
                }
                if (!affiliate) {
                    descriptionGreyText.text = getString(R.string.You_Box_has_been_added)
                    isHidden(descriptionBlackText,true)
                    isHidden(cityText,true)
                    isHidden(boxNameText,true)
                    isHidden(cityEditText,true)
                    isHidden(boxNameEditText,true)
                } else {
                    isHidden(explainBoxAdded, false)
                }
            }
        }
    }

    companion object {

        private const val TAG = "EngageSelectBoxFragment"
    }
}
