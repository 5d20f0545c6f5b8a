/*
 * Robolectric tests that tap through the box-joining screens as a user would and then read
 * Firestore back to check what was written. setUp resets TestData, signs in an athlete and stores
 * the searchable box list. Each test writes the box documents it needs with box() before opening a
 * screen. Every helper that writes or reads Firestore calls TestData.idle afterwards, and the
 * readers depend on their success listener having run by then. The dialog helpers act on whichever
 * dialog was shown last, so each step must open its dialog before the helper is called.
 */
package com.jalsator.kevinboirel.strivee.Box

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Login.RegisterActivity
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.jalsator.kevinboirel.strivee.Profile.AccountSettingsActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.TestData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Joining a box, by name or code, asking approval, going independent, the waiting list. */
@RunWith(RobolectricTestRunner::class)
class BoxMembershipTest {

    /**
     * A getter, so every access calls getInstance afresh instead of holding one instance in the
     * test object.
     */
    private val db get() = FirebaseFirestore.getInstance()
    /**
     * Set in setUp from signedInAthlete; users/uid is the document every userDoc assertion reads.
     */
    private lateinit var uid: String

    @Before
    fun setUp() {
        TestData.reset()
        uid = TestData.signedInAthlete()
        // The list is a single JSON string of objects with keys n and id; pickBox filters against
        // these entries, so typing ela finds box2 here.
        db.collection("databoxeslist").document("list1").set(hashMapOf("list" to
            """[{"n":"Iron Box","id":"box1"},{"n":"Crossfit Elafi","id":"box2"}]"""))
        TestData.idle()
    }

    private fun box(id: String, vararg fields: Pair<String, Any?>) {
        // Every box starts with affiliated set to true and the vararg pairs are spread after it,
        // so a repeated key takes the later value. set replaces the whole document, which is how
        // tests switch a box's access mode between steps.
        db.collection("boxes").document(id).set(hashMapOf("affiliated" to true, *fields))
        TestData.idle()
    }

    private fun userDoc(): Map<String, Any?> {
        var data: Map<String, Any?>? = null
        db.collection("users").document(uid).get().addOnSuccessListener { data = it.data }
        TestData.idle()
        // data stays null if the success listener has not run, and the !! then throws, so a read
        // that never completes fails the test here.
        return data!!
    }

    /** As the user gets there: MainActivity, the profile tab, its settings icon, then "Change Box". */
    private fun openSelectBox(): SelectBoxActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestData.idle()
        // Setting selectedItemId switches the tab as a tap on the bottom bar would.
        main.bottomNavigationView.selectedItemId = R.id.nav_profile
        TestData.idle()
        TestData.tap(main.profileFragment.requireView().findViewById<View>(R.id.profileMenu))
        val settings = follow(main) as AccountSettingsActivity
        val list = settings.findViewById<ListView>(R.id.listViewAccountSettings)
        // Position 2 with id 2 is the Change Box row; performItemClick fires the list's item
        // listener without any layout.
        list.performItemClick(list, 2, 2)
        return follow(settings) as SelectBoxActivity
    }

    private fun follow(from: Activity): Activity {
        // The intent is consumed, and a null result makes the next line throw, so follow is only
        // used where a start is expected.
        val next = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, next).setup().get().also { TestData.idle() }
    }

    /** Types part of a name in the box field and picks the first proposal. */
    private fun pickBox(activity: AppCompatActivity, typed: String) {
        val field = activity.findViewById<AutoCompleteTextView>(R.id.autoCompleteAffiliateText)
        field.requestFocus()
        field.setText(typed)
        val adapter = field.adapter // the field filters it on a worker thread, then publishes on the main looper
        // Polls every 20 ms, running the main looper each time, for up to 5 seconds, until the
        // adapter has items and every item's lowercased text contains typed. Only the items are
        // lowercased, so typed must already be lower case. After the deadline the loop stops
        // anyway, and the click below takes whatever row 0 then holds.
        val deadline = System.currentTimeMillis() + 5000
        do { Thread.sleep(20); TestData.idle() } while (System.currentTimeMillis() < deadline &&
            (adapter.count == 0 || (0 until adapter.count).any { !adapter.getItem(it).toString().lowercase().contains(typed) }))
        field.showDropDown() // what the field does once filtered, when its window has focus (none under Robolectric)
        // The popup that showDropDown just opened is the latest list popup window; its list view
        // must exist, or !! throws.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow.listView!!
        // A fresh row view for position 0 is built from the adapter and passed as the clicked
        // view, with position and id both 0.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        TestData.idle()
    }

    private fun doc(collection: String, id: String): Map<String, Any?>? {
        var data: Map<String, Any?>? = null
        db.collection(collection).document(id).get().addOnSuccessListener { data = it.data }
        TestData.idle()
        // Unlike userDoc, a missing document or an unfinished read returns null instead of
        // throwing.
        return data
    }

    private fun docs(collection: String): List<Map<String, Any?>> {
        var list: List<Map<String, Any?>> = emptyList()
        // collection accepts a subcollection path such as boxes/box2/pendingRequests, which has an
        // odd number of segments; with no documents the list stays empty.
        db.collection(collection).get().addOnSuccessListener { q -> list = q.map { it.data } }
        TestData.idle()
        return list
    }

    /**
     * Every dialog helper goes through this, so each helper acts on the most recent dialog, not on
     * a particular one.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Every text the latest dialog shows. */
    private fun dialogText(): String {
        val out = StringBuilder()
        // Depth-first walk collecting each visible TextView's text, one per line; buttons are
        // TextViews too, so their labels are included. Only the view's own visibility is checked,
        // not its parents'.
        fun walk(v: View) {
            if (v is TextView && v.visibility == View.VISIBLE) out.append(v.text).append('\n')
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(dialog().window!!.decorView)
        return out.toString()
    }

    private fun tap(which: WhichButton) {
        (dialog() as MaterialDialog).getActionButton(which).performClick()
        // Lets what the button starts, such as a Firestore write or a follow-up dialog, finish
        // before the next step.
        TestData.idle()
    }

    /** Taps row [index] of the latest list dialog. */
    private fun tapListItem(index: Int) {
        val root = dialog().window!!.decorView
        // The decor is measured at full width and at most 1920 tall, then laid out, so that the
        // RecyclerView inside creates its row views; without layout it has no children to tap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight)
        // Returns the first RecyclerView found depth-first, or null, which the !! below turns into
        // an exception.
        fun find(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // getChildAt counts laid-out rows, which match adapter positions while the list is not
        // scrolled.
        TestData.tap(find(root)!!.getChildAt(index))
        TestData.idle()
    }

    /**
     * The view type is taken from the call site, as in view<TextView>; a wrong type throws
     * ClassCastException when the result is used.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    /**
     * Consumes the next started intent and gives its class name, or null if nothing was started.
     */
    private fun startedActivity(from: Activity): String? = shadowOf(from).nextStartedActivity?.component?.className

    /** A public box is joined at once by its name. */
    @Test
    fun joinAPublicBoxByName() {
        box("box2", "name" to "Crossfit Elafi", "accessMode" to "public")
        // One other user already belongs to box2, and an flcategories document tied to uid points
        // at the starting box, so the test can check that both follow the join.
        db.collection("users").document("other").set(hashMapOf("boxId" to "box2"))
        db.collection("flcategories").document("fl1").set(hashMapOf("userID" to uid, "boxID" to TestData.BOX_ID))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestData.idle()
        main.bottomNavigationView.selectedItemId = R.id.nav_box
        TestData.idle()
        // The counter view is kept from before the join and read again at the end, so the last
        // assertion shows the same view going from 1 to 2: the other user plus this one.
        val athletes = main.boxFragment.childFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<TextView>(R.id.counterAthletes)
        assertEquals("1", athletes.text.toString())
        val select = openSelectBox()
        // The delete icon shows only once a box is picked, so it must be hidden on a fresh screen.
        assertFalse(select.view<View>(R.id.deleteBoxImg).isShown) // no box picked yet
        pickBox(select, "ela")
        assertEquals("Crossfit Elafi", select.view<TextView>(R.id.boxNameText).text.toString())
        TestData.tap(select.view<View>(R.id.joinButton))
        TestData.idle()

        assertEquals("box2", userDoc()["boxId"])
        assertEquals("Crossfit Elafi", userDoc()["boxName"])
        assertEquals("box2", doc("flcategories", "fl1")!!["boxID"])
        // The toast is checked through the string resource, so the assertion holds in any locale
        // the test runs in.
        assertEquals(select.getString(R.string.New_Box_configured), ShadowToast.getTextOfLatestToast())
        assertTrue(select.isFinishing)
        assertEquals("2", athletes.text.toString()) // the Box tab counts the new box's athletes
    }

    /** Joining by name: a blocked user and a full box are turned away; a code box asks its code and refuses a wrong one. */
    @Test
    fun joinByNameIsRefusedWhenBlockedFullOrWithAWrongCode() {
        // uid is in blockedUsers, so the join is refused despite public access.
        box("box2", "name" to "Crossfit Elafi", "accessMode" to "public", "blockedUsers" to arrayListOf(uid))
        val select = openSelectBox()
        pickBox(select, "ela")
        TestData.tap(select.view<View>(R.id.joinButton))
        TestData.idle()
        assertTrue(dialogText().contains(select.getString(R.string.Not_allowed_enter_box)))

        // box() rewrites box2 without blockedUsers, so the limit is what refuses now:
        // athletesLimit 1 with the other user already in box2 leaves no place.
        box("box2", "name" to "Crossfit Elafi", "accessMode" to "public", "athletesLimit" to 1L)
        db.collection("users").document("other").set(hashMapOf("boxId" to "box2"))
        val select2 = openSelectBox()
        pickBox(select2, "ela")
        TestData.tap(select2.view<View>(R.id.joinButton))
        TestData.idle()
        assertTrue(dialogText().contains(select2.getString(R.string.Box_is_full_desc)))

        // Code mode with the code ELA42; joining opens a MaterialDialog with an input field.
        box("box2", "name" to "Crossfit Elafi", "accessMode" to "code", "code" to "ELA42")
        val select3 = openSelectBox()
        pickBox(select3, "ela")
        TestData.tap(select3.view<View>(R.id.joinButton))
        TestData.idle()
        (dialog() as MaterialDialog).getInputField().setText("WRONG")
        tap(WhichButton.POSITIVE)
        assertTrue(dialogText().contains(select3.getString(R.string.The_code_is_not_valid)))
        // A refused code leaves the user in the box they started in.
        assertEquals(TestData.BOX_ID, userDoc()["boxId"])

        // The join button is tapped again on the same screen, so a fresh code dialog becomes the
        // latest one for the helpers.
        TestData.tap(select3.view<View>(R.id.joinButton))
        TestData.idle()
        (dialog() as MaterialDialog).getInputField().setText("ELA42")
        tap(WhichButton.POSITIVE)
        assertEquals("box2", userDoc()["boxId"])
    }

    /** The code screen (the bar-code icon) joins the box holding the code; an unknown code fails. */
    @Test
    fun joinByCode() {
        box("box2", "name" to "Crossfit Elafi", "accessMode" to "code", "code" to "ELA42")
        val select = openSelectBox()
        // The bar-code icon switches the screen to code entry; codeText and continueButton below
        // belong to that view.
        TestData.tap(select.view<View>(R.id.barCode))
        TestData.idle()
        val code = select.view<EditText>(R.id.codeText)

        code.setText("NOPE1")
        TestData.tap(select.view<View>(R.id.continueButton))
        TestData.idle()
        // An unknown code only shows a toast, with no dialog to dismiss.
        assertEquals(select.getString(R.string.Code_is_unknown), ShadowToast.getTextOfLatestToast())

        code.setText("ELA42")
        TestData.tap(select.view<View>(R.id.continueButton))
        TestData.idle()
        // A matching code first shows a confirmation naming the box; the user changes only after
        // the positive button.
        assertTrue(dialogText().contains("Crossfit Elafi"))
        tap(WhichButton.POSITIVE)
        assertEquals("box2", userDoc()["boxId"])
        assertEquals(select.getString(R.string.New_Box_configured), ShadowToast.getTextOfLatestToast())
        assertTrue(select.isFinishing)

        // The code button of the "not affiliated" screen
        box("box3", "name" to "Crossfit Ermite", "accessMode" to "code", "code" to "ERM77")
        val select2 = openSelectBox()
        TestData.tap(select2.view<View>(R.id.notAffiliateButton))
        TestData.idle()
        // Row 0 of the position list is Athlete; the code button appears on the not-affiliated
        // form that follows.
        tapListItem(0) // Athlete
        TestData.tap(select2.view<View>(R.id.buttonCodeBox))
        TestData.idle()
        (dialog() as MaterialDialog).getInputField().setText("ERM77")
        // Two dialogs follow in turn: the first takes the code, and its positive button opens a
        // second, which names box3 and confirms the join.
        tap(WhichButton.POSITIVE)
        assertTrue(dialogText().contains("Crossfit Ermite"))
        tap(WhichButton.POSITIVE)
        assertEquals("box3", userDoc()["boxId"])
        assertTrue(select2.isFinishing)
    }

    /** An approval box takes one request; a second one is told it is already pending. An approved user joins by code. */
    @Test
    fun approvalBoxTakesARequestOnce() {
        // Approval mode also has a code, used at the end once uid is in approvedUsers.
        box("box2", "name" to "Crossfit Elafi", "accessMode" to "approval", "code" to "ELA42")
        val select = openSelectBox()
        pickBox(select, "ela")
        TestData.tap(select.view<View>(R.id.joinButton))
        TestData.idle()
        tap(WhichButton.POSITIVE)
        // The request is stored in box2's pendingRequests subcollection with the requester in
        // userID.
        val requests = docs("boxes/box2/pendingRequests")
        assertEquals(listOf(uid), requests.map { it["userID"] })
        assertEquals(select.getString(R.string.The_request_has_been_sent), ShadowToast.getTextOfLatestToast())
        assertTrue(select.isFinishing)
        // Sending a request leaves the user in the starting box.
        assertEquals(TestData.BOX_ID, userDoc()["boxId"])

        val select2 = openSelectBox()
        pickBox(select2, "ela")
        TestData.tap(select2.view<View>(R.id.joinButton))
        TestData.idle()
        tap(WhichButton.POSITIVE)
        // This message is matched as literal text, not as a string resource.
        assertTrue(dialogText().contains("already made a request"))
        // The second request writes nothing, so exactly one document remains.
        assertEquals(1, docs("boxes/box2/pendingRequests").size)

        // With uid in approvedUsers, the same code entry that sends requests now joins box2
        // directly after one confirmation.
        box("box2", "name" to "Crossfit Elafi", "accessMode" to "approval", "code" to "ELA42", "approvedUsers" to arrayListOf(uid))
        val select3 = openSelectBox()
        TestData.tap(select3.view<View>(R.id.barCode))
        TestData.idle()
        select3.view<EditText>(R.id.codeText).setText("ELA42")
        TestData.tap(select3.view<View>(R.id.continueButton))
        TestData.idle()
        tap(WhichButton.POSITIVE)
        assertEquals("box2", userDoc()["boxId"])
    }

    /** The approval arrives as a notification; tapping it offers to join the box. */
    @Test
    fun approvalNotificationJoinsTheBox() {
        box("box2", "name" to "Crossfit Elafi", "accessMode" to "approval", "approvedUsers" to arrayListOf(uid))
        // The notification sits under notifications/uid/notifList with type approve_boxapproval
        // and fromID box2; complementaryInfo carries the box name shown in the confirmation
        // dialog.
        db.collection("notifications").document(uid).collection("notifList").document("n1").set(hashMapOf(
            "fromID" to "box2", "type" to "approve_boxapproval", "date" to java.util.Date(), "checked" to false,
            "complementaryInfo" to hashMapOf("profileImage" to "default", "boxName" to "Crossfit Elafi")))
        TestData.idle()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestData.idle()
        main.bottomNavigationView.selectedItemId = R.id.nav_box
        TestData.idle()
        // The notification icon on the Box tab starts the notifications activity, which follow
        // builds.
        TestData.tap(main.boxFragment.requireView().findViewById<View>(R.id.notifBox))
        val notifs = follow(main)
        val list = notifs.findViewById<RecyclerView>(R.id.recyclerView)
        // The list is measured and laid out so that its first row exists to be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        TestData.tap(list.getChildAt(0).findViewById<View>(R.id.parentLayout))
        TestData.idle()
        assertTrue(dialogText().contains("Crossfit Elafi"))
        tap(WhichButton.POSITIVE)
        assertEquals("box2", userDoc()["boxId"])
        assertEquals(notifs.getString(R.string.New_Box_configured), ShadowToast.getTextOfLatestToast())
    }

    /** Where registration ends: after sign-up (email or Facebook) the box step leads to MainActivity. */
    @Test
    fun boxStepOfRegistrationEndsInMain() {
        box("box2", "name" to "Crossfit Elafi", "accessMode" to "public")
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // The registration screen is entered at its box-selection step with the page tag
        // normalRegister, skipping the sign-up fragments before it.
        register.inflateSelectBoxFragment("Select Box", "normalRegister") // where RegisterThirdFragment goes after sign-up
        TestData.idle()
        pickBox(register, "ela")
        TestData.tap(register.view<View>(R.id.joinButton))
        TestData.idle()
        assertEquals("box2", userDoc()["boxId"])
        // When the box step is reached from registration, joining starts MainActivity instead of
        // only finishing the screen.
        assertEquals(MainActivity::class.java.name, startedActivity(register))

        // fromPage set to facebookRegister makes SelectBoxActivity behave as the last registration
        // step.
        val fb = Robolectric.buildActivity(SelectBoxActivity::class.java, Intent(RuntimeEnvironment.getApplication(), SelectBoxActivity::class.java)
            .putExtra("fromPage", "facebookRegister")).setup().get()
        TestData.idle()
        TestData.tap(fb.view<View>(R.id.noBoxButton))
        TestData.idle()
        TestData.tap(fb.view<View>(R.id.continueButton))
        TestData.idle()
        // The no-box choice stores the literal boxId independent.
        assertEquals("independent", userDoc()["boxId"])
        assertEquals(MainActivity::class.java.name, startedActivity(fb))

        // "Add my Box" of the registration
        val register2 = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // A null second argument opens the Add Box form directly.
        register2.inflateFragment("Add Box", null)
        TestData.idle()
        register2.view<EditText>(R.id.nameText).setText("Garage Gym")
        register2.view<EditText>(R.id.cityText).setText("Lyon")
        TestData.tap(register2.view<View>(R.id.continueButton))
        TestData.idle()
        // single throws unless waitinglistboxes holds exactly one document, so this also checks
        // that nothing else was written there.
        val added = docs("waitinglistboxes").single()
        assertEquals(listOf("Garage Gym", "Lyon", false, uid), listOf(added["name"], added["city"], added["isOwner"], added["userID"]))
        (dialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestData.idle()
        // Confirming the dialog after the save is what leads on to MainActivity.
        assertEquals(MainActivity::class.java.name, startedActivity(register2))
    }

    /** From the Box tab: an independent user gets the "register box" button, which opens the box search. */
    @Test
    fun independentUserFindsTheBoxSearchOnTheBoxTab() {
        // The user becomes independent with an empty boxName before MainActivity is built, so the
        // Box tab reads that state when it first shows.
        db.collection("users").document(uid).update(mapOf("boxId" to "independent", "boxName" to ""))
        TestData.idle()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestData.idle()
        main.bottomNavigationView.selectedItemId = R.id.nav_box
        TestData.idle()
        val register = main.view<View>(R.id.relLayoutRegisterBox)
        assertEquals(View.VISIBLE, register.visibility)
        TestData.tap(register.findViewById<View>(R.id.continueButton))
        // Only the started intent is checked; the search screen itself is not built.
        assertEquals(SelectBoxActivity::class.java.name, startedActivity(main))
    }

    /** "no box" makes the user independent. */
    @Test
    fun goIndependent() {
        // This flcategories document starts on the old box, so the test can check that going
        // independent rewrites its boxID too.
        db.collection("flcategories").document("fl1").set(hashMapOf("userID" to uid, "boxID" to TestData.BOX_ID))
        val select = openSelectBox()
        TestData.tap(select.view<View>(R.id.noBoxButton))
        TestData.idle()
        TestData.tap(select.view<View>(R.id.continueButton))
        TestData.idle()

        assertEquals("independent", userDoc()["boxId"])
        assertEquals("", userDoc()["boxName"])
        // The flcategories document gets the same literal independent as the user's boxId.
        assertEquals("independent", doc("flcategories", "fl1")!!["boxID"])
        assertEquals(select.getString(R.string.You_changed_your_Box), ShadowToast.getTextOfLatestToast())
        assertTrue(select.isFinishing)
    }

    /** A box that is not on the app goes to the waiting list, from "not affiliated" or from an unknown name. */
    @Test
    fun boxNotListedGoesToTheWaitingList() {
        // The list is replaced so that only Gym Zero with id x9 can be found; no boxes document x9
        // is written.
        db.collection("databoxeslist").document("list1").set(hashMapOf("list" to """[{"n":"Gym Zero","id":"x9"}]"""))
        val select = openSelectBox()
        TestData.tap(select.view<View>(R.id.notAffiliateButton))
        TestData.idle()
        tapListItem(0) // Athlete
        // Row 0 sets the shown position to Athlete, while the stored position below is the
        // lowercase athlete.
        assertEquals("Athlete", select.view<TextView>(R.id.positionText).text.toString())
        select.view<EditText>(R.id.boxNameEditText).setText("Garage Gym")
        select.view<EditText>(R.id.cityEditText).setText("Lyon")
        TestData.tap(select.view<View>(R.id.button2))
        TestData.idle()
        val first = docs("waitinglistboxes").single()
        assertEquals(listOf("Garage Gym", "Lyon", "athlete", false, uid), listOf(first["name"], first["city"], first["position"], first["affiliate"], first["userID"]))
        // After saving, button2's label changes to the Box_saved text.
        assertEquals(select.getString(R.string.Box_saved), select.view<TextView>(R.id.button2).text.toString())

        val select2 = openSelectBox()
        pickBox(select2, "gym")
        TestData.tap(select2.view<View>(R.id.joinButton))
        TestData.idle()
        // Row 2 is Owner; the owner form offers the website button and a message field instead of
        // code entry.
        tapListItem(2) // Owner
        assertFalse(select2.view<View>(R.id.buttonCodeBox).isShown) // the code entry is for boxes not on the app
        TestData.tap(select2.view<View>(R.id.buttonWebsite))
        // The website button starts an intent whose data string is checked against the owner page
        // address.
        assertEquals("https://company.example/owner", shadowOf(select2).nextStartedActivity.dataString)
        select2.view<EditText>(R.id.formOwnerText).setText("Please join")
        TestData.tap(select2.view<View>(R.id.button1))
        TestData.idle()
        // Two waiting-list documents exist by now; exactly one must have isOwner true.
        val owner = docs("waitinglistboxes").single { it["isOwner"] == true }
        // The owner entry takes its name from the picked list entry, stores -- as its city, and
        // keeps the typed message.
        assertEquals(listOf("Gym Zero", "--", true, "Please join"), listOf(owner["name"], owner["city"], owner["affiliate"], owner["messageOwner"]))

        // A coach invites the owner through the share sheet
        val select3 = openSelectBox()
        pickBox(select3, "gym")
        TestData.tap(select3.view<View>(R.id.joinButton))
        TestData.idle()
        // Row 1 is Coach; its button1 starts a share chooser instead of writing a document.
        tapListItem(1) // Coach
        TestData.tap(select3.view<View>(R.id.button1))
        // The chooser intent wraps the share intent in EXTRA_INTENT, so the text is read from the
        // inner intent.
        val shared = shadowOf(select3).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(select3.getString(R.string.Join_me_owner), shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
