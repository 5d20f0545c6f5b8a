/*
 * Lets a signed-in user join a box by typing its code. The continue button is enabled once the
 * field holds at least three characters, and pressing it looks the box up with
 * Api.box.getBoxWithCode. The lookup result then passes through a chain of checks: whether the
 * user is blocked, then the athlete limit, then the access mode. Public boxes, code boxes and
 * boxes that already approved the user lead to continueNormal, which saves the box to the user
 * record and to local settings. Other boxes lead to approvalModal, which files a pending join
 * request, and the fromPage argument read in onCreate decides whether the host activity moves on
 * to the main screen or just finishes.
 */
package com.jalsator.kevinboirel.strivee.Profile

import android.annotation.SuppressLint
import android.content.Context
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
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.afollestad.materialdialogs.MaterialDialog
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Box.SelectBoxActivity
import com.jalsator.kevinboirel.strivee.Login.RegisterActivity
import com.jalsator.kevinboirel.strivee.Model.Box
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.ChangeBoxEvent
import com.jalsator.kevinboirel.strivee.Utils.Helpers.PremiumHelper
import com.muddzdev.styleabletoastlibrary.StyleableToast

import org.greenrobot.eventbus.EventBus

import java.util.Calendar
import java.util.Date
import java.util.Locale

class CodeBoxFragment : Fragment() {
    companion object {
        private const val TAG = "CodeBoxFragment"
    }

    /**
     * Set from context!! in onCreateView, so every dialog, toast and activity cast below relies on
     * onCreateView having run first.
     */
    lateinit var mContext: Context
    private lateinit var mTitleCodeText: TextView
    private lateinit var mCodeText: EditText
    private lateinit var mContinueButton: Button
    lateinit var mProgressBar: ProgressBar
    private lateinit var mTitle: TextView
    /**
     * Stays empty unless the arguments carry "fromPage". The value "normalRegister" casts the host
     * to RegisterActivity and "facebookRegister" casts it to SelectBoxActivity; any other value,
     * including empty, just finishes the current activity.
     */
    var fromPage: String = ""
    /**
     * Reassigned by approvalModal, continueNormal and the full-box alert. Each click lambda
     * cancels whatever dialog this field holds at click time.
     */
    lateinit var confirmationDialog: MaterialDialog
    private lateinit var blockedDialog: MaterialDialog
    /**
     * The gate that continueAction reads. Only enableContinueButton and disableContinueButton
     * change it, so it always matches the button's dimmed or full alpha.
     */
    private var isSendEnable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The null check comes before the !! below, so a fragment created without arguments keeps
        // the empty default instead of throwing.
        if (arguments?.getString("fromPage") != null) {
            val bundle = arguments
            fromPage = bundle?.getString("fromPage")!!
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_codebox, container, false)

        // context!! throws if the fragment is not attached. The value is kept so that later API
        // callbacks can build dialogs with it.
        mContext = context!!
        mTitleCodeText = rootView.findViewById(R.id.titleCodeText)
        mCodeText = rootView.findViewById(R.id.codeText)
        mContinueButton = rootView.findViewById(R.id.continueButton)
        mProgressBar = rootView.findViewById(R.id.loginRequestLoadingProgressBar)
        mTitle = rootView.findViewById(R.id.titleActivity)

        mTitle.text = getString(R.string.Enter_code)

        mProgressBar.visibility = View.GONE
        // SRC_IN keeps the spinner's own shape and alpha but replaces its colour with
        // colorPrimary.
        val drawable = mProgressBar.indeterminateDrawable
        drawable.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN)

        // Starts disabled because the code field is empty when the view is first built.
        disableContinueButton()

        (rootView.findViewById<View>(R.id.backArrow) as ImageView).setOnClickListener {
            Log.d(TAG, "onClick: navigating back to previous fragment")
            val fm = fragmentManager
            // Pops only when there is a back stack entry; otherwise it only logs and the screen
            // stays where it is.
            if (fm!!.backStackEntryCount > 0) {
                Log.i("MainActivity", "popping backstack")
                fm.popBackStack()
            } else {
                Log.i("MainActivity", "nothing on backstack, calling super")
            }
        }

        mCodeText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Counts raw characters, spaces included. Example: "AB" keeps the button dimmed,
                // "ABC" enables it, and deleting back to "AB" disables it again.
                if (mCodeText.text.toString().length >= 3) {
                    enableContinueButton()
                } else {
                    disableContinueButton()
                }
            }
        })

        mContinueButton.setOnClickListener {
            continueAction()
        }

        return rootView
    }

    private fun continueAction() {
        // The button stays clickable while dimmed, so this flag is what makes taps on a short code
        // do nothing.
        if (isSendEnable) {

            isHidden(mProgressBar, false)

            // The completion receives the box and whether it exists. An unknown code only hides
            // the spinner and shows a red toast.
            Api.box.getBoxWithCode(mCodeText.text.toString(), completion = { box, boxExist ->
                // On vérifie que le code existe
                if (!boxExist) {
                    mProgressBar.visibility = View.GONE
                    StyleableToast
                            .makeText(mContext, getString(R.string.Code_is_unknown), Toast.LENGTH_LONG, R.style.StriveeToastRed).show()
                } else {
                    mProgressBar.visibility = View.GONE
                    // On vérifie qu'on ait bien un userID
                    val userID = Api.user.getCurrentUserID()
                    if (userID != null) {
                        // On vérifie que le user n'a pas été bloqué de la box
                        if (box != null && userID != null) {
                            // A missing blockedUsers or approvedUsers list counts as not listed,
                            // so both values fall back to false.
                            val isBlocked = box.blockedUsers?.contains(userID) ?: false
                            val isApproved = box.approvedUsers?.contains(userID) ?: false

                            // The blocked check runs before the limit check, so a blocked user
                            // never triggers the user-count query.
                            if (isBlocked) {
                                blockedModal()
                            } else {
                                // The block passed here runs only if the box has room. An
                                // accessMode of null, "public" or "code" joins directly; any other
                                // mode needs the user in approvedUsers, otherwise the join request
                                // dialog is shown.
                                verifyAthletesLimitAndContinue(box) {
                                    // On vérifie que la box n'est pas privée / code
                                    if (box.accessMode != null && box.accessMode != "public" && box.accessMode != "code") {
                                        // Si isApproved == true, on le laisse rentrer
                                        if (isApproved) {
                                            continueNormal(box)
                                        } else {
                                            approvalModal(box, userID)
                                        }
                                    } else continueNormal(box)
                                }

                            }
                        }
                    }
                }
            })
        }
    }



    // Modal if user is blocked by managers
    private fun blockedModal() {
        // Assigned to the field before show() so that the Ok lambda can cancel this same dialog.
        blockedDialog = MaterialDialog(mContext)
                .title(text = "Hum...")
                .message(R.string.Not_allowed_enter_box)
                .positiveButton(text = "Ok", click = {
                    blockedDialog.cancel()
                })

        blockedDialog.show()
    }

    // User need approval from managers before join the box
    fun approvalModal(box: Box?, userID: String) {
        // Hides the spinner again, because this method can be reached while a request is still
        // shown as running.
        mProgressBar.visibility = View.GONE
        if (box != null) {
            val boxName = box.name
            val boxID = box.id

            // A box without a name or an id shows no dialog at all.
            if (boxName != null && boxID != null) {
                val boxRequestModalTxt: String

                // Only the device language "fr" gets the French text; every other language gets
                // English.
                boxRequestModalTxt = if (Locale.getDefault().language == "fr") {
                    "Vous devez faire une demande pour rejoindre la Box. Un gérant de $boxName étudiera ensuite la demande."
                } else {
                    "You must apply to join the Box. A manager from $boxName will then study the request."
                }

                // The Send button shows the spinner and first asks whether a pending request
                // already exists; if one does, alreadyRequestModal is shown. The dialog is
                // cancelled right after the check starts, without waiting for its answer.
                confirmationDialog = MaterialDialog(mContext)
                        .title(R.string.Private_Box)
                        .message(text = boxRequestModalTxt)
                        .positiveButton(R.string.Send, click = {
                            isHidden(mProgressBar, false)

                            Api.box.isPendingRequestExists(boxID, userID) { exist ->
                                if (exist) {
                                    alreadyRequestModal(box)
                                } else {
                                    // The pending request stores the user ID and the current time
                                    // under "userID" and "date".
                                    val data = HashMap<String, Any>()
                                    data["userID"] = userID
                                    data["date"] = Date()

                                    Api.box.addPendingRequest(boxID, data) {
                                        mProgressBar.visibility = View.GONE
                                        StyleableToast
                                                .makeText(mContext, mContext.getString(R.string.The_request_has_been_sent), Toast.LENGTH_LONG, R.style.StriveeToastRed).show()
                                        // Navigation here mirrors continueNormal, but the user's
                                        // box is not changed because the request still waits for a
                                        // manager.
                                        when {
                                            fromPage == "normalRegister" -> {
                                                // This cast throws a ClassCastException if fromPage
                                                // does not match the activity that actually hosts
                                                // the fragment.
                                                val activity = mContext as RegisterActivity
                                                activity.goToMainActivity()
                                            }
                                            fromPage == "facebookRegister" -> {
                                                val activity = mContext as SelectBoxActivity
                                                activity.goToMainActivity()
                                            }
                                            else -> activity!!.finish()
                                        }
                                    }
                                }
                            }
                            confirmationDialog.cancel()
                        })
                        .negativeButton(R.string.Cancel, click = {
                            confirmationDialog.cancel()
                        })

                confirmationDialog.show()
            }
        }
    }

    // User has already made a request to join the box before
    fun alreadyRequestModal(box: Box?){
        mProgressBar.visibility = View.GONE

        if (box != null) {
            val boxName = box.name
            if (boxName != null) {
                // Same language rule as approvalModal: "fr" gets French, anything else gets
                // English.
                val boxRequestModalTxt = if (Locale.getDefault().language == "fr") {
                    "Vous avez déjà formulé une demande pour rejoindre ${boxName}.\nUne notification vous sera envoyée quand les gérants auront étudié la demande."
                } else {
                    "You've already made a request to join ${boxName}.\nA notification will be sent to you when the managers have studied the request."
                }
                // Reuses the blockedDialog field, so its Ok lambda cancels this dialog.
                blockedDialog = MaterialDialog(mContext)
                        .title(text = "Hum...")
                        .message(text = boxRequestModalTxt)
                        .positiveButton(text = "Ok", click = {
                            blockedDialog.cancel()
                        })

                blockedDialog.show()
            }
        }
    }

    // Normal continue, if the user can join a public, approved or code box
    fun continueNormal(box: Box?){
        if (box != null) {
            val boxId = box.id
            val boxName = box.name

            if (boxId != null && boxName != null) {
                // The title is the Join string, a space, the box name, then the question_mark
                // string, for example "Join" + " " + name + "?".
                confirmationDialog = MaterialDialog(mContext)
                        .title(text = mContext.getString(R.string.Join) + " " + boxName + mContext.getString(R.string.question_mark))
                        .message(R.string.description_join_box)
                        .positiveButton(R.string.Continue, click = {

                            val date = Calendar.getInstance().time

                            val data = HashMap<String, Any>()
                            data["boxId"] = boxId
                            data["boxName"] = boxName
                            data["boxDateJoined"] = date

                            Api.user.updateInfos(data) {
                                // The stored prog entries are cleared before the new box values
                                // are written, so values kept for the previous box do not carry
                                // over.
                                SettingService.removeObjects(arrayOf(SettingService.Keys.progID, SettingService.Keys.progName, SettingService.Keys.progColor, SettingService.Keys.progPublishInfo))

                                SettingService.boxID = boxId
                                SettingService.boxName = boxName

                                // update settings and premium when the user join a Premium Box & eventually reset to free Box
                                val isPremiumBox = box.optionAscend
                                // A null optionAscend leaves the premium state as it is. True
                                // marks the box as premium, and false lets PremiumHelper reset a
                                // previous premium box if needed.
                                if (isPremiumBox != null) {
                                    if (isPremiumBox) {
                                        PremiumHelper.setPremiumBox(true)
                                    } else {
                                        PremiumHelper.resetPremiumBoxIfNeeded(mContext, false)
                                    }
                                }

                                when {
                                    fromPage == "normalRegister" -> {
                                        val activity = mContext as RegisterActivity
                                        activity.goToMainActivity()
                                    }
                                    fromPage == "facebookRegister" -> {
                                        val activity = mContext as SelectBoxActivity
                                        activity.goToMainActivity()
                                    }
                                    else -> {
                                        // Only this branch, a change of box outside registration,
                                        // updates open scores, posts ChangeBoxEvent to EventBus
                                        // subscribers, shows the toast and finishes the activity.
                                        Api.open.updateUserBoxInOpenScores(boxId, boxName)

                                        val event = ChangeBoxEvent()
                                        event.boxId = box.id
                                        event.boxName = box.name
                                        EventBus.getDefault().post(event)

                                        StyleableToast
                                                .makeText(mContext, mContext.getString(R.string.New_Box_configured), Toast.LENGTH_LONG, R.style.StriveeToastRed).show()
                                        activity!!.finish()
                                    }
                                }
                            }
                            confirmationDialog.cancel()
                        })
                        .negativeButton(R.string.CANCEL, click = {
                            confirmationDialog.cancel()
                        })

                confirmationDialog.show()
            }
        }
    }

    // Verify Box limit when the user validates and make the action in completed()
    private fun verifyAthletesLimitAndContinue(box: Box, completed: () -> Unit) {
        // A null athletesLimit means the box has no cap, so the next step runs without querying
        // the user count.
        val maxUsersInBox = box.athletesLimit

        // Si pas de limite, on continue direct
        if (maxUsersInBox == null) {
            completed()
        } else {
            // If the box has no id, neither the full-box alert nor the completion runs.
            box.id?.let { boxId ->
                Api.user.observeNbUsersFromBoxID(boxId) { nbUsers ->
                    // On vérifie que la box n'est pas pleine. Si pleine, message d'erreur, si non, on continue
                    if (nbUsers >= maxUsersInBox) {
                        // Alerter
                        confirmationDialog = MaterialDialog(mContext)
                                .title(text = "Hum...")
                                .message(R.string.Box_is_full_desc)
                                .positiveButton(text = "Ok", click = {
                                    confirmationDialog.cancel()
                                })

                        confirmationDialog.show()
                        isHidden(mProgressBar, true)
                    } else {
                        completed()
                    }
                }
            }
        }
    }

    private fun resetView() {
        // Clearing the text also fires the TextWatcher, which disables the button again; the
        // direct call below sets the same state.
        mCodeText.setText("")
        disableContinueButton()
    }

    @SuppressLint("NewApi")
    internal fun enableContinueButton() {
        // 255 is full opacity. Together with isSendEnable it marks the button as active;
        // disableContinueButton dims it to 120 out of 255.
        mContinueButton.background.alpha = 255
        isSendEnable = true

    }

    @SuppressLint("NewApi")
    internal fun disableContinueButton() {
        mContinueButton.background.alpha = 120
        isSendEnable = false
    }
}
