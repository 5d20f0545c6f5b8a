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
        idle()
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
}
