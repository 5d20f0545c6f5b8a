/*
 * Shows a workout's coaches notes and, when the intent allows it, lets the user edit and save
 * them. Intent extras supply the text, the workout id and the mode flags, and updateInfo copies
 * the text into both the display and edit views. The edit and save buttons share toggleAction,
 * which swaps the layout between read and edit mode through toggleView. When the user leaves edit
 * mode with changed, non-empty text, it writes the note through Api.wod and posts a
 * ChangeCoachesNotesEvent on EventBus. isEdition holds the current mode and is flipped after every
 * toggleView.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.ChangeCoachesNotesEvent
import org.greenrobot.eventbus.EventBus

class CoachesNotesActivity : AppCompatActivity() {

    internal lateinit var noteText: TextView
    private lateinit var backgroundNoteView: RelativeLayout
    private lateinit var editNoteText: TextView
    private lateinit var cancelButton: TextView
    internal lateinit var saveButton: TextView
    private lateinit var editButton: Button
    private lateinit var editionLayout: RelativeLayout
    private var coachesNotes = ""
    private var workoutID = ""
    /**
     * Defaults to true, so without the extra the edit button stays hidden.
     */
    private var viewOnly = true
    private var isCoachingTips = false

    internal lateinit var mTitle: TextView
    /**
     * False means read mode. toggleView reads this field before it is flipped, so it takes the
     * branch for the mode being left.
     */
    private var isEdition = false

    private var mContext: Context? = null

    companion object {
        private const val TAG = "LogSetWorkoutActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coachesnotes)

        mContext = this

        val incomingIntent: Intent = intent
        // Fills the fields before the views are bound, because updateInfo below reads them.
        getIntentInfo(incomingIntent)

        mTitle = findViewById(R.id.titleActivity)
        backgroundNoteView = findViewById(R.id.backgroundNoteView)
        noteText = findViewById(R.id.noteText)
        editNoteText = findViewById(R.id.editNoteText)
        cancelButton = findViewById(R.id.cancelButton)
        saveButton = findViewById(R.id.saveButton)
        editButton = findViewById(R.id.editButton)
        editionLayout = findViewById(R.id.editionLayout)
        mTitle.text = this.getString(R.string.Coaches_Notes)

        val back: ImageView = findViewById(R.id.backArrow)

        back.setOnClickListener {
            Log.d(TAG, "onClick: navigating back to Profile activity")
            finish()
        }
        cancelButton.setOnClickListener { cancelAction() }
        saveButton.setOnClickListener { toggleAction() }
        editButton.setOnClickListener { toggleAction() }

        updateInfo()

        // Overrides what updateInfo set: the edit button is disabled and hidden whatever viewOnly
        // says, and the title changes.
        if (isCoachingTips) {
            editButton.isEnabled = false
            editButton.isHidden(true)
            mTitle.text = "Coaching tips"
        }

    }

    private fun getIntentInfo(incomingIntent: Intent) {
        coachesNotes = incomingIntent.getStringExtra("coachesNotes")
            ?: ""
        workoutID = incomingIntent.getStringExtra("workoutID") ?: ""
        viewOnly = incomingIntent.getBooleanExtra("viewOnly", true)
        isCoachingTips = incomingIntent.getBooleanExtra(
            "isCoachingTips",
            false
        )
    }

    private fun updateInfo() {
        noteText.text = coachesNotes
        editNoteText.text = coachesNotes
        // Save is hidden in both branches, so the screen always opens in read mode. Only the edit
        // button depends on viewOnly.
        if (!viewOnly) {
            saveButton.isHidden(true)
            editButton.isHidden(false)
        } else {
            saveButton.isHidden(true)
            editButton.isHidden(true)
        }
    }

    private fun toggleAction() {
        toggleView()
        // isEdition still holds the old mode here, so true means save was pressed to leave edit
        // mode. Blank or unchanged text is not saved, but the view still goes back to read mode.
        if (isEdition) {
            if (editNoteText.text != null) {
                if (editNoteText.text.toString() != "") {
                    val newNote: String = editNoteText.text.toString()
                    if (newNote != coachesNotes) {
                        coachesNotes = newNote
                        val data: HashMap<String, Any> = HashMap()
                        data["coachesNotes"] = newNote
                        // The display text and the event are updated at once, without waiting for
                        // this call. The callback only logs.
                        Api.wod.updateWod(workoutID, data) {
                            Log.d(TAG, "Coaches Notes well updated!")
                        }
                        noteText.text = newNote
                        val message = ChangeCoachesNotesEvent()
                        message.workoutID = workoutID
                        message.newNote = newNote
                        EventBus.getDefault()
                            .post(message)
                    }
                }
            }
        }
        isEdition = !isEdition
    }

    /**
     * Puts the last saved text back into the editor, dropping the edits, and then returns to read
     * mode.
     */
    private fun cancelAction() {
        editNoteText.text = coachesNotes
        toggleView()
        isEdition = !isEdition
    }

    private fun toggleView() {
        // Entering edit mode hides the note, shows the editor and save button, focuses the editor
        // and asks for the soft keyboard. Leaving edit mode reverses this and hides the keyboard
        // using the editor's window token.
        if (!isEdition) {
            backgroundNoteView.isHidden(true)
            editNoteText.isHidden(false)
            saveButton.isHidden(false)
            editButton.isHidden(true)
            editionLayout.isHidden(false)
            editNoteText.requestFocus()
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editNoteText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            backgroundNoteView.isHidden(false)
            editNoteText.isHidden(true)
            saveButton.isHidden(true)
            editButton.isHidden(false)
            editionLayout.isHidden(true)
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editNoteText.windowToken, 0)
        }


    }
}
