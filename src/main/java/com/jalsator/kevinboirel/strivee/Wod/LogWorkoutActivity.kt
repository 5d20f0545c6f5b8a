package com.jalsator.kevinboirel.strivee.Wod

import android.app.DatePickerDialog
import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.jalsator.kevinboirel.strivee.Model.OpenWorkout
import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutScore
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Model.UserPR
import com.jalsator.kevinboirel.strivee.Model.WodResult
import java.util.Date
import java.util.HashMap

class LogWorkoutActivity : AppCompatActivity() {

    private var isPrivate: Boolean = false
    private var isBenchmark: Boolean = false
    private var isEdition: Boolean = false
    /**
     * Reading this or any other lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mTitle: TextView

    private var fromUserScore: Boolean = false
    var fromScore: Boolean = false

    var isForTimeReps = false
    var rxMode = false
    /**
     * Unlike the other flags here, which start false, this one starts true.
     */
    private var checkedValue = true

    // Parametres d'enregistrement
    lateinit var log: WodResult
    var workoutType = ""

    // Affichage des parametres saisis
    private lateinit var mDateText: TextView
    private lateinit var mIconEditDate: ImageView

    private lateinit var mSwitchReps: SwitchCompat
    private lateinit var mRepsEditText: EditText
    private lateinit var mIsFortimeRepsText: TextView
    lateinit var mMinutesEditText: EditText
    lateinit var mSecondsEditText: EditText

    private lateinit var mRoundsEditText: EditText
    private lateinit var mDoubleEdit: LinearLayout
    private lateinit var mRoundsEdit: LinearLayout

    private lateinit var mRxButton: Button
    private lateinit var mScaledButton: Button

    private lateinit var noteText: EditText
    private lateinit var mParameters: ImageView

    internal lateinit var hintReps: TextView
    internal lateinit var hintRounds: TextView
    private lateinit var hintMinute: TextView
    internal lateinit var hintSecondes: TextView
    private lateinit var hintSimple: TextView

    // Bouton Save
    private lateinit var mSaveButton: Button
    private lateinit var deletePRText: TextView

    private lateinit var mLogRepsLayout: LinearLayout
    lateinit var mNormalEditText: EditText

    private lateinit var mModeBarLayout: LinearLayout
    private lateinit var mCheckedLayout: RelativeLayout
    private lateinit var mCheckedButton: Button
    private lateinit var mCheckedImage: ImageView


    private var boxProgram: String = ""
    private var mPRID = ""
    private var PRIDLinked: String = ""
    private var mUnitUsed = ""
    /**
     * Date() is read when the activity object is built, so until reassigned this holds that
     * creation time, not the time of any later save.
     */
    var dateToPR: Date = Date()

    var boxID: String = ""

    /**
     * Starts as an empty map rather than null, so lookups made before a real map is assigned
     * return null per key instead of failing.
     */
    var arrayBenchmark: Map<String, Any?> = HashMap()
    var benchmarkName: String = ""
    var wodID: String = ""
    private var arrayWodUser: Map<String, Any?> = HashMap()

    /**
     * Stays null until a dialog is assigned, so any use needs a null check.
     */
    private var confirmationDialog: MaterialDialog? = null

    private var mDateString: String? = null
    private var mDateSetListener: DatePickerDialog.OnDateSetListener? = null


    // Open workout
    var openWorkout: OpenWorkout? = null
    /**
     * Both open-workout fields stay null until assigned, so every read has to handle null.
     */
    var openWorkoutScore: OpenWorkoutScore? = null

    var currentUser: User = User()
    lateinit var mProgressBar: ProgressBar
    private lateinit var mContext: Context

    // Additional Program
    private var isAdditionalProgram: Boolean = false
    private var additionalTrackID: String = ""

    private var fromFitLevelAnalysis: Boolean = false
    private var FLAMovement = false
    private var FLABench = false
    private var FLAPRSet: UserPR? = null

    // FixedProg
    private var isFixedProg = false
    /**
     * Stays 0 until assigned.
     */
    private var dayFixedNb = 0

    // Track Type
    private var trackOption = specificOption.none
    /**
     * Track settings keep these defaults until reassigned.
     */
    private var trackType = progType.classic


    companion object {

        private const val TAG = "LogWorkoutActivity"

    }

}
