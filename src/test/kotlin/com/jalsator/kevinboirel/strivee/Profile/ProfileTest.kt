/*
 * Drives the profile tab, the result screen of one's own workout and the account settings screen
 * through Robolectric, then checks what the screens show and what Firestore and Auth hold
 * afterwards. Each test starts from TestData.reset, signs in an athlete with
 * TestData.signedInAthlete, writes any extra documents, and calls TestData.idle after each step
 * because queued tasks complete on the main looper. Robolectric does not launch the activities the
 * app starts, so each test takes the recorded intent from the shadow, builds the next activity
 * from it, and hands any result back with receiveResult. To reach a settings page, openProfileTab,
 * openSettings, tapRow and page are called in that order.
 */
package com.jalsator.kevinboirel.strivee.Profile

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.jalsator.kevinboirel.strivee.Note.NoteActivity
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import com.jalsator.kevinboirel.strivee.Utils.DeviceInfoManager
import com.jalsator.kevinboirel.strivee.Wod.LogWorkoutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.Calendar
import java.util.Date

/** My profile tab, my results, and the settings screen (edit profile, password, contact). */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * Runs before every test, so no account, document or preference from an earlier test is seen
     * by this one.
     */
    @Before
    fun clean() = TestData.reset()

    /**
     * Kept in the companion so that other test classes can call it: it needs only the settings
     * activity and no state of this class.
     */
    companion object {
        /** Taps a row of the settings list as a user sees it (laid out first at TestData.tap's size, so it keeps its rows). */
        fun tapRow(settings: AccountSettingsActivity, row: Int) {
            val list = settings.findViewById<ListView>(R.id.listViewAccountSettings)
            TestData.layOutOnAPhone(list)
            // getChildAt counts only the attached rows, so the adapter position is offset by
            // firstVisiblePosition; when the list has not scrolled, row 3 is child 3.
            val view = list.getChildAt(row - list.firstVisiblePosition)
            TestData.tap(view)
            // After tap has checked that the row is shown and has a size, performItemClick sends
            // the item click to the list's listener with the row as both position and id.
            list.performItemClick(view, row, row.toLong())
            TestData.idle()
        }
    }

    private fun openProfileTab(): MainActivity {
        // The ACTION_MAIN intent starts the main screen as the launcher does, and setup takes it
        // through create, start, resume and visible.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        TestData.idle()
        // Switches to the profile tab through its bottom navigation item, and idle then lets the
        // fragment's Firestore reads complete.
        TestData.tap(main.findViewById(R.id.nav_profile))
        TestData.idle()
        return main
    }

    /**
     * Declared as a getter, so each use returns the Firestore instance that exists after the
     * reset, not one captured earlier.
     */
    private val db get() = FirebaseFirestore.getInstance()

    private fun data(collection: String, id: String): Map<String, Any?>? {
        // get() only queues the read, so the result is read after idle. Data is null when the
        // document does not exist, which the deletion checks rely on.
        val task = db.collection(collection).document(id).get()
        TestData.idle()
        return task.result!!.data
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** The profile's workouts tab list, laid out. */
    private fun workoutsList(main: MainActivity): RecyclerView {
        // Page 1 of the ViewPager2 is the workouts tab. FragmentStateAdapter tags its fragments
        // "f" plus the item id, so this tab is found as "f1" and the info tab as "f0".
        main.profileFragment.requireView().findViewById<ViewPager2>(R.id.viewpager).currentItem = 1
        TestData.idle()
        val list = main.profileFragment.childFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Measuring with zero specs and then laying out at 1080 by 1920 makes the RecyclerView
        // bind its view holders; until then findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list
    }

    /** A custom workout of mine with its result, as logging it leaves them. */
    private fun addMyWorkout(uid: String) {
        // Writes three linked documents: a workout that is the user's own (isUser true, concernID
        // set to the uid), the userresults link from the uid to it, and the score in wodresults.
        // The time result of 300.0 seconds later shows as 05:00.
        db.collection("wods").document("w1").set(hashMapOf("title" to "My Fran", "description" to "21-15-9",
            "resultType" to "time", "date" to Timestamp(Date()), "dateString" to "20240105", "isUser" to true, "concernID" to uid))
        db.collection("userresults").document("r1").set(hashMapOf("userID" to uid, "wodID" to "w1"))
        db.collection("wodresults").document("res1").set(hashMapOf("userID" to uid, "wodID" to "w1", "concernID" to uid, "isUser" to true,
            "result" to 300.0, "resultType" to "time", "rxMode" to true, "note" to "Felt good", "date" to Timestamp(Date()), "dateString" to "20240105"))
        TestData.idle()
    }

    /**
     * A depth-first search that returns the first AbsListView in the tree, or null if there is
     * none.
     */
    private fun findList(v: View): AbsListView? {
        if (v is AbsListView) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findList(v.getChildAt(i))?.let { return it }
        return null
    }

    /** Taps an entry of the bottom sheet on screen. */
    private fun pickSheetItem(title: String) {
        // The latest dialog's window is searched because the bottom sheet is shown as a dialog
        // with its entries in a list.
        val grid = findList(ShadowDialog.getLatestDialog().window!!.decorView)!!
        // first throws NoSuchElementException if no MenuItem has this title, so the test fails at
        // the missing entry.
        val pos = (0 until grid.adapter.count).first { (grid.adapter.getItem(it) as? MenuItem)?.title == title }
        // getView is called with no recycled view only to have a row view to pass; the grid's item
        // listener receives the position and id.
        grid.performItemClick(grid.adapter.getView(pos, null, grid), pos, grid.adapter.getItemId(pos))
        TestData.idle()
    }

    /** The menu icon of the profile opens the settings screen. */
    private fun openSettings(main: MainActivity): AccountSettingsActivity {
        TestData.tap(main.profileFragment.requireView().findViewById(R.id.profileMenu))
        // nextStartedActivityForResult removes the recorded start it returns, so each start can be
        // read only once.
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        val settings = Robolectric.buildActivity(AccountSettingsActivity::class.java, intent).setup().get()
        TestData.idle()
        return settings
    }

    /**
     * The reified T lets the fragment's class be tested at runtime. first throws if no such page
     * was added, and requireView throws if its view does not exist.
     */
    private inline fun <reified T : Fragment> page(settings: AccountSettingsActivity): View =
        settings.supportFragmentManager.fragments.first { it is T }.requireView()

    /**
     * Throws on the cast unless the latest dialog is an AppCompat AlertDialog.
     */
    private fun alertMessage() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun backOnTheProfileScreenClosesIt() {
        TestData.signedInAthlete()
        // MainActivity is set up and then discarded; only the ProfileActivity is checked.
        Robolectric.buildActivity(MainActivity::class.java).setup() // the app is open before its profile screen
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        TestData.idle()
        // Back goes through the dispatcher, so any OnBackPressedCallback that the activity
        // registered runs first.
        profile.onBackPressedDispatcher.onBackPressed()
        assertTrue(profile.isFinishing)
    }

    @Test
    fun myProfileShowsMyInfoAndMyWorkouts() {
        // A stored null Fit Level is no Fit Level yet.
        val uid = TestData.signedInAthlete(fields = mapOf("size" to 175, "weight" to 725, "division" to "Masters",
            "region" to "Europe", "team" to "Reds", "fitlevel" to null))
        // Size 175 and weight 725 are stored as integers and are expected to read 1,75m and
        // 72,5kg, that is 175 / 100 and 725 / 10 with a comma separator.
        addMyWorkout(uid)

        val main = openProfileTab()
        val profile = main.profileFragment.requireView()
        // The first name and last name are expected on separate lines.
        assertEquals("Ann\nLee", text(profile, R.id.usernameText))
        assertEquals(listOf("Iron Box", "1,75m", "72,5kg", "Masters", "Europe", "Reds"),
            listOf(R.id.affiliatedText, R.id.sizeText, R.id.weightText, R.id.divisionText, R.id.regionText, R.id.teamText).map { text(profile, it) })

        val list = workoutsList(main)
        // Exactly one row is expected: the single workout that addMyWorkout stored.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("My Fran", text(list.findViewHolderForAdapterPosition(0)!!.itemView, R.id.titleText))
    }

    @Test
    fun myResultOpensFromTheWorkoutsTabAndIsEditedThenDeleted() {
        val uid = TestData.signedInAthlete()
        addMyWorkout(uid)
        val main = openProfileTab()
        // The tap goes to the row's parentLayout, not to the item's root view.
        TestData.tap(workoutsList(main).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.parentLayout))
        val request = shadowOf(main).nextStartedActivityForResult
        val result = Robolectric.buildActivity(ResultUserActivity::class.java, request.intent).setup().get()
        TestData.idle()
        val screen = result.window.decorView
        assertEquals("My Fran", text(screen, R.id.titleWodText))
        assertEquals("21-15-9", text(screen, R.id.descriptionWodText))
        assertEquals("Felt good", text(screen, R.id.noteText))
        // 300 seconds is 5 minutes and 0 seconds, which shows as 05:00.
        assertEquals("05:00", text(screen, R.id.resultWodText))

        // Edit the workout's text.
        TestData.tap(screen.findViewById<View>(R.id.parameters))
        // Each action first taps parameters to show the sheet again, so getLatestDialog finds the
        // sheet that is open now.
        pickSheetItem("Edit workout")
        val noteIntent = shadowOf(result).nextStartedActivityForResult.intent
        // The note screen gets the current title from the intent. Continue finishes it with a
        // result, which the test must forward by hand.
        val note = Robolectric.buildActivity(NoteActivity::class.java, noteIntent).setup().get()
        assertEquals("My Fran", note.findViewById<EditText>(R.id.titleText).text.toString())
        note.findViewById<EditText>(R.id.titleText).setText("My Fran 2")
        TestData.tap(note.findViewById<View>(R.id.continueButton))
        TestData.idle()
        assertTrue(note.isFinishing)
        // Forwarding the result code and intent runs the result screen's onActivityResult; the
        // next two checks show that this redraws the title and writes it to wods/w1.
        shadowOf(result).receiveResult(noteIntent, shadowOf(note).resultCode, shadowOf(note).resultIntent)
        TestData.idle()
        assertEquals("My Fran 2", text(screen, R.id.titleWodText))
        assertEquals("My Fran 2", data("wods", "w1")!!["title"])

        // Its score is edited on the log screen.
        TestData.tap(screen.findViewById<View>(R.id.parameters))
        pickSheetItem("Edit Score")
        val scoreIntent = shadowOf(result).nextStartedActivityForResult.intent
        // Only the intent is checked; LogWorkoutActivity is never built, so the score itself stays
        // the same.
        assertEquals(LogWorkoutActivity::class.java.name, scoreIntent.component!!.className)
        assertTrue(scoreIntent.getBooleanExtra("fromUserScore", false) && scoreIntent.getBooleanExtra("isEdition", false))

        // Delete it.
        TestData.tap(screen.findViewById<View>(R.id.parameters))
        pickSheetItem("Delete Workout")
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Idle lets the deletes started by the confirm button complete before the documents are
        // read back.
        TestData.idle()
        // The workout is the user's own, so the result, the workout and the link are all deleted.
        assertNull(data("wodresults", "res1")); assertNull(data("wods", "w1")); assertNull(data("userresults", "r1"))
        assertTrue(result.isFinishing)
    }

    @Test
    fun deletingACheckedBoxWorkoutRemovesOnlyMyResult() {
        val uid = TestData.signedInAthlete()
        // This is a box workout (isUser false, concernID is the box) that the athlete checked off;
        // result type "check" shows as "Checked".
        db.collection("wods").document("c1").set(hashMapOf("title" to "Mobility", "description" to "Stretch",
            "resultType" to "check", "date" to Timestamp(Date()), "dateString" to "20240105", "isUser" to false, "concernID" to TestData.BOX_ID))
        db.collection("userresults").document("r2").set(hashMapOf("userID" to uid, "wodID" to "c1"))
        db.collection("wodresults").document("cr").set(hashMapOf("userID" to uid, "wodID" to "c1", "concernID" to TestData.BOX_ID,
            "resultType" to "check", "checked" to true, "date" to Timestamp(Date()), "dateString" to "20240105"))
        TestData.idle()
        val main = openProfileTab()
        TestData.tap(workoutsList(main).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.parentLayout))
        val result = Robolectric.buildActivity(ResultUserActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        TestData.idle()
        assertEquals("Checked", text(result.window.decorView, R.id.resultWodText))
        TestData.tap(result.findViewById<View>(R.id.parameters))
        pickSheetItem("Delete Workout")
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        TestData.idle()
        assertNull(data("wodresults", "cr")); assertNull(data("userresults", "r2"))
        // Only the athlete's result and its link go; the box's workout document remains.
        assertEquals("Mobility", data("wods", "c1")!!["title"])
        assertTrue(result.isFinishing)
    }

    @Test
    fun editProfileSavesMyInfoAndAnEmailChangeAsksForMyPasswordAgain() {
        val uid = TestData.signedInAthlete()
        val main = openProfileTab()
        val settings = openSettings(main)
        // Row 1 of the settings list opens the edit-profile page; rows 3 and 7 are used later for
        // the password and contact pages.
        tapRow(settings, 1)
        val edit = page<EditProfileFragment>(settings)
        // While a page is open the settings list is hidden.
        assertFalse(settings.findViewById<View>(R.id.listViewAccountSettings).isShown)
        assertEquals("ann@example.com", text(edit, R.id.emailText))
        edit.findViewById<EditText>(R.id.teamText).setText("Blues")
        TestData.tap(edit.findViewById(R.id.birthdateText))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so 4 is May. Calendar.MONTH also counts from zero, so
        // the later check compares 4 with 4.
        picker.updateDate(1990, 4, 12)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        TestData.idle()
        TestData.tap(edit.findViewById(R.id.modifyButton))
        TestData.idle()
        assertEquals("Blues", data("users", uid)!!["team"])
        // The stored Timestamp is read back through a Calendar in the default time zone, the same
        // zone the picker used.
        val birthdate = Calendar.getInstance().apply { time = (data("users", uid)!!["birthdate"] as Timestamp).toDate() }
        assertEquals(listOf(1990, 4, 12), listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH).map { birthdate.get(it) })
        assertTrue(settings.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
        // The info page, tagged f0, shows the new team even though the settings result was never
        // forwarded to main.
        assertEquals("Blues", text(main.profileFragment.childFragmentManager.findFragmentByTag("f0")!!.requireView(), R.id.teamText))

        // A new email some minutes after signing in: Firebase wants the password again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        // A new settings activity is needed because the first one finished after saving.
        val settings2 = openSettings(main)
        tapRow(settings2, 1)
        val edit2 = page<EditProfileFragment>(settings2)
        edit2.findViewById<EditText>(R.id.emailText).setText("ann.lee@example.com")
        TestData.tap(edit2.findViewById(R.id.modifyButton))
        TestData.idle()
        // Saving a changed email writes nothing at once; first it shows a dialog with a password
        // field.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        dialog.getCustomView().findViewById<EditText>(R.id.passwordText).setText("wrong1")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        TestData.idle()
        // A wrong password leaves the Auth email and the users document unchanged and keeps the
        // dialog open for another try.
        assertEquals("ann@example.com", FirebaseAuth.getInstance().currentUser!!.email)
        assertEquals("ann@example.com", data("users", uid)!!["email"])
        assertTrue(dialog.isShowing)
        assertFalse(settings2.isFinishing)
        dialog.getCustomView().findViewById<EditText>(R.id.passwordText).setText("secret1")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        TestData.idle()
        // With the right password, the Auth account and the users document both get the new email,
        // and settings finishes.
        assertEquals("ann.lee@example.com", FirebaseAuth.getInstance().currentUser!!.email)
        assertEquals("ann.lee@example.com", data("users", uid)!!["email"])
        assertTrue(settings2.isFinishing)
    }

    /** The gallery's side of the picture picker: one PNG, with the MediaStore DATA column the app reads. */
    class PickedImages : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query, whatever its uri or projection, gets one row whose DATA column holds the
         * temp file's path.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(file.path)) }
        /**
         * Serves that same file read-only for any uri, for code that opens the picked content as a
         * stream.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "image/png"
        /**
         * The provider cannot be written to: insert returns null, and delete and update report 0
         * rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        /**
         * The test sets it before registering the provider; reading it before that throws
         * UninitializedPropertyAccessException.
         */
        companion object { lateinit var file: File }
    }

    /**
     * NATIVE graphics mode makes Bitmap compress and decode real pixels, so the 7 by 5 PNG decodes
     * back with a width of 7.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aNewProfilePictureIsUploadedAndItsAddressSaved() {
        val uid = TestData.signedInAthlete()
        PickedImages.file = File.createTempFile("avatar", ".png").apply {
            outputStream().use { Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Registers the provider under the authority gallery.test, which matches the content uri
        // returned to the app below.
        Robolectric.setupContentProvider(PickedImages::class.java, "gallery.test")
        val settings = openSettings(openProfileTab())
        tapRow(settings, 1)
        val edit = page<EditProfileFragment>(settings)
        TestData.tap(edit.findViewById(R.id.changeProfileImage))
        val pick = shadowOf(settings).nextStartedActivityForResult
        // The picker starts as a chooser, and the test answers it at once with RESULT_OK and a
        // gallery.test uri.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://gallery.test/images/1")))
        val avatar = edit.findViewById<ImageView>(R.id.profileImage)
        // The picture is not set at once, so the loop checks up to 100 times, 30 ms apart with
        // idle between, about three seconds in all; the assertion after it fails if the width
        // never reaches 7.
        for (i in 0 until 100) {
            if ((avatar.drawable as? BitmapDrawable)?.bitmap?.width == 7) break
            Thread.sleep(30); TestData.idle()
        }
        assertEquals(7, (avatar.drawable as BitmapDrawable).bitmap.width)
        TestData.tap(edit.findViewById(R.id.modifyButton))
        TestData.idle()
        // After saving, the download URL of the upload at profile_image/uid must equal the
        // profileImageUrl written to the users document.
        val stored = FirebaseStorage.getInstance().reference.child("profile_image/$uid").downloadUrl
        TestData.idle()
        assertEquals(stored.result.toString(), data("users", uid)!!["profileImageUrl"])
        assertTrue(settings.isFinishing)
    }

    @Test
    fun changePasswordNeedsTheCurrentPassword() {
        TestData.signedInAthlete(password = "secret1")
        val settings = openSettings(openProfileTab())
        tapRow(settings, 3)
        val form = page<ChangePasswordFragment>(settings)
        // Fills all three fields and taps continue. Each outcome appears in an AlertDialog whose
        // message alertMessage reads.
        fun submit(old: String, new: String, repeat: String) {
            form.findViewById<EditText>(R.id.oldPasswordText).setText(old)
            form.findViewById<EditText>(R.id.newPasswordText).setText(new)
            form.findViewById<EditText>(R.id.repeatPasswordText).setText(repeat)
            TestData.tap(form.findViewById(R.id.continueButton))
            TestData.idle()
        }
        // The steps are checked in order: a wrong old password, then a new password and repeat
        // that differ, then a valid change.
        submit("nope12", "better1", "better1")
        assertEquals(settings.getString(R.string.Password_not_correct), alertMessage())
        submit("secret1", "better1", "better2")
        assertEquals(settings.getString(R.string.Those_passwords_dont_match), alertMessage())
        submit("secret1", "better1", "better1")
        assertEquals(settings.getString(R.string.Password_updated), alertMessage())

        // Signing out and then in again shows that the change reached Auth: the old password now
        // fails and the new one works.
        FirebaseAuth.getInstance().signOut()
        val old = FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@example.com", "secret1")
        TestData.idle()
        assertFalse(old.isSuccessful)
        val new = FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@example.com", "better1")
        TestData.idle()
        assertTrue(new.isSuccessful)
    }

    @Test
    fun contactUsOpensAMailToSupportWithMyAccountAndDevice() {
        TestData.signedInAthlete()
        val settings = openSettings(openProfileTab())
        tapRow(settings, 7)
        // Contact uses a plain start, not a start for a result, so it is read with
        // nextStartedActivity.
        val chooser = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real mail intent in EXTRA_INTENT.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // SENDTO with a bare mailto: uri means only mail apps handle it; the recipients come from
        // EXTRA_EMAIL.
        assertEquals("mailto:", mail.dataString)
        assertEquals(listOf("support@app-support.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body must contain the account email and box name lines and end with
        // DeviceInfoManager.infosList.
        assertTrue(body.contains("Account email: ann@example.com\nBox name: Iron Box\n"))
        assertTrue(body.endsWith(DeviceInfoManager.infosList))
    }
}
