/*
 * Runs the last registration step, where the user may pick a profile picture before the account is
 * created. The registration fields arrive as a serialized map in the fragment arguments. A tap on
 * continue or skip goes through launchUserCreation to an optional Firebase Auth sign-up, then to
 * createUser. createUser optionally uploads the picture to Firebase Storage, saves the user
 * through Api.user.addNewUser, fills SettingService and asks the hosting RegisterActivity to show
 * the box-selection fragment. The picture state (mImageUri, avaIsChanged, isSendEnable) is set in
 * onActivityResult and read later by the creation path, so a picture counts only if it was picked
 * before continue is tapped.
 */
package com.jalsator.kevinboirel.strivee.Login

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.muddzdev.styleabletoastlibrary.StyleableToast

import de.hdodenhof.circleimageview.CircleImageView

import java.io.IOException
import java.util.HashMap
import java.util.Locale

class RegisterThirdFragment : Fragment() {

    //widgets
    private lateinit var mContinueButton: Button
    /**
     * Bound in onCreateView and kept hidden except while account creation or upload is in
     * progress.
     */
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mProfileImage: CircleImageView
    private lateinit var mAddImageText: TextView
    private lateinit var mSkipText: TextView

    //vars
    private var mContext: Context? = null
    private var mImageUri: Uri? = null
    private var mStorageRef: StorageReference? = null
    private var mAuth: FirebaseAuth? = null
    private var mFirebaseFirestore: FirebaseFirestore? = null
    private var mIRegisterActivity: IRegisterActivity? = null
    /**
     * Gates the continue button: it stays false until a picture is picked, so continue does
     * nothing until then, while skip ignores it.
     */
    private var isSendEnable: Boolean = false
    /**
     * Set when a picture was picked; together with a non-skip request it makes createUser upload
     * the picture instead of storing "default".
     */
    private var avaIsChanged: Boolean = false
    /**
     * Registration fields from earlier steps; launchUserCreation reads email, firstname, lastname,
     * gender and, for normal sign-up, password, and it fails with a null-pointer exception when
     * the arguments carried no map.
     */
    private var mHashMap: HashMap<String, Any>? = null
    /**
     * Root of the storage bucket; profile pictures go under its profile_image folder.
     */
    private val stringRef: String = "gs://YOUR_STORAGE_BUCKET/"
    private var urlPath: String = ""
    private var uploadTask: UploadTask? = null
    private var isFromProblemSignup: Boolean = false


    /**
     * Reads the arguments and sets up the Firebase instances before any view or click handler can
     * use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mHashMap = it.getSerializable("HashMap") as HashMap<String, Any>?
            isFromProblemSignup = it.getBoolean("isFromProblemSignup")
        }
        mAuth = FirebaseAuth.getInstance()
        mStorageRef = FirebaseStorage.getInstance().getReferenceFromUrl(stringRef)
        mFirebaseFirestore = FirebaseFirestore.getInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_register_third, container, false)

        //INITIALIZE WIDGETS
        val backArrow: ImageView = view.findViewById(R.id.backArrow)
        mContinueButton = view.findViewById(R.id.continueButton)
        mSkipText = view.findViewById(R.id.skipText)
        mAddImageText = view.findViewById(R.id.addImageText)
        mProfileImage = view.findViewById(R.id.profileImage)
        // Dims the continue button to 120 of 255 opacity; enableContinueButton restores 255 once a
        // picture is chosen.
        mContinueButton.background.alpha = 120
        mContext = activity

        UniversalImageLoader.setImage("drawable://" + R.drawable.default_avatar, mProfileImage, null, "", mContext)

        /*----------------- CONFIGURE PROGRESSBAR ---------------------*/
        mProgressBar = view.findViewById(R.id.loginRequestLoadingProgressBar)
        isHidden(mProgressBar, true)

        // CHANGE COLOR OF PROGRESSBAR
        val drawable: Drawable = mProgressBar.indeterminateDrawable
        // Relies on mContext being assigned from the activity two steps above; tints the spinner
        // with the primary colour.
        drawable.setColorFilter(ContextCompat.getColor(mContext!!, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)

        backArrow.setOnClickListener {
            Log.d(TAG, "onClick: navigating back to previous fragment")
            val fragmentManager: FragmentManager = fragmentManager!!
            // With an empty back stack the tap only logs and stays on this screen.
            if (fragmentManager.backStackEntryCount > 0) {
                Log.i("MainActivity", "popping backstack")
                fragmentManager.popBackStack()
            } else {
                Log.i("MainActivity", "nothing on backstack, calling super")
            }
        }


        mSkipText.setOnClickListener {
            launchUserCreation(true)
        }

        mAddImageText.setOnClickListener {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            // The chooser result comes back to onActivityResult under IMAGE_GALLERY_REQUEST.
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), IMAGE_GALLERY_REQUEST)
        }

        mContinueButton.setOnClickListener {
            launchUserCreation(false)
        }
        return view
    }

    /**
     * Skip always proceeds, while continue proceeds only when isSendEnable is true. For example,
     * tapping continue with no picture selected returns without showing anything.
     */
    private fun launchUserCreation(fromSkip: Boolean) {
        val isSelectedProcedure = if (!fromSkip) {
            isSendEnable
        } else {
            true
        }

        val email = mHashMap!!["email"].toString()
        val firstname = mHashMap!!["firstname"].toString()
        val lastname = mHashMap!!["lastname"].toString()
        // The stored gender is parsed as text, so a value like "1" becomes 1, and a non-numeric
        // value throws NumberFormatException.
        val gender = mHashMap!!["gender"].toString().toInt()

        if (isSelectedProcedure) {
            isHidden(mProgressBar, false) //Show loading progress bar

            // In the problem-signup flow no Auth account is created here, so createUser depends on
            // a user already being signed in.
            if (isFromProblemSignup) {
                createUser(fromSkip, firstname, lastname, email, gender)
            } else {
                val password = mHashMap!!["password"].toString()
                // Register User
                mAuth!!.createUserWithEmailAndPassword(email, password)
                        .addOnCompleteListener(activity!!) { task ->
                            if (task.isSuccessful) {
                                // createUser runs only after the Auth account exists, because it
                                // reads the current user's uid.
                                createUser(fromSkip, firstname, lastname, email, gender)
                            } else {
                                Log.w(TAG, "createUserWithEmail:failure", task.exception)
                                // Both branches show the same failure toast and hide the spinner;
                                // the skip branch also checks that the fragment is still added and
                                // has a context.
                                if (fromSkip) {
                                    if (isAdded) {
                                        if (mContext != null) {
                                            StyleableToast.makeText(mContext!!, getString(R.string.Auth_failed), Toast.LENGTH_LONG, R.style.StriveeToastRed).show()
                                        }
                                    }
                                    isHidden(mProgressBar, true)//hide progress bar
                                } else {
                                    StyleableToast.makeText(mContext!!, getString(R.string.Auth_failed), Toast.LENGTH_LONG, R.style.StriveeToastRed).show()
                                    isHidden(mProgressBar, true)//hide progress bar
                                }
                            }
                        }
            }
        }
    }

    private fun createUser(fromSkip: Boolean, firstname: String, lastname: String, email: String, gender: Int) {
        Log.d(TAG, "createUserWithEmail:success")
        // The uid names both the Firestore user and the uploaded image file.
        val uid = mAuth!!.currentUser!!.uid
        var heightUnit = ""
        var unitUsed = ""

        // Units come from the device language: "en" gives feet and lbs, and any other language,
        // such as "fr", gives cms and kgs.
        if (Locale.getDefault().language == "en") {
            heightUnit = "feet"
            unitUsed = "lbs"
        } else {
            heightUnit = "cms"
            unitUsed = "kgs"
        }

        // Uploads only when a picture was picked and continue was used. Skip always stores the
        // literal "default" as the image URL, even if a picture was chosen.
        if (avaIsChanged && !fromSkip) {
            uploadFile(uid, object : RegisterThirdFragmentListener {
                override fun uploadImageCompleted(imageUrl: String?) {
                    // Add NewUser in Firestore
                    Api.user.addNewUser(firstname, lastname, email, gender, heightUnit, unitUsed, uid, imageUrl!!) {
                        // Stores gender offset by 5, so a parsed gender of 1 is saved as 6.
                        SettingService.gender = gender + 5
                        SettingService.username = "$firstname $lastname".trimIndent()
                        SettingService.mail = email
                        SettingService.unitUsed = unitUsed
                        goToNextView()
                    }
                }
            })
        } else {
            Api.user.addNewUser(firstname, lastname, email, gender, heightUnit, unitUsed, uid, "default") {
                SettingService.gender = gender + 5
                SettingService.username = "$firstname $lastname".trimIndent()
                SettingService.mail = email
                SettingService.unitUsed = unitUsed
                goToNextView()
            }
        }
    }

    /**
     * Called from both createUser paths once the user record is saved; it needs
     * mIRegisterActivity, which onAttach sets.
     */
    internal fun goToNextView() {
        Api.user.setCurrentID()
        isHidden(mProgressBar, true)
        mIRegisterActivity!!.inflateSelectBoxFragment("Select Box", "normalRegister")
    }


    /**
     * Maps the content type reported for the URI to an extension, for example "image/png" to
     * "png". When no extension is known the result is null, which uploadFile turns into a name
     * like "abc123.null".
     */
    private fun getFileExtension(uri: Uri): String? {
        val contentResolver = mContext!!.contentResolver
        val mime = MimeTypeMap.getSingleton()


        return mime.getExtensionFromMimeType(contentResolver.getType(uri))
    }

    /**
     * Stores the file at profile_image/<uid>.<ext>, for example "abc123.jpg", then fetches its
     * download URL and hands it to the listener. On upload or URL failure the error is shown; then,
     * as with no image selected, the listener is not called and the progress bar is hidden.
     */
    private fun uploadFile(userID: String, listener: RegisterThirdFragmentListener) {

        if (mImageUri != null) {
            val filename = userID + "." + getFileExtension(mImageUri!!)
            val fileRef = mStorageRef!!.child("profile_image/$filename")

            uploadTask = fileRef.putFile(mImageUri!!)
            uploadTask!!.addOnSuccessListener {

                // Builds a reference to the same profile_image/<filename> path just uploaded, so
                // it can ask for its download URL.
                val ref = mStorageRef!!.child("profile_image").child(filename)

                ref.downloadUrl.
                        addOnSuccessListener(OnSuccessListener<Uri> { uri ->
                            listener.uploadImageCompleted(uri.toString())
                        })
                        .addOnFailureListener(OnFailureListener {
                            // Handle any errors
                            isHidden(mProgressBar, true)
                            StyleableToast.makeText(mContext!!, it.message, Toast.LENGTH_LONG, R.style.StriveeToastRed).show()
                        })
            }
                    .addOnFailureListener { e ->
                        isHidden(mProgressBar, true)
                        isHidden(mProgressBar, true)
                        StyleableToast.makeText(mContext!!, e.message, Toast.LENGTH_LONG, R.style.StriveeToastRed).show()
                    }
        } else {
            Log.d(TAG, "uploadFile: NO FILE SELECTED")
            isHidden(mProgressBar, true)
        }
    }

    /**
     * Handles the picture chooser: on a successful pick it stores the URI, previews it and turns
     * on the continue button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //check if image selected
        if (requestCode == IMAGE_GALLERY_REQUEST && resultCode == RESULT_OK && data != null && data.data != null) {
            if (requestCode == IMAGE_GALLERY_REQUEST) {

                mImageUri = data.data

                // The file path is only logged here; any lookup failure leaves it as an empty
                // string.
                urlPath = try {
                    getRealPathFromUri(mContext, data.data)
                } catch (e: Exception) {
                    ""
                }
                Log.d(TAG, "onActivityResult: $urlPath")

                try {
                    // Show the selected image
                    UniversalImageLoader.setImage(mImageUri.toString(), mProfileImage, null, "", mContext)
                    // Both flags are set only after the preview call returns without an
                    // IOException, so a failed preview leaves continue disabled.
                    avaIsChanged = true
                    isSendEnable = true
                    enableContinueButton()
                } catch (e: IOException) {
                    Log.i("TAG", "Some exception $e")
                }
            }
        }
    }

    private fun enableContinueButton() {
        mContinueButton.background.alpha = 255
        isSendEnable = true
    }

    /**
     * Casts the host to RegisterActivity, so this fragment works only inside that activity;
     * goToNextView needs the stored reference.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mIRegisterActivity = activity as RegisterActivity?
    }

    companion object {
        private const val TAG = "RegisterThirdFragment"
        /**
         * Request code that pairs the chooser launch with its result in onActivityResult.
         */
        const val IMAGE_GALLERY_REQUEST = 20

        /**
         * Looks up the MediaStore DATA column for the URI and returns the first row's value. It
         * throws if the context, URI or cursor is null or the column is absent, and
         * onActivityResult catches that. The cursor is closed in the finally block on every exit.
         */
        fun getRealPathFromUri(context: Context?, contentUri: Uri?): String {
            var cursor: Cursor? = null
            try {
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                cursor = context!!.getContentResolver().query(contentUri!!, proj, null, null, null)
                val column_index: Int = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor.moveToFirst()
                return cursor.getString(column_index)
            } finally {
                if (cursor != null) {
                    cursor.close()
                }
            }
        }
    }


}
