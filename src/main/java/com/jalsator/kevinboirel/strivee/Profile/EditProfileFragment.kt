/*
 * Shows and edits the signed-in user's profile: email, birthdate, height, weight, division,
 * region, team, unit system and picture. onCreateView binds the views and calls loadUserInfo,
 * whose callback fills the fields, records the loaded values in the *Hold fields and enables
 * saving. The dialogs built by initDialogs write picker choices into the text views and into size
 * (centimetres) and weight (tenths of a kilogram). saveChanges compares the current state with the
 * held values and finishes the activity when nothing differs; otherwise it may update the email
 * first, with a password dialog after a recent-login error, and then hands a map of every
 * filled-in field to the update service. On success it posts profile and unit events and finishes
 * the activity with RESULT_OK.
 */
package com.jalsator.kevinboirel.strivee.Profile

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.ChangeProfileInfoEvent
import com.jalsator.kevinboirel.strivee.Utils.ChangeUnitEvent
import com.jalsator.kevinboirel.strivee.Utils.convertLbsToKgs
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.dpToPx
import com.jalsator.kevinboirel.strivee.Utils.getLbsFromKgsWithOneDecimal
import com.jalsator.kevinboirel.strivee.Utils.removeKeyboard
import com.jalsator.kevinboirel.strivee.Utils.showFootAndInchesFromCm
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader
import com.muddzdev.styleabletoastlibrary.StyleableToast

import org.greenrobot.eventbus.EventBus

import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap

/**
 * Must be hosted by an AccountSettingsActivity, because the password dialog casts the context to
 * it; most state lives in fields shared by the view listeners, the dialog callbacks and
 * saveChanges.
 */
class EditProfileFragment : Fragment() {

    /**
     * Set to the hosting activity in onCreateView; dialogs, toasts and image loading read it, so
     * it must be assigned before initDialogs runs.
     */
    internal lateinit var mContext: Context
    private lateinit var mProfileImage: ImageView
    private lateinit var mTitle: TextView
    private lateinit var mChangeProfileImage: TextView
    lateinit var mEmailText: EditText
    private lateinit var mBirthdateText: TextView
    private lateinit var mSizeText: TextView
    private lateinit var mWeightText: TextView
    private lateinit var mDivisionText: TextView
    private lateinit var mRegionText: TextView
    private lateinit var mTeamText: EditText

    private lateinit var mModifyButton: Button
    private lateinit var mPasswordVerifText: EditText

    /**
     * saveChanges shows it only for the modify button, never for the back arrow.
     */
    internal lateinit var mProgressBar: ProgressBar

    private lateinit var mKgsButton: Button
    private lateinit var mLbsButton: Button
    private lateinit var modeBarLayout: LinearLayout

    /**
     * Holds the picked image's MediaStore path, or "" when that lookup throws; it is only logged.
     */
    private var urlPath = ""
    /**
     * These *Hold values are snapshots of what loadUserInfo received and stay empty or zero when
     * the record lacks the field; saveChanges compares against them to decide whether anything
     * changed.
     */
    private var emailHold = ""
    private var regionHold = ""
    private var teamHold = ""
    private var divisionHold = ""
    /**
     * False until the user record has loaded; while false, saveChanges does nothing, including
     * when called from the back arrow.
     */
    private var IsSendEnable = false

    /**
     * The stored unit, or "kgs" when the record has none; it picks the dialogs and display format
     * while unitSwitched is empty.
     */
    private var unitUsedHold = ""
    private var weightHold: Int = 0
    private var sizeHold = 0
    /**
     * Empty until a unit button is tapped, then "kgs" or "lbs"; once set it overrides unitUsedHold
     * and is sent as unitUsed.
     */
    private var unitSwitched = ""

    /**
     * These hold the last values confirmed in the dialogs; saveChanges rebuilds size or weight
     * from the metric ones only when that value is zero.
     */
    private var nbGrammes: Int? = null
    private var nbDecimamPounds: Int? = null
    private var nbKilos: Int? = null
    private var nbPounds: Int? = null
    /**
     * Tenths of a kilogram, e.g. 725 for 72.5 kg; 0 means unknown and is never sent.
     */
    private var weight = 0
    /**
     * Loaded from the record or picked; it is sent only after dateIsChanged becomes true.
     */
    private var birthdate: Date? = null
    private var nbCentimetres: Int? = null
    private var nbFeet: Int? = null
    private var nbInches: Int? = null
    private var nbMetres: Int? = null
    /**
     * Whole centimetres, e.g. 175 for 1.75 m; 0 means unknown and is never sent.
     */
    private var size = 0
    /**
     * Set in onAttach; updateUserInfo sets the result on it and finishes it after a successful
     * update.
     */
    private var mActivity: Activity? = null

    /**
     * Nullable, but onCreateView sets it to false; saveChanges unwraps it with !!, so it requires
     * the view to have been created.
     */
    private var dateIsChanged: Boolean? = null
    /**
     * Set only after a picked image has loaded; it tells the update service to upload
     * mProfileImage.
     */
    private var avaIsChanged = false
    private var birthdayIsChanged = false

    private var mImageUri: Uri? = null

    /////////// Age Picker ///////////
    private lateinit var mDateSetListener: DatePickerDialog.OnDateSetListener

    ///////// Dialog /////////
    private lateinit var divisionDialog: MaterialDialog
    private lateinit var regionDialog: MaterialDialog
    private lateinit var weightDialog: MaterialDialog
    private lateinit var weightLbsDialog: MaterialDialog
    private lateinit var sizeDialog: MaterialDialog
    private lateinit var sizeFeetDialog: MaterialDialog
    /**
     * Shown when the email update fails because it needs a recent login.
     */
    lateinit var passwordDialog: MaterialDialog

    /////////// Number Picker ///////////
    private var gValue: NumberPicker? = null
    /**
     * These picker references are captured when the dialogs are built and read with !! in the OK
     * handlers, so each OK relies on its layout containing both picker ids.
     */
    private var kgValue: NumberPicker? = null
    private var poundsValue: NumberPicker? = null
    private var poundsDecimalValue: NumberPicker? = null
    private var sizeValue: NumberPicker? = null
    private var sizeCmValue: NumberPicker? = null
    private var feetValue: NumberPicker? = null
    private var inchesValue: NumberPicker? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_editprofile, container, false).apply {
            mProfileImage = findViewById(R.id.profileImage)
            mTitle = findViewById(R.id.titleActivity)
            mTitle.text = getString(R.string.Edit_Profile)
            mChangeProfileImage = findViewById(R.id.changeProfileImage)
            mEmailText = findViewById(R.id.emailText)
            mBirthdateText = findViewById(R.id.birthdateText)
            mSizeText = findViewById(R.id.sizeText)
            mWeightText = findViewById(R.id.weightText)
            mDivisionText = findViewById(R.id.divisionText)
            mRegionText = findViewById(R.id.regionText)
            mTeamText = findViewById(R.id.teamText)
            mModifyButton = findViewById(R.id.modifyButton)
            mProgressBar = findViewById(R.id.progressBar)
            mKgsButton = findViewById(R.id.kgsButton)
            mLbsButton = findViewById(R.id.lbsButton)
            modeBarLayout = findViewById(R.id.switchUnit)

            // Saving is blocked first, so nothing can be sent before loadUserInfo's callback
            // enables it.
            notEnableContinueButton()
            // activity!! throws if the fragment is not attached; setProfileImage, initDialogs and
            // the date dialog all read mContext, so it is assigned before them.
            mContext = activity!!
            dateIsChanged = false
            birthdayIsChanged = false

            mProgressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
            mProgressBar.visibility = View.GONE

            // Clips the unit switch to its background's outline, so the raised buttons follow that
            // shape.
            modeBarLayout.outlineProvider = ViewOutlineProvider.BACKGROUND
            modeBarLayout.clipToOutline = true

            setProfileImage()

            // The observer callback fills the fields and enables saving; until then the back arrow
            // and the modify button have no effect.
            loadUserInfo()

            findViewById<ImageView>(R.id.backArrow).setOnClickListener {
                Log.d(TAG, "onClick: navigating back to Profile activity")
                // The back arrow also saves; isBack true only keeps the progress bar hidden, and
                // the screen closes only through the finish calls inside saveChanges or
                // updateUserInfo.
                saveChanges(true)
            }

            mProfileImage.setOnClickListener { changePicture() }

            mChangeProfileImage.setOnClickListener { changePicture() }

            mModifyButton.setOnClickListener { saveChanges(false) }

            mBirthdateText.setOnClickListener {
                val cal = Calendar.getInstance()
                val year = cal.get(Calendar.YEAR)
                val month = cal.get(Calendar.MONTH)
                val day = cal.get(Calendar.DAY_OF_MONTH)
                // mDateSetListener is read only when this runs, by which time the assignment below
                // has happened; the picker opens on today, not on the stored birthdate.
                DatePickerDialog(mContext, R.style.DialogTheme, mDateSetListener, year, month, day).apply {
                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    colorizeDatePicker(datePicker)
                }.show()
            }

            // The calendar keeps the current time of day, and only the year, month and day come
            // from the picker. Both change flags become true, so saveChanges sends the birthdate
            // and counts it as a change even when the same day is picked again.
            mDateSetListener = DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                val calendar = Calendar.getInstance()
                calendar.set(year, month, day)
                val dateTemp = calendar.time
                birthdate = dateTemp
                if (birthdate != null) {
                    val date = DateHelper.dateToTextString(dateTemp, mContext)
                    dateIsChanged = true
                    birthdayIsChanged = true
                    mBirthdateText.text = date
                    mBirthdateText.setTextColor(resources.getColor(R.color.black))
                }
            }

            // Built after mContext is set, because the division and region dialogs take it
            // directly.
            initDialogs()

            mWeightText.setOnClickListener {
                // Example: with a loaded unit of "lbs" and no switch, the pound dialog opens;
                // after tapping kgs, unitSwitched is "kgs" and the kilogram dialog opens. Any unit
                // other than "lbs" counts as metric.
                if (unitSwitched == "") if (unitUsedHold == "lbs") weightLbsDialog.show() else weightDialog.show()
                else if (unitSwitched == "lbs") weightLbsDialog.show()
                else weightDialog.show()
            }

            // Height follows the weight unit: "lbs" selects feet and inches, and anything else
            // selects metres.
            mSizeText.setOnClickListener {
                if (unitSwitched == "") if (unitUsedHold == "lbs") sizeFeetDialog.show() else sizeDialog.show()
                else if (unitSwitched == "lbs") sizeFeetDialog.show()
                else sizeDialog.show()
            }

            mDivisionText.setOnClickListener { divisionDialog.show() }

            mRegionText.setOnClickListener { regionDialog.show() }

            // Only the display changes. size and weight stay in centimetres and tenths of a
            // kilogram, so size 175 and weight 725 show as 1,75m and 72,5kg.
            mKgsButton.setOnClickListener {
                unitSwitched = "kgs"
                showUnitButton(2)
                mSizeText.text = getSize(size, "kgs")
                mSizeText.setTextColor(resources.getColor(R.color.black))
                mWeightText.text = getWeight(weight, "kgs")
                mWeightText.setTextColor(resources.getColor(R.color.black))
            }

            // The same stored values are re-rendered through showFootAndInchesFromCm and
            // getLbsFromKgsWithOneDecimal; button 1 highlights lbs.
            mLbsButton.setOnClickListener {
                unitSwitched = "lbs"
                showUnitButton(1)
                mSizeText.text = getSize(size, "lbs")
                mSizeText.setTextColor(resources.getColor(R.color.black))
                mWeightText.text = getWeight(weight, "lbs")
                mWeightText.setTextColor(resources.getColor(R.color.black))
            }
        }

    /**
     * Looks up NumberPicker's declared field mSelectionDivider by reflection and replaces it with
     * a solid color drawable. If no such field exists, nothing happens; failures to set it are
     * printed, not thrown. The loop stops at the first match.
     */
    private fun setNumberPickerDividerColor(picker: NumberPicker, @ColorInt dividerColor: Int) {
        val pickerFields = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDivider") {
                pf.isAccessible = true
                try {
                    pf.set(picker, ColorDrawable(dividerColor))
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                break
            }
        }
    }

    /**
     * Each dialog is built once and shown again on every tap, so its pickers keep their last
     * position between openings.
     */
    private fun initDialogs() {
        initWeightDialog()
        initSizeDialog()
        initDivisionDialog()
        initRegionDialog()
        initPasswordDialog()
        initWeightLbsDialog()
        initSizeFeetDialog()
    }

    /**
     * OK reauthenticates with the loaded email and the typed password. Its callback calls
     * saveChanges(false) again, which retries the email update.
     */
    private fun initPasswordDialog() {
        passwordDialog = MaterialDialog(context!!)
                .customView(R.layout.dialogview_password)
                .title(text = "CONFIRMATION")
                .positiveButton(text = "OK") {
                    removeKeyboard(mContext as AccountSettingsActivity)
                    val password = mPasswordVerifText.text.toString()
                    Api.user.reauthUser(emailHold, password) { saveChanges(false) }
                    passwordDialog.cancel()
                }
                .negativeButton(R.string.CANCEL) { passwordDialog.cancel() }.apply {

                    getCustomView()?.let {
                        mPasswordVerifText = it.findViewById(R.id.passwordText)
                    }
                }
    }

    /**
     * Whole kilograms run from 25 to 250 plus one decimal from 0 to 9, so weight spans 250 to 2509
     * tenths. Example: picking 72 and 5 shows 72,5 kgs and sets weight to 725.
     */
    private fun initWeightDialog() {
        weightDialog = MaterialDialog(context!!)
            .customView(R.layout.number_picker_flow_rate)
            .title(R.string.Weight)
                .positiveButton(text = "OK") {
                    nbKilos = kgValue!!.value
                    nbGrammes = gValue!!.value
                    mWeightText.text = "${kgValue!!.value},${gValue!!.value} kgs"
                    mWeightText.setTextColor(resources.getColor(R.color.black))
                    weight = kgValue!!.value * 10 + gValue!!.value
                    weightDialog.cancel()
                }
                .negativeButton(R.string.CANCEL) { weightDialog.cancel() }.apply {

                getCustomView()?.findViewById<NumberPicker>(R.id.number_picker_flow_rate_value)?.apply {
                    setNumberPickerDividerColor(this, resources.getColor(R.color.smoothRed))
                    kgValue = this
                    minValue = 25
                    maxValue = 250
                    wrapSelectorWheel = false
                }

                getCustomView()?.findViewById<NumberPicker>(R.id.number_picker_flow_rate_decimal_value)?.apply {
                    setNumberPickerDividerColor(this, resources.getColor(R.color.smoothRed))
                    gValue = this
                    minValue = 0
                    maxValue = 9
                    wrapSelectorWheel = false
                }
            }
    }

    /**
     * Pounds run from 44 to 551 with one decimal; the text shows pounds, but weight is stored in
     * metric tenths.
     */
    private fun initWeightLbsDialog() {
        weightLbsDialog = MaterialDialog(context!!)
                .customView(R.layout.number_picker_flow_rate)
                .title(R.string.Weight)
                .positiveButton(text = "OK") {
                    nbPounds = poundsValue!!.value
                    nbDecimamPounds = poundsDecimalValue!!.value
                    mWeightText.text = "${nbPounds}.${nbDecimamPounds} lbs"
                    mWeightText.setTextColor(resources.getColor(R.color.black))
                    // The picked pounds become kilograms, scaled by ten and rounded before being
                    // stored in weight, which holds tenths of a kilogram like the kilogram dialog.
                    weight = (Math.round(convertLbsToKgs(nbPounds!!.toDouble() + (nbDecimamPounds!!*0.1)).times(10))).toInt()
                    weightLbsDialog.cancel()
                }
                .negativeButton(R.string.CANCEL) { weightLbsDialog.cancel() }.apply {

                    getCustomView()?.findViewById<NumberPicker>(R.id.number_picker_flow_rate_value)?.apply {
                        setNumberPickerDividerColor(this, resources.getColor(R.color.smoothRed))
                        poundsValue = this
                        minValue = 44
                        maxValue = 551
                        wrapSelectorWheel = false
                    }

                    getCustomView()?.findViewById<NumberPicker>(R.id.number_picker_flow_rate_decimal_value)?.apply {
                        setNumberPickerDividerColor(this, resources.getColor(R.color.smoothRed))
                        poundsDecimalValue = this
                        minValue = 0
                        maxValue = 9
                        wrapSelectorWheel = false
                    }
                }
    }

    /**
     * Metres are 1 or 2 and centimetres 0 to 99, so size spans 100 to 299. Example: picking 1 and
     * 5 shows 1,05 m and sets size to 105.
     */
    private fun initSizeDialog() {
        sizeDialog = MaterialDialog(context!!)
                .customView(R.layout.dialog_size)
                .title(R.string.Height)
                .positiveButton(text = "OK") {
                    nbMetres = sizeValue!!.value
                    nbCentimetres = sizeCmValue!!.value
                    // %02d keeps 5 centimetres as 05, so the text reads 1,05 rather than 1,5.
                    val cmText = String.format("%02d", nbCentimetres)
                    mSizeText.text ="${sizeValue!!.value},$cmText m"
                    mSizeText.setTextColor(resources.getColor(R.color.black))
                    size = sizeValue!!.value * 100 + sizeCmValue!!.value
                    sizeDialog.cancel()
                }
                .negativeButton(R.string.CANCEL) { sizeDialog.cancel() }.apply {

                getCustomView()?.findViewById<NumberPicker>(R.id.number_picker_flow_rate_value)?.apply {
                    setNumberPickerDividerColor(this, resources.getColor(R.color.smoothRed))
                    sizeValue = this
                    minValue = 1
                    maxValue = 2
                    wrapSelectorWheel = false
                }

                getCustomView()?.findViewById<NumberPicker>(R.id.number_picker_flow_rate_decimal_value)?.apply {
                    setNumberPickerDividerColor(this, resources.getColor(R.color.smoothRed))
                    sizeCmValue = this
                    minValue = 0
                    maxValue = 99
                    setFormatter { i -> String.format("%02d", i) }
                    wrapSelectorWheel = false
                }
            }
    }

    /**
     * Feet run from 3 to 7 and inches from 0 to 11, converted at 30.48 cm per foot and 2.54 cm per
     * inch. Example: 5 feet 10 inches gives 152.4 + 25.4 = 177.8, which doubleToRoundInt turns
     * into the whole-centimetre size. This path sets nbFeet and nbInches, not the metric nb
     * fields.
     */
    private fun initSizeFeetDialog() {
        sizeFeetDialog = MaterialDialog(context!!)
                .customView(R.layout.dialog_size_feet)
                .title(R.string.Height)
                .positiveButton(text = "OK") {
                    nbFeet = feetValue!!.value
                    nbInches = inchesValue!!.value
                    mSizeText.text ="$nbFeet' $nbInches\""
                    mSizeText.setTextColor(resources.getColor(R.color.black))
                    size = (nbFeet!! * 30.48 + nbInches!! * 2.54).doubleToRoundInt()
                    sizeFeetDialog.cancel()
                }
                .negativeButton(R.string.CANCEL) { sizeFeetDialog.cancel() }.apply {

                    getCustomView()?.findViewById<NumberPicker>(R.id.number_picker_flow_rate_value)?.apply {
                        setNumberPickerDividerColor(this, resources.getColor(R.color.smoothRed))
                        feetValue = this
                        minValue = 3
                        maxValue = 7
                        wrapSelectorWheel = false
                    }

                    getCustomView()?.findViewById<NumberPicker>(R.id.number_picker_flow_rate_decimal_value)?.apply {
                        setNumberPickerDividerColor(this, resources.getColor(R.color.smoothRed))
                        inchesValue = this
                        minValue = 0
                        maxValue = 11
                        wrapSelectorWheel = false
                    }
                }
    }

    /**
     * The chosen item's text is written into mDivisionText and turned black; saveChanges later
     * sends whatever that view shows unless it is the Add placeholder.
     */
    private fun initDivisionDialog() {
        divisionDialog = MaterialDialog(mContext)
            .title(text = "DIVISION")
                .listItemsSingleChoice(R.array.divisions) { _, _, text ->
                    mDivisionText.text = text
                    mDivisionText.setTextColor(resources.getColor(R.color.black))
                }
            .positiveButton(text = "OK") { it.dismiss() }
            .negativeButton(R.string.CANCEL) { it.dismiss() }
    }

    /**
     * Works like the division dialog, writing the chosen region into mRegionText.
     */
    private fun initRegionDialog() {
        regionDialog = MaterialDialog(mContext)
            .title(text = "REGION")
                .listItemsSingleChoice(R.array.regions){ _, _, text ->
                    mRegionText.text = text
                    mRegionText.setTextColor(resources.getColor(R.color.black))
                }
            .positiveButton(text = "OK") { it.dismiss() }
            .negativeButton(R.string.CANCEL) { it.dismiss() }
    }

    /**
     * Full opacity plus the flag that lets saveChanges act; it is called only at the end of
     * updateUserInfo(User).
     */
    private fun enableContinueButton() {
        mModifyButton.background.alpha = 255
        IsSendEnable = true
    }

    /**
     * Dims the button to alpha 120 and clears the flag, so saveChanges returns without doing
     * anything.
     */
    private fun notEnableContinueButton() {
        mModifyButton.background.alpha = 120
        IsSendEnable = false
    }

    /**
     * A null or empty stored value is treated as equal to the R.string.Add placeholder.
     */
    private fun validateTextViewDifference(textViewText: String?, textViewTextToCompare: String): Boolean =
            if (textViewText.isNullOrEmpty()) textViewTextToCompare == getString(R.string.Add) else textViewText == textViewTextToCompare

    /**
     * isBack only controls the progress bar: both the back arrow and the modify button run the
     * same comparison and save.
     */
    fun saveChanges(isBack: Boolean) {
        // The progress bar appears only for the modify button, and only when saving is allowed.
        if (!isBack && IsSendEnable) mProgressBar.isHidden(false)

        if (IsSendEnable) {
            // A zero size is rebuilt from the metric picker values, e.g. 1 and 75 give 175; an
            // imperial pick has already set size directly.
            if (size == 0) {
                if (nbMetres != null && nbCentimetres != null) {
                    size = nbMetres!! * 100 + nbCentimetres!!
                }
            }

            // Same fallback for weight, e.g. 72 kilograms and 5 tenths give 725.
            if (weight == 0) {
                if (nbKilos != null && nbGrammes != null) {
                    weight = nbKilos!! * 10 + nbGrammes!!
                }
            }

            val userInfoMap = HashMap<String, Any>()

            // Each text field is added only when it no longer shows the Add placeholder. Size and
            // weight also need a non-zero value, and team is added when non-empty. The map
            // therefore holds every filled-in field, not only the changed ones.
            if (mEmailText.text.toString() != getString(R.string.Add)) userInfoMap["email"] = mEmailText.text.toString()

            if (mSizeText.text.toString() != getString(R.string.Add))
                if (size != 0) userInfoMap["size"] = size

            if (mWeightText.text.toString() != getString(R.string.Add))
                if (weight != 0) userInfoMap["weight"] = weight

            if (mDivisionText.text.toString() != getString(R.string.Add)) userInfoMap["division"] = mDivisionText.text.toString()
            if (mRegionText.text.toString() != getString(R.string.Add)) userInfoMap["region"] = mRegionText.text.toString()
            if (mTeamText.text.toString() != "") userInfoMap["team"] = mTeamText.text.toString()
            if (dateIsChanged!! && birthdate != null) userInfoMap["birthdate"] = birthdate!!
            // A switched unit also fixes the height unit: lbs pairs with feet and kgs with cms.
            if (unitSwitched != "") {
                userInfoMap["unitUsed"] = unitSwitched
                if (unitSwitched == "lbs") userInfoMap["unitHeightUsed"] = "feet"
                else if (unitSwitched == "kgs") userInfoMap["unitHeightUsed"] = "cms"
            }

            if (emailHold == null) emailHold = ""

            // Nothing has changed when the picture, email, birthdate flag, size, weight, division,
            // region, team and unit all match the held values; then the activity just finishes.
            // Example: a division that never loaded (empty hold) and still shows Add counts as
            // unchanged.
            if (!avaIsChanged
                    && emailHold == mEmailText.text.toString()
                    && !birthdayIsChanged
                    && sizeHold == size
                    && weightHold == weight
                    && validateTextViewDifference(divisionHold, mDivisionText.text.toString())
                    && validateTextViewDifference(regionHold, mRegionText.text.toString())
                    && teamHold == mTeamText.text.toString() && unitSwitched == "") {

                activity!!.finish()
                if (!isBack) mProgressBar.visibility = View.GONE
                Log.d(TAG, "saveChanges: + pas de changements a faire")
            } else {
                val currentUser = Api.user.getCurrentUser()

                if (currentUser != null) {

                    // The email is updated first only when it differs from the held one and no
                    // linked provider has the id facebook.com; otherwise the map goes straight to
                    // updateUserInfo. When there is no current user, nothing further happens.
                    var provider = "Firebase"
                    for (profile in currentUser.providerData) {
                        if (profile.providerId == "facebook.com") provider = "facebook.com"
                    }

                    if (emailHold != mEmailText.text.toString() && provider != "facebook.com") {
                        currentUser.updateEmail(mEmailText.text.toString()).addOnCompleteListener { task ->
                            if (task.isSuccessful) {

                                updateUserInfo(isBack, avaIsChanged, userInfoMap)
                                // SettingService gets the new address only after the email update
                                // succeeds, right after the profile update has been started.
                                SettingService.mail = mEmailText.text.toString()

                                updateSharedPrefUnit()

                            } else {
                                Log.e(TAG, "onComplete: Failed=" + task.exception!!.message)

                                // Only this exact message opens the password dialog. Any other
                                // failure hides the progress bar and shows the message.
                                if (task.exception!!.message == "This operation is sensitive and requires recent authentication. Log in again before retrying this request.") {
                                    mProgressBar.visibility = View.GONE
                                    passwordDialog.show()
                                } else {
                                    mProgressBar.visibility = View.GONE
                                    StyleableToast.makeText(mContext, task.exception!!.message.toString(), Toast.LENGTH_LONG, R.style.StriveeToastRed).show()
                                }
                            }
                        }
                    } else updateUserInfo(isBack, avaIsChanged, userInfoMap)
                }
            }
            Log.d(TAG, "saveChanges: + $userInfoMap")
        }
    }

    /**
     * Passes the picture flag, mProfileImage and the field map to the update service. On success
     * it notifies listeners and closes the screen; on failure it shows the message and leaves the
     * screen open.
     */
    private fun updateUserInfo(isBack: Boolean, avaIsChanged: Boolean, userInfoMap: MutableMap<String, Any>) {
        Api.authService.updateUserInformation(avaIsChanged, mProfileImage, userInfoMap, {

            StyleableToast.makeText(mContext, App.appContext.getString(R.string.All_changes_saved), Toast.LENGTH_LONG, R.style.StriveeToastRed).show()

            if (!isBack) mProgressBar.visibility = View.GONE

            updateSharedPrefUnit()

            // This extra reaches whoever started the activity, through setResult below.
            val returnIntent = Intent()
            returnIntent.putExtra("delegateName", "refreshUserInfo")

            Log.d(TAG, "updateUserInfo: @@@@ UPDATED ")

            // Inside apply, weight and the other names refer to the event, so the fragment's
            // values are read through this@EditProfileFragment. The event carries weight in tenths
            // of a kilogram and height in centimetres. Age is set only when a birthdate exists.
            EventBus.getDefault().post(ChangeProfileInfoEvent().apply {
                birthdate?.let { age = getAge(it) }
                weight = this@EditProfileFragment.weight
                height = this@EditProfileFragment.size
                division = mDivisionText.text.toString()
                region = mRegionText.text.toString()
                team = mTeamText.text.toString()
            })

            // Finishes only when onAttach received an Activity; otherwise it only logs.
            if (mActivity != null) {
                mActivity!!.setResult(Activity.RESULT_OK, returnIntent)
                mActivity!!.finish()
            } else if (activity != null) Log.d(TAG, "onSuccess: BHN959")

        }, { errorMessage ->
            StyleableToast.makeText(mContext, errorMessage, Toast.LENGTH_LONG, R.style.StriveeToastRed).show()
            if (!isBack) mProgressBar.visibility = View.GONE
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) mActivity = context
    }

    /**
     * Counts whole years. The result is one less when today's month and day come before the
     * birthday's month and day.
     */
    private fun getAge(birthdate: Date): String {
        val calendar = GregorianCalendar()
        calendar.time = birthdate
        val yearBirth = calendar[Calendar.YEAR]
        val monthOfYearBirth = calendar[Calendar.MONTH]
        val dayOfMothBirth = calendar[Calendar.DAY_OF_MONTH]
        // birthDay is a fresh Calendar that keeps the current time but takes the birth year, month
        // and day, so only those three fields take part in the comparison.
        val birthDay = Calendar.getInstance()
        val today = Calendar.getInstance()
        birthDay[yearBirth, monthOfYearBirth] = dayOfMothBirth
        var age = today[Calendar.YEAR] - birthDay[Calendar.YEAR]
        // Example: a year difference of 30, with today in month index 3 and the birthday in month
        // index 5, gives 29. The same month with today on day 10 and the birthday on day 12 also
        // gives 29.
        if (today[Calendar.MONTH] < birthDay[Calendar.MONTH]
                || (today[Calendar.MONTH] == birthDay[Calendar.MONTH] && today[Calendar.DAY_OF_MONTH] < birthDay[Calendar.DAY_OF_MONTH])) age--
        return age.toString()
    }

    /**
     * Opens a chooser for any image content; the result arrives in onActivityResult under
     * IMAGE_GALLERY_REQUEST.
     */
    private fun changePicture() {
        val photoPickerIntent = Intent()
        photoPickerIntent.type = "image/*"
        photoPickerIntent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), IMAGE_GALLERY_REQUEST)
    }

    /**
     * Only a successful result for this request that carries a URI is handled; anything else is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IMAGE_GALLERY_REQUEST && resultCode == Activity.RESULT_OK
                && data != null && data.data != null && requestCode == IMAGE_GALLERY_REQUEST) {

            mImageUri = data.data

            // getRealPathFromUri throws if the provider has no MediaStore DATA column for this
            // URI; the path is only logged, so it is then left empty.
            urlPath = try {
                getRealPathFromUri(mContext, data.data)
            } catch (e: Exception) {
                ""
            }

            Log.d(TAG, "onActivityResult: $urlPath")
            try {
                // The decoded bitmap is not kept. The call only makes an unreadable URI throw
                // IOException, which leaves the old picture shown and avaIsChanged false.
                MediaStore.Images.Media.getBitmap(mContext.contentResolver, data.data)
                UniversalImageLoader.setImage(mImageUri.toString(), mProfileImage, null, "", mContext)
                avaIsChanged = true
            } catch (e: IOException) {
                Log.i("TAG", "Some exception $e")
            }
        }
    }

    /**
     * Shows a drawable-scheme image until the loaded user's profileImageUrl replaces it.
     */
    private fun setProfileImage() {
        Log.d(TAG, "setProfileImage: setting profile image.")
        UniversalImageLoader.setImage("drawable://2131230813", mProfileImage, null, "", mContext)
    }

    /**
     * Each callback runs updateUserInfo(User), which fills the fields and holds again.
     */
    private fun loadUserInfo() {
        Api.user.observeCurrentUser {
            updateUserInfo(it)
        }
    }

    /**
     * Fields are filled only from non-null, non-empty values, so missing ones keep their
     * placeholder text and empty holds. The unit is resolved first because the size and weight
     * formatting depend on unitUsedHold. Saving is enabled at the end.
     */
    private fun updateUserInfo(currentUser: User) {

        if (currentUser.profileImageUrl != "default") UniversalImageLoader.setImage(currentUser.profileImageUrl, mProfileImage, null, "", mContext)

        // Only "lbs" changes the highlighted button; any other stored unit leaves the buttons as
        // they are.
        if (currentUser.unitUsed != null) {
            unitUsedHold = currentUser.unitUsed!!
            if (currentUser.unitUsed == "lbs") showUnitButton(1)
        }

        if (currentUser.unitUsed == null) unitUsedHold = "kgs"

        if (currentUser.email != null && currentUser.email != "") {
            mEmailText.setText(currentUser.email)
            emailHold = currentUser.email!!
        }
        if (currentUser.region != null && currentUser.region != "") {
            mRegionText.setTextColor(resources.getColor(R.color.black))
            mRegionText.text = currentUser.region
            regionHold = currentUser.region!!
        }
        if (currentUser.division != null && currentUser.division != "") {
            mDivisionText.setTextColor(resources.getColor(R.color.black))
            mDivisionText.text = currentUser.division
            divisionHold = currentUser.division!!
        }
        if (currentUser.team != null && currentUser.team != "") {
            mTeamText.setText(currentUser.team)
            teamHold = currentUser.team!!
        }
        // size and its hold get the same value, so an unedited height compares equal in
        // saveChanges.
        if (currentUser.size != null) {
            size = currentUser.size!!
            sizeHold = currentUser.size!!

            mSizeText.text = getSize(currentUser.size!!, unitUsedHold)
            mSizeText.setTextColor(resources.getColor(R.color.black))
        }
        if (currentUser.weight != null) {
            weight = currentUser.weight!!
            weightHold = currentUser.weight!!

            mWeightText.text = getWeight(currentUser.weight!!, unitUsedHold)
            mWeightText.setTextColor(resources.getColor(R.color.black))
        }
        if (currentUser.birthdate != null) {
            val date = DateHelper.dateToTextString(currentUser.birthdate!!, mContext)
            mBirthdateText.text = date
            birthdate = currentUser.birthdate
            mBirthdateText.setTextColor(resources.getColor(R.color.black))
        }

        enableContinueButton()
    }

    /**
     * Saves and broadcasts the unit only when a button was tapped. It can run twice in one save:
     * once after the email update and once after the profile update.
     */
    private fun updateSharedPrefUnit() {
        if (unitSwitched != "") {
            SettingService.unitUsed = unitSwitched
            val changeUnitEvent = ChangeUnitEvent()
            changeUnitEvent.unit = unitSwitched
            EventBus.getDefault().post(changeUnitEvent)
        }
    }

    /**
     * 1 raises and highlights lbs and fades the kgs background to alpha 0 with gray text; any
     * other value does the reverse. The highlighted side always gets a freshly loaded drawable,
     * which undoes an earlier fade.
     */
    private fun showUnitButton(nbButton: Int) {
        if (nbButton == 1) {
            mLbsButton.elevation = dpToPx(15).toFloat()
            mKgsButton.elevation = 0f

            mLbsButton.background = ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview)
            mLbsButton.setTextColor(Color.BLACK)

            mKgsButton.background.alpha = 0
            mKgsButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))

        } else {
            mLbsButton.elevation = 0f
            mKgsButton.elevation = dpToPx(15).toFloat()

            mKgsButton.background = ContextCompat.getDrawable(mContext, R.drawable.round_button_stackview)
            mKgsButton.setTextColor(Color.BLACK)

            mLbsButton.background.alpha = 0
            mLbsButton.setTextColor(ResourcesCompat.getColor(resources, R.color.gray2, null))
        }
    }

    /**
     * taille is in centimetres. For "kgs" it is split into metres and a two-digit centimetre part
     * joined by a comma: 175 gives 1,75m and 105 gives 1,05m. Any other unit goes through
     * showFootAndInchesFromCm.
     */
    private fun getSize(taille: Int, unit: String): String =
            if (unit == "kgs") {
                val metres = taille / 100
                val centimetres = taille % 100
                (if (centimetres < 10) "${metres},0${centimetres}" else "${metres},${centimetres}") + "m"
            } else showFootAndInchesFromCm(taille)

    /**
     * poids is in tenths of a kilogram: 725 gives 72,5kg and 720 gives 72kg. Any other unit passes
     * kilograms (poids / 10.0, e.g. 72.5) to getLbsFromKgsWithOneDecimal and appends lb.
     */
    private fun getWeight(poids: Int, unit: String): String =
            if (unit == "kgs") {
                val grammes = poids % 10
                val kilos = (poids - grammes) / 10
                if (grammes == 0) "${kilos}kg" else "${kilos},${grammes}kg"
            } else "${getLbsFromKgsWithOneDecimal(poids / 10.0)} lb"

    companion object {

        internal val TAG = "EditeProfileFragment"

        /**
         * Request code that onActivityResult matches; results under any other code are ignored
         * there.
         */
        const val IMAGE_GALLERY_REQUEST = 20

        /**
         * Finds the day, month and year pickers through the platform's own ids. The non-null casts
         * throw unless the DatePicker contains NumberPicker children with those ids.
         */
        fun colorizeDatePicker(datePicker: DatePicker) {
            val system = Resources.getSystem()
            val dayId: Int = system.getIdentifier("day", "id", "android")
            val monthId: Int = system.getIdentifier("month", "id", "android")
            val yearId: Int = system.getIdentifier("year", "id", "android")

            val dayPicker = datePicker.findViewById<View>(dayId) as NumberPicker
            val monthPicker = datePicker.findViewById<View>(monthId) as NumberPicker
            val yearPicker = datePicker.findViewById<View>(yearId) as NumberPicker

            setDividerColor(dayPicker)
            setDividerColor(monthPicker)
            setDividerColor(yearPicker)
        }

        /**
         * Sets mSelectionDivider to smoothRed by reflection. The loop body does not use i, so the
         * same field is set once per child, and a picker with no children is left unchanged.
         * Failures are logged as warnings.
         */
        private fun setDividerColor(picker: NumberPicker?) {

            if (picker == null) return

            val count = picker.childCount

            for (i in 0 until count) {

                try {

                    val dividerField = picker.javaClass.getDeclaredField("mSelectionDivider")
                    dividerField.isAccessible = true
                    dividerField.set(picker, ColorDrawable(picker.resources.getColor(R.color.smoothRed)))
                    picker.invalidate()

                } catch (e: Exception) {
                    Log.w("setDividerColor", e)
                }
            }
        }

        /**
         * Reads the MediaStore DATA column from the first row for the URI. It throws when the
         * context, URI or cursor is null, when the column is absent, or when there is no row, and
         * the cursor is closed in every case; onActivityResult catches these throws.
         */
        fun getRealPathFromUri(context: Context?, contentUri: Uri?): String {
            var uri: String
            var cursor: Cursor? = null
            try {
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                cursor = context!!.contentResolver.query(contentUri!!, proj, null, null, null)
                val columnIndex: Int = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor.moveToFirst()
                uri = cursor.getString(columnIndex)
            } finally {
                cursor?.close()
            }
            return uri
        }
    }
}
