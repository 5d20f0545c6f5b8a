package com.jalsator.kevinboirel.strivee

import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsator.kevinboirel.strivee.Api.Api
import org.robolectric.Shadows.shadowOf

/** Test data put into the stand-in Auth and Firestore through their own API, as the app's back end would hold it. */
object TestData {
    const val BOX_ID = "box1"

    /** Runs what is queued on the main looper: the stand-ins complete their tasks there. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun reset() {
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
        settingsFollowThisTest()
        startInitProviders()
        idle()
    }

    /**
     * Robolectric makes a new Application, with new empty preferences, for each test, but SettingService keeps the
     * preferences of the first test that used it: point them at this test's.
     */
    private fun settingsFollowThisTest() {
        com.jalsator.kevinboirel.strivee.Model.SettingService.mPreferences = com.jalsator.kevinboirel.strivee.Utils.App.mPreferences
    }

    /** Starts the manifest's SDK init providers (Firebase, Facebook) as Android does at process start; Robolectric starts none. */
    fun startInitProviders() {
        org.robolectric.Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider::class.java,
            "com.jalsator.kevinboirel.strivee.firebaseinitprovider")
        org.robolectric.Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java,
            "com.jalsator.kevinboirel.strivee.FacebookInitProvider")
    }

    /** A signed-in athlete of box [BOX_ID], with the users/{uid} document a finished sign-up leaves. Returns the uid. */
    fun signedInAthlete(email: String = "ann@example.com", password: String = "secret1", fields: Map<String, Any?> = emptyMap()): String {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
        idle()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val db = FirebaseFirestore.getInstance()
        db.collection("boxes").document(BOX_ID).set(hashMapOf("name" to "Iron Box", "affiliated" to true, "accessMode" to "public"))
        db.collection("users").document(uid).set(hashMapOf<String, Any?>(
            "firstname" to "Ann", "lastname" to "Lee", "email" to email, "gender" to 0, "unitUsed" to "kgs",
            "boxId" to BOX_ID, "boxName" to "Iron Box", "profileImageUrl" to "default", "notificationsEnabled" to true
        ).apply { putAll(fields) })
        idle()
        Api.user.setCurrentID()
        return uid
    }

    /** A workout of today on box [BOX_ID]'s main track, as a coach publishes it. */
    fun wodToday(id: String, fields: Map<String, Any?>) {
        val today = java.util.Date()
        FirebaseFirestore.getInstance().collection("wods").document(id).set(hashMapOf<String, Any?>(
            "concernID" to BOX_ID, "progID" to null, "date" to today,
            "dateString" to com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper.codeDateString(today), "counter" to 0L
        ).apply { putAll(fields) })
        idle()
    }

    /** The home tab's workout card at [position], laid out so that its buttons can be clicked. */
    fun homeCard(main: com.jalsator.kevinboirel.strivee.Other.MainActivity, position: Int = 0): android.view.View {
        val list = main.homeFragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.jalsator.kevinboirel.strivee.R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        return list.getChildAt(position)
    }

    /** The documents a query finds in the stand-in Firestore now, each with its id under "id". */
    fun docs(query: com.google.firebase.firestore.Query): List<Map<String, Any?>> {
        val task = query.get()
        idle()
        return task.result!!.map { it.data + ("id" to it.id) }
    }
    /** Lays a view out on a phone-sized screen, so that a list binds its rows. */
    fun layout(view: android.view.View) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, 4000)
    }

    /**
     * Taps [view] only as a user could: once its screen is laid out on a phone-sized window (360 x 640 dp), the view
     * must be shown (it and every parent visible, on a window) and have a width and a height.
     */
    fun tap(view: android.view.View) {
        layOutOnAPhone(view)
        val name = if (view.id == android.view.View.NO_ID) view.toString() else view.resources.getResourceEntryName(view.id)
        org.junit.Assert.assertTrue("$name is not shown", view.isShown)
        org.junit.Assert.assertTrue("$name has no size (${view.width} x ${view.height})", view.width > 0 && view.height > 0)
        view.performClick()
    }

    /** Lays out the screen that holds [view] on a phone-sized window (360 x 640 dp). */
    fun layOutOnAPhone(view: android.view.View) {
        val density = view.resources.displayMetrics.density
        val root = view.rootView
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec((360 * density).toInt(), android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec((640 * density).toInt(), android.view.View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
    }

    /** The home tab's workout card, its Scores button, then the leaderboard that opens. */
    fun openLeaderboardFromHome(): com.jalsator.kevinboirel.strivee.Wod.LeaderboardActivity {
        val main = org.robolectric.Robolectric.buildActivity(com.jalsator.kevinboirel.strivee.Other.MainActivity::class.java).setup().get()
        idle()
        tap(homeCard(main).findViewById(R.id.scoresButton))
        val board = org.robolectric.Robolectric.buildActivity(com.jalsator.kevinboirel.strivee.Wod.LeaderboardActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        return board
    }
}
