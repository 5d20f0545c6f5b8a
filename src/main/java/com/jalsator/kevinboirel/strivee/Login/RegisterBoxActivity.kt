package com.jalsator.kevinboirel.strivee.Login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Other.MainActivity

/**
 * Entry screen for the box step of registration; it only inflates its layout and offers the route
 * to MainActivity.
 */
class RegisterBoxActivity : AppCompatActivity() {

    /********************************* Variable *************************************************/

    /*
    ** constant
     */
    companion object{
        private val TAG = "RegisterBoxActivity"
    }

    private var mContext: Context? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registerbox)
        mContext = this
        init()
    }

    /********************************* Navigation  **********************************************/

    /*
    ** goes to main activity
     */
    fun goToMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // finish() removes this screen from the back stack, so Back from MainActivity does not
        // return here; the context stays usable for the startActivity call that follows.
        finish()
        startActivity(intent)
    }

    /********************************* Routine **************************************************/

    /*
    ** start the routine function
     */
    private fun init() {

    }

}
