/*
 * Lets a user pick a gym ("box") by name and join it, or go elsewhere if they have no box or are
 * not affiliated. onCreate reads the "fromPage" argument and casts the host activity to one of two
 * interfaces. onCreateView binds the views, starts two async loads (plain names for the
 * autocomplete, full Box objects for matching) and wires the listeners in adaptView. Picking a
 * suggestion stores it in mBoxName and enables Join. Join matches that name against striveeBoxes
 * and routes by access mode to an approval request, a code prompt or changeBox. changeBox checks
 * the block list and athlete limit, saves the new box, then leaves the screen in a way chosen by
 * fromPage.
 */
package com.jalsator.kevinboirel.strivee.Box

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItems
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Login.IRegisterActivity
import com.jalsator.kevinboirel.strivee.Login.RegisterActivity
import com.jalsator.kevinboirel.strivee.Model.Box
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.Profile.CodeBoxFragment
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.ChangeBoxEvent
import com.jalsator.kevinboirel.strivee.Utils.Helpers.PremiumHelper
import com.jalsator.kevinboirel.strivee.Utils.removeKeyboard
import com.muddzdev.styleabletoastlibrary.StyleableToast

import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

import org.greenrobot.eventbus.EventBus

// SELECT BOX FRAGMENT
class SelectBoxFragment : Fragment() {

    /**
     * barCode opens CodeBoxFragment when tapped.
     */
    private lateinit var barCode: ImageView
    private lateinit var autoCompleteAffiliateText: AutoCompleteTextView
    private lateinit var noBoxButton: Button
    private lateinit var joinButton: Button
    private lateinit var notAffiliateButton: Button
    private lateinit var boxLayout: RelativeLayout
    private lateinit var boxNameText: TextView
    private lateinit var deleteBoxImg: ImageView
    /**
     * mLoaderRunning tracks whether this progress bar is shown, so show/hide pairs are not
     * repeated.
     */
    lateinit var mProgressBar: ProgressBar
    lateinit var mContext: Context
    var mActivity : Activity? = null
    lateinit var confirmationDialog: MaterialDialog
    /**
     * In this class it is only set true in verifyAthletesLimitAndContinue; loadBoxes and the
     * full-box branch clear it.
     */
    var mLoaderRunning: Boolean = false
    private var mListIsLoaded = false
    private var mISelectBoxActivity: ISelectBoxActivity? = null
    private var mIRegisterActivity: IRegisterActivity? = null
    private lateinit var optionsDialog: MaterialDialog
    private lateinit var adapterAffiliateList : FilterWithSpaceAdapter<String>
    /**
     * An empty string means no box is selected, and Join then does nothing.
     */
    private var mBoxName = ""
    /**
     * The whole list is replaced when getAllBoxes answers. Until then Join finds no match and
     * falls through to the role dialog.
     */
    private var striveeBoxes: ArrayList<Box> = ArrayList()
    /**
     * Cleared at the start of each loadBoxes callback, so a repeated callback does not duplicate
     * names.
     */
    private val boxArraySliced: ArrayList<String> = ArrayList()
    var fromPage: String = ""

    companion object {
        private const val TAG = "SelectBoxFragment"
        /**
         * The autocomplete starts with these five names. loadBoxes swaps in a new adapter with the
         * remote names whenever its callback runs.
         */
        private val COUNTRIES = arrayOf("Crossfit Elafi", "Crossfit Ermite", "Cesar", "Inferno", "Manosque")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate: @JOOL1")

        // Getting Key Value Pair
        val b = arguments
        if (b != null) {
            if (b.getString("fromPage") != null)
                fromPage = b.getString("fromPage")!!
        }

        // Only one interface field is set. inflateFragment later uses !! on the matching one, so a
        // "normalRegister" host must implement IRegisterActivity and any other host
        // ISelectBoxActivity, or this cast throws.
        if (fromPage == "normalRegister") {
            mIRegisterActivity = activity as IRegisterActivity?
        } else {
            mISelectBoxActivity = activity as ISelectBoxActivity?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view : View = inflater.inflate(R.layout.fragment_selectbox, container, false)

        // mContext is the host activity. Later code casts it to RegisterActivity or
        // SelectBoxActivity depending on fromPage.
        mContext = activity!!
        mProgressBar = view.findViewById(R.id.progressBar)
        autoCompleteAffiliateText = view.findViewById(R.id.autoCompleteAffiliateText)
        boxLayout = view.findViewById(R.id.boxLayout)
        boxNameText = view.findViewById(R.id.boxNameText)
        deleteBoxImg = view.findViewById(R.id.deleteBoxImg)
        joinButton = view.findViewById(R.id.joinButton)
        noBoxButton = view.findViewById(R.id.noBoxButton)
        notAffiliateButton = view.findViewById(R.id.notAffiliateButton)
        barCode = view.findViewById(R.id.barCode)

        val backArrow: ImageView = view.findViewById(R.id.backArrow)
        // Both registration flows hide the back arrow. Elsewhere it pops the back stack, or
        // finishes the activity when the stack is empty.
        if (fromPage == "normalRegister" || fromPage == "facebookRegister") {
            isHidden(backArrow, true)
        } else {
            backArrow.setOnClickListener {
                Log.d(TAG, "onClick: navigating back to previous fragment")
                val fragmentManager = fragmentManager!!
                if (fragmentManager.backStackEntryCount > 0) {
                    Log.i("MainActivity", "popping backstack")
                    fragmentManager.popBackStack()
                } else {
                    activity!!.finish()
                    Log.i("MainActivity", "nothing on backstack, calling super")
                }
            }
        }

        // The loads start before adaptView installs the COUNTRIES adapter. The list the user sees
        // is whichever adapter is set last.
        loadBoxes()
        loadStriveeBoxes()
        adaptView()

        return view
    }

    //===============================================================================================================//

    private fun adaptView() {
        // Join stays disabled and dimmed (alpha 120 of 255) until showBox enables it.
        joinButton.isEnabled = false
        joinButton.background.alpha = 120

        barCode.setOnClickListener {
            val fragment = CodeBoxFragment()
            val fragmentManager = fragmentManager!!
            val transaction = fragmentManager.beginTransaction()

            // In the "normalRegister" flow the fragment goes into mainContainer. Other flows use
            // container, and "facebookRegister" also forwards its fromPage value. The back-stack
            // entry lets back return here.
            if (fromPage == "normalRegister") {
                val b = Bundle()
                b.putString("fromPage", "normalRegister")
                fragment.arguments = b
                transaction.replace(R.id.mainContainer, fragment)
            } else {
                if (fromPage == "facebookRegister") {
                    val b = Bundle()
                    b.putString("fromPage", "facebookRegister")
                    fragment.arguments = b
                }
                transaction.replace(R.id.container, fragment)
            }
            transaction.addToBackStack("Code Box")
            transaction.commit()
        }

        // Uses the same container and argument rules as the code-box button, but opens
        // IndependentInfoFragment.
        noBoxButton.setOnClickListener {
            val fragment = IndependentInfoFragment()
            val fragmentManager = fragmentManager!!
            val transaction = fragmentManager.beginTransaction()

            if (fromPage == "normalRegister") {
                val b = Bundle()
                b.putString("fromPage", "normalRegister")
                fragment.arguments = b
                transaction.replace(R.id.mainContainer, fragment)
            } else {
                if (fromPage == "facebookRegister") {
                    val b = Bundle()
                    b.putString("fromPage", "facebookRegister")
                    fragment.arguments = b
                }
                transaction.replace(R.id.container, fragment)
            }
            transaction.addToBackStack("Independent Info")
            transaction.commit()
        }

        // Select Box Fragment
        adapterAffiliateList = FilterWithSpaceAdapter(mContext, android.R.layout.simple_list_item_1, COUNTRIES)
        autoCompleteAffiliateText.setAdapter(adapterAffiliateList)
        // The field text is the chosen suggestion at this point. It is shown as the selected box,
        // and then the field is cleared.
        autoCompleteAffiliateText.setOnItemClickListener { _: AdapterView<*>?, _: View, _: Int, _: Long ->
            showBox(autoCompleteAffiliateText.text.toString())
            autoCompleteAffiliateText.setText("")
            // The keyboard helper receives mContext cast to the activity type implied by fromPage.
            if (fromPage == "normalRegister")
                removeKeyboard(mContext as RegisterActivity)
            else
                removeKeyboard(mContext as SelectBoxActivity)
        }
        deleteBoxImg.setOnClickListener { hideBox() }
        // Not-affiliated users go straight to the role dialog with fromNonAffiliate true and no
        // box name.
        notAffiliateButton.setOnClickListener { sendDialog(true, null) }
        joinButton.setOnClickListener {
            Log.d(TAG, "onClick: LOKK")
            if (mBoxName != "") {
                var box: Box? = null

                // These two names both resolve to one box found by a fixed id, not by name. If it
                // is absent, the role dialog gets the typed name.
                if (mBoxName == "M34 CrossFit South" || mBoxName == "M34 CrossFit East") {
                    Log.d(TAG, "onClick: OUI ON EST BON")
                    var boxTemp: Box?  = null
                    for (i in striveeBoxes.indices) {
                        if (striveeBoxes[i].id == "kFRUpVL4fpLEIvzZuuWk")
                            boxTemp = striveeBoxes[i]
                    }
                    if (boxTemp != null) {
                        joinBox(boxTemp)
                    } else
                        sendDialog(false, mBoxName)
                } else {
                    // Matching is exact on name. If several boxes share a name, the last one in
                    // the list wins.
                    for (i in striveeBoxes.indices) {
                        if (striveeBoxes[i].name == mBoxName)
                            box = striveeBoxes[i]
                    }

                    if (box != null) {
                        Log.d(TAG, "onClick: BOX NAME = ${box.address}")
                        joinBox(box)
                    } else {
                        sendDialog(false, mBoxName)
                        Log.d(TAG, "onClick: NO BOX SORRY")
                    }
                }
            }
        }
    }

    //===============================================================================================================//

    private fun sendDialog(fromNonAffiliate: Boolean, boxname: String?) {
        // List indices 0, 1 and 2 map to "athlete", "coach" and "owner", so this depends on the
        // order of the optionsPositionUser array. Any other index does nothing.
        optionsDialog = MaterialDialog(mContext)
                .title(R.string.You_are_)
                .listItems(R.array.optionsPositionUser) { _, index, _ ->
                    when (index) {
                        0 -> inflateFragment("Engage Select Box", fromNonAffiliate, "athlete",  boxname)
                        1 -> inflateFragment("Engage Select Box", fromNonAffiliate, "coach",  boxname)
                        2 -> inflateFragment("Engage Select Box", fromNonAffiliate, "owner",  boxname)
                    }
                }
        optionsDialog.show()
    }

    /**
     * Delegates to whichever host interface onCreate set. A null field here throws through !!.
     */
    private fun inflateFragment(fragmentTag : String, fromNonAffiliate : Boolean, position : String, boxName: String?) {
        if (fromPage == "normalRegister")
            mIRegisterActivity!!.inflateEngageSelectBoxFragment(fragmentTag, fromNonAffiliate, position, boxName, fromPage)
        else
            mISelectBoxActivity!!.inflateFragment(fragmentTag, fromNonAffiliate, position,boxName, fromPage)
    }

    /**
     * accessMode wins when present. An unrecognised mode only logs, so the user sees no response.
     */
    private fun joinBox(box: Box) {
        if (box.accessMode != null) {
            when (box.accessMode) {
                "approval" -> { // if approval
                    // Without a current user ID the approval dialog is not shown.
                    Api.user.getCurrentUserID()?.let { approvalModal(box, it) }
                }
                "code" -> {     // if code
                    continueWithCode(box)
                }
                "public" -> {   // if public
                    changeBox(box, false)
                }
                else -> Log.d(TAG, "joinBox: ERROR WITH ACCESS MODE: Not recognized mode")
            }
        } else {
            // Old way to handle box visibility (fallback)
            if (box.lockedWithCode == null) {
                changeBox(box, false)
            } else {
                if (box.lockedWithCode!!) // if true
                    continueWithCode(box)
                else
                    changeBox(box, false)
            }
        }
    }

    /**
     * A box with no code joins directly even if its mode is "code".
     */
    private fun continueWithCode(box: Box) {
        if (box.code != null) {
            val code = box.code
            var userCode = ""
            MaterialDialog(mContext)
                .title(R.string.Enter_code)
                .input(hintRes = R.string.Box_Code, callback = { dialog: MaterialDialog, charSequence: CharSequence -> dialog.getInputField() })
                .positiveButton(R.string.Submit) { dialog: MaterialDialog ->
                    userCode = dialog.getInputField().text.toString()
                    // The entered text must equal the stored code exactly, with case and spaces
                    // significant. Success passes fromCode=true, which changeBox uses for premium.
                    if (userCode == code) {
                        changeBox(box, true)
                    } else {
                        promptErreur()
                    }
                    dialog.cancel()
                }
                .show()
        } else {
            changeBox(box, false)
        }
    }

    /**
     * With no signed-in user ID, the method returns without any feedback.
     */
    internal fun changeBox(box: Box, fromCode: Boolean) {
        val userID = Api.user.getCurrentUserID() ?: return
        
        // Vérifier si l'utilisateur est bloqué
        box.blockedUsers?.let { blockedList ->
            if (blockedList.contains(userID)) {
                confirmationDialog = MaterialDialog(mContext)
                    .title(text = "Hum...")
                    .message(R.string.Not_allowed_enter_box)
                    .positiveButton(text = "Ok") { confirmationDialog.cancel() }
                confirmationDialog.show()
                return
            }
        }
        
        // Everything below runs only after the athlete-limit check passes.
        verifyAthletesLimitAndContinue(box) {
            val date = Calendar.getInstance().time
            val map = HashMap<String, Any?>()
            val id = box.id
            val name = box.name
            // If the box lacks an id or name, nothing is written and the user gets no message.
            if (id != null && name != null) {
                map["boxId"] = id
                map["boxName"] = name
                map["boxDateJoined"] = date
        
                Api.user.updateInfos(map) {
                    // On Success, reset program datas and save the Box settings
                    SettingService.removeObjects(arrayOf(SettingService.Keys.progID, SettingService.Keys.progName, SettingService.Keys.progColor, SettingService.Keys.progPublishInfo))
                    SettingService.boxID = box.id
                    SettingService.boxName = box.name
        
                    // Premium is set only when optionAscend is true and the box was joined with a
                    // code. True without a code leaves premium untouched, while false or null
                    // resets it.
                    when (box.optionAscend) {
                        true -> {
                            if (fromCode) {
                                PremiumHelper.setPremiumBox(true)
                            }
                        }
                        false -> PremiumHelper.resetPremiumBoxIfNeeded(mContext, false)
                        else -> PremiumHelper.resetPremiumBoxIfNeeded(mContext, false)
                    }
                    // The registration flows hand off to their host's goToMainActivity. Otherwise
                    // the box change is pushed to FL categories and open scores, broadcast as a
                    // ChangeBoxEvent, confirmed with a toast, and the screen is closed.
                    if (fromPage == "normalRegister") {
                        (mContext as RegisterActivity).goToMainActivity()
                    } else {
                        if (fromPage == "facebookRegister") {
                            (mContext as SelectBoxActivity).goToMainActivity()
                        } else {
                            Api.FL.changeBoxFromFLcategories(id){}
                            // Open Score
                            Api.open.updateUserBoxInOpenScores(id, name)

                            val intent = Intent(mContext, MainActivity::class.java)
                            val obj = ChangeBoxEvent()
                            obj.boxId = box.id
                            obj.boxName = box.name
                            EventBus.getDefault().post(obj)
        
                            StyleableToast.makeText(mContext, App.appContext.getString(R.string.New_Box_configured), Toast.LENGTH_LONG, R.style.StriveeToastRed).show()
                            // mActivity comes from onAttach. If it is null, the branch only logs
                            // and the screen stays open.
                            when {
                                mActivity != null -> mActivity!!.finish()
                                activity != null -> Log.d(TAG, "onSuccess: BHN959")
                            }
                        }
                    }
                }
            }
        }
    }

    // ============================================================ //
    // Runs completed only if the box has not reached its athletes limit
    private fun verifyAthletesLimitAndContinue(box: Box, completed: () -> Unit) {
        // A null athletesLimit skips the count entirely.
        val boxLimit = box.athletesLimit
        if (boxLimit == null) {
            completed()
            
        } else {
            val limit = boxLimit
            // A box without an id stops here without calling completed, so the join silently ends.
            val boxId = box.id ?: return

            // The progress bar shows while the member count loads. This method hides it only on
            // the full-box path.
            if (!mLoaderRunning) {
                isHidden(mProgressBar, false)
                mLoaderRunning = true
            }

            // Example with a limit of 30: a count of 30 or more shows the "full" dialog, while 29
            // continues with completed.
            Api.user.observeNbUsersFromBoxID(boxId) { nb ->
                if (nb >= limit) {
                    confirmationDialog = MaterialDialog(mContext)
                        .title(text = "Hum...")
                        .message(R.string.Box_is_full_desc)
                        .positiveButton(text = "Ok") { confirmationDialog.cancel() }
                    confirmationDialog.show()
                    if (mLoaderRunning) {
                        isHidden(mProgressBar, true)
                        mLoaderRunning = false
                    }
                } else {
                    completed()
                }
            }
        }
    }

    /**
     * The spinner is hidden before the dialog. The description is French when the device language
     * is "fr" and English otherwise.
     */
    private fun approvalModal(box: Box, userID: String) {
        isHidden(mProgressBar, true)
        if (box.name != null && box.id != null) {
            val name = box.name!!
            val id = box.id!!
            val desc: String = if (Locale.getDefault().language == "fr") "Vous devez faire une demande pour rejoindre la Box. Un gérant de $name étudiera ensuite la demande." else "You must apply to join the Box. A manager from $name will then study the request."
            confirmationDialog = MaterialDialog(mContext)
                    .title(R.string.Private_Box)
                    .message(text = desc)
                    .positiveButton(R.string.Send) {
                        isHidden(mProgressBar, false)
                        // Any existing pending request for this user leads to the "already
                        // requested" dialog. Otherwise a request holding the user ID and current
                        // date is added, and the flow exits according to fromPage.
                        Api.box.isPendingRequestExists(id, userID) { exists ->
                            if (exists) {
                                alreadyRequestModal(box)
                            } else {
                                val pendingRequestMap = HashMap<String, Any>()
                                pendingRequestMap["userID"] = userID
                                pendingRequestMap["date"] = Date()
                                Api.box.addPendingRequest(id, pendingRequestMap) {
                                    isHidden(mProgressBar, true)
                                    StyleableToast.makeText(mContext, mContext.getString(R.string.The_request_has_been_sent), Toast.LENGTH_LONG, R.style.StriveeToastRed).show()
                                    if (fromPage == "normalRegister") {
                                        (mContext as RegisterActivity).goToMainActivity()
                                    } else if (fromPage == "facebookRegister") {
                                        (mContext as SelectBoxActivity).goToMainActivity()
                                    } else {
                                        // FINISH THIS ACTIVITY
                                        activity!!.finish()
                                    }
                                }
                            }
                        }
                        // The dialog closes right away, without waiting for the pending-request
                        // lookup to answer.
                        confirmationDialog.cancel()
                    }.negativeButton(R.string.Cancel) { confirmationDialog.cancel() }
            confirmationDialog.show()
        }
    }

    /**
     * If the box has no name, this only hides the spinner.
     */
    internal fun alreadyRequestModal(box: Box) {
        isHidden(mProgressBar, true)

        if (box.name != null) {
            val name = box.name!!
            val desc: String = if (Locale.getDefault().language == "fr") "Vous avez déjà formulé une demande pour rejoindre $name.\nUne notification vous sera envoyée quand les gérants auront étudié la demande." else "You've already made a request to join $name.\nA notification will be sent to you when the managers have studied the request."
            confirmationDialog = MaterialDialog(mContext)
                .title(text = "Hum...")
                .message(text = desc)
                .positiveButton(text = "Ok") { confirmationDialog.cancel() }
            confirmationDialog.show()
        }
    }

    // ============================================================ //

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mActivity is captured here so changeBox can finish the host after a box change.
        if (context is Activity){
            mActivity = context
        }
    }

    /**
     * Only entries with a non-null "n" value become suggestions. For example, [{n:"A"}, {x:"B"}]
     * yields ["A"].
     */
    private fun loadBoxes() {
        Api.data.getBoxesListV2 { resultBoxes: ArrayList<HashMap<String, String>> ->
            boxArraySliced.clear()
            for (box in resultBoxes) {
                if (box.containsKey("n")) {
                    if (box["n"] != null) {
                        boxArraySliced.add(box["n"]!!)
                    }
                }
            }
            val boxArray = boxArraySliced.toTypedArray()

            // Hides the spinner if a limit check left it shown, then installs an adapter built
            // from the loaded names.
            if (mLoaderRunning) {
                isHidden(mProgressBar, true)
                mLoaderRunning = false
            }
            mListIsLoaded = true

            // Select Box Fragment
            adapterAffiliateList = FilterWithSpaceAdapter(mContext, android.R.layout.simple_list_item_1, boxArray)
            autoCompleteAffiliateText.setAdapter(adapterAffiliateList)
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside; only its OK button closes it.
     */
    fun promptErreur() {
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle(getString(R.string.Sorry)).setMessage(getString(R.string.The_code_is_not_valid))
        builder.setCancelable(false)
        builder.setNegativeButton("OK") { dialog: DialogInterface, _: Int -> dialog.cancel() }
        val dialog = builder.create()
        dialog.show()
        // Button colours are set after show(), because AlertDialog creates its buttons only once
        // shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.smoothRed, null))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.smoothRed, null))
    }

    /**
     * The list is emptied first, so Join sees no boxes until the callback assigns the fetched
     * list.
     */
    private fun loadStriveeBoxes() {
        striveeBoxes.clear()
        Api.box.getAllBoxes { arrayBoxes: ArrayList<Box> -> striveeBoxes = arrayBoxes }
    }

    /**
     * Stores the selection, enables Join at full opacity and shows the box card with the chosen
     * name.
     */
    private fun showBox(name : String) {
        mBoxName = name
        joinButton.isEnabled = true
        joinButton.background.alpha = 255
        isHidden(boxLayout, false)
        boxNameText.text = name
    }

    /**
     * Undoes showBox: the selection is cleared, Join is dimmed and disabled, and the card is
     * hidden with its label reset.
     */
    private fun hideBox() {
        mBoxName = ""
        joinButton.isEnabled = false
        joinButton.background.alpha = 120
        isHidden(boxLayout, true)
        boxNameText.text = "Name"
    }
}
