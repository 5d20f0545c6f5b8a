/*
 * Uploads chat media to Firebase Storage under a "chats/<channelID>/" folder and deletes stored
 * files by their URL. Images are encoded to JPEG bytes and sent with putBytes, while videos are
 * sent from a Uri with putFile. After each upload the object's download URL is fetched and handed
 * to the caller. Each upload gets a random UUID joined to the current time in milliseconds as its
 * name, so uploads to one channel don't overwrite each other. All results arrive through Task
 * listener callbacks, never as return values.
 */
package com.jalsator.kevinboirel.strivee.Api

import android.graphics.Bitmap
import android.net.Uri
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import java.io.ByteArrayOutputStream
import java.util.UUID

class StorageApi {

    // ---  PROPERTIES ---
    private val mStorageReference: StorageReference

    companion object {
        private const val TAG = "ChannelApi"
    }

    init {
        // Root reference of the default bucket; every upload path is built as a child of it.
        mStorageReference = FirebaseStorage.getInstance().reference

    }

    fun uploadImage(image: Bitmap, withCompression: Boolean, channelID: String, completion: (url: String?) -> Unit, onError: (errorMessage: String?) -> Unit){

        // For uploading data

        var data: ByteArray?

        // For storing data in ByteArray format
        val baos = ByteArrayOutputStream()

        // IF WITH COMPRESSION
        if(withCompression) {
            // Compress bitmap to JPEG format
            // With quality of 40
            image.compress(Bitmap.CompressFormat.JPEG, 40, baos)

            // JPEG quality runs from 0 to 100, so 40 trades detail for a much smaller upload.
            data = baos.toByteArray()
        }else{
            image.compress(Bitmap.CompressFormat.JPEG, 40, baos)

            data = baos.toByteArray()
        }

        // Both branches above assign a non-null array, so this block runs on every call.
        data?.let {
            // Naming File
            val uniqueMediaName = UUID.randomUUID().toString() + System.currentTimeMillis()

            // Locating the file in storage
            val storageRef = mStorageReference.child("chats/"+channelID+"/"+uniqueMediaName)

            // "putBytes" to define data type transfer
            val uploadTask = storageRef.putBytes(it)

            // getting the URL
            uploadTask.addOnFailureListener {
                // Reports the upload exception's message, which may be null; completion is not
                // called on this path.
                onError(it.message)

            }.addOnSuccessListener { taskSnapshot ->
                val storageRef = mStorageReference.child("chats/"+channelID+"/"+uniqueMediaName)
                // The download URL is only requested once the bytes are stored, because the object
                // has no URL before that.
                storageRef.downloadUrl.addOnSuccessListener { it ->
                    completion(it.toString())
                }.addOnFailureListener{
                    onError(it.message)
                }
            }
        }
    }

    /**
     * The completion receives null when the delete succeeds, or the exception when it fails.
     */
    fun deleteMediaFromUrl(url: String, completion:(error: Exception?) -> Unit){

        val mStorage = FirebaseStorage.getInstance()
        val storageReference = mStorage.getReferenceFromUrl(url)

        storageReference.delete().addOnSuccessListener {
            completion(null)
        }.addOnFailureListener{
            completion(it)
        }
    }

    fun uploadVideo(videoURL: Uri, channelID: String, success:(videoUrl: Uri)->Unit, failure:(error: Error)->Unit){

        val uniqueMediaName = UUID.randomUUID().toString() + System.currentTimeMillis()
        val storageRef = mStorageReference.child("chats/"+channelID+"/"+uniqueMediaName)

        val uploadTask = storageRef.putFile(videoURL)


        // Chains the URL request onto the upload; rethrowing the upload's exception makes urlTask
        // fail with it instead of asking for a URL of a missing object.
        val urlTask = uploadTask.continueWithTask(Continuation<UploadTask.TaskSnapshot, Task<Uri>> { task ->
            if (!task.isSuccessful) {
                task.exception?.let {
                    throw it
                }
            }
            storageRef.downloadUrl
        })

            urlTask.addOnCompleteListener { task ->
                // On success
                if (task.isSuccessful) {
                    success(task.result as Uri)
                    return@addOnCompleteListener
                }
                // Wraps the failure in a Kotlin Error that keeps the original exception as its
                // cause.
                failure(Error(task.exception?.message, task.exception))

            }

    }

} // class end
