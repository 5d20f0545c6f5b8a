/*
 * Saves profile changes for the signed-in user, and can first upload the picture shown in an
 * ImageView. With a new picture, the bitmap is JPEG-encoded and uploaded to profile_image/<uid>.
 * Its download URL is then added to the map as profileImageUrl, and only after that is
 * Api.user.updateInfos called. Without a new picture, the map goes straight to updateInfos.
 * onError is called only for storage failures.
 */
package com.jalsator.kevinboirel.strivee.Api

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import java.io.ByteArrayOutputStream

class AuthService {
    private val mAuth = FirebaseAuth.getInstance()
    private val mStorageReference = FirebaseStorage.getInstance().getReference()

    fun updateUserInformation(avaIsChanged: Boolean, imageView:ImageView, dataStore:Map<String, Any>, onSuccess:() -> Unit, onError: (onError :String?) -> Unit) {

        // Throws NullPointerException when nobody is signed in, before any upload starts.
        val uid = mAuth.currentUser!!.uid //get the current user uid

        if (avaIsChanged) {

            imageView.isDrawingCacheEnabled = true
            imageView.buildDrawingCache()
            // The cast assumes the view holds a bitmap; any other drawable type throws
            // ClassCastException.
            val drawable = imageView.drawable as BitmapDrawable
            val bitmap = drawable.bitmap
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val data = baos.toByteArray()


            val uploadTask = mStorageReference.child("profile_image/$uid").putBytes(data)

            uploadTask.addOnFailureListener { exception ->
                onError(exception.message)

            }.addOnSuccessListener { _ ->
                // once uploaded, fetch the download url of the image and store it with the user infos
                mStorageReference.child("profile_image").child(uid).downloadUrl.addOnSuccessListener { uri ->
                    val map = dataStore as MutableMap<String, Any>
                    // The URL is written into the caller's own dataStore map, since the cast does
                    // not copy it.
                    map["profileImageUrl"] = uri.toString()
                    Api.user.updateInfos(map) {
                        onSuccess()
                    }

                }.addOnFailureListener { exception ->
                    // Handle any errors
                    onError(exception.message)
                }
            }
        } else {
            Api.user.updateInfos(dataStore) {
                onSuccess()
            }
        }
    }

    companion object {
        private val TAG = "AuthService"
    }

}
