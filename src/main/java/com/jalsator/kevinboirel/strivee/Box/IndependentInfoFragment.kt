/*
 * Screen that moves the signed-in user to having no box, recorded as boxId "independent" with an
 * empty box name. Cancel pops the fragment back stack, or finishes the host activity when the
 * stack is empty. Continue sends the change through Api.user.updateInfos. In its callback it
 * clears stored programme settings and updates SettingService. What follows depends on the
 * fromPage argument read in onCreate: the two registration flows hand off to the host activity's
 * goToMainActivity, while any other value shows a toast, broadcasts a ChangeBoxEvent, updates
 * dependent server data, resets the premium box and finishes the activity.
 */
package com.jalsator.kevinboirel.strivee.Box

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Login.RegisterActivity
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.ChangeBoxEvent
import com.jalsator.kevinboirel.strivee.Utils.Helpers.PremiumHelper
import com.muddzdev.styleabletoastlibrary.StyleableToast

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class IndependentInfoFragment : Fragment() {
    private lateinit var continueButton: Button
    private lateinit var cancelButton: Button
    
    private lateinit var mContext: Context
    private lateinit var mActivity: Activity

    /**
     * Left empty unless the arguments carry fromPage, which selects the box-change path in
     * setUserToIndependent.
     */
    private var fromPage = ""
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        val bundle = arguments
        if (bundle != null && bundle.getString("fromPage") != null) {
            fromPage = bundle.getString("fromPage") ?: ""

        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_independentinfo, container, false)
        // setUserToIndependent depends on mContext being the host activity; for the register paths
        // it is cast to RegisterActivity or SelectBoxActivity, and a different host would throw
        // ClassCastException.
        mContext = activity!!
    
        cancelButton = rootView.findViewById(R.id.cancelButton)
        continueButton = rootView.findViewById(R.id.continueButton)
    
    
        cancelButton.setOnClickListener {
            val fm = fragmentManager!!
            if (fm.backStackEntryCount > 0) {
                Log.i("MainActivity", "popping backstack")
                fm.popBackStack()
            } else {
                activity!!.finish()
                Log.i("MainActivity", "nothing on backstack, calling super")
            }

        }
    
    
        continueButton.setOnClickListener {
            setUserToIndependent()
        }

        return rootView
    
    }
    
    
    private fun setUserToIndependent() {
        val hashMap = HashMap<String, String>()
        hashMap["boxName"] = ""
        hashMap["boxId"] = "independent"
        
        // Every local update below runs only inside this callback, so nothing changes locally
        // until the request reports back.
        Api.user.updateInfos(hashMap) {
            // These programme keys are removed together with the box switch, so no programme
            // selection carries over to the independent state.
            SettingService.removeObjects(
                arrayOf(
                    SettingService.Keys.progID,
                    SettingService.Keys.progName,
                    SettingService.Keys.progColor,
                    SettingService.Keys.progPublishInfo
                )
            )
    
            SettingService.boxID = "independent"
            SettingService.boxName = ""
            
            if(fromPage == "normalRegister") {
                (mContext as RegisterActivity).goToMainActivity()
            }else if(fromPage == "facebookRegister") {
                (mContext as SelectBoxActivity).goToMainActivity()
            }else {
                // Shows the box-changed confirmation only on the non-registration path, before
                // notifying other screens.
                val toast =
                    StyleableToast.makeText(mContext, App.appContext.getString(R.string.You_changed_your_Box), 1,
                        R.style.StriveeToastRed)
                toast.show()
                
                // Subscribers on the default EventBus receive the same independent id and empty
                // name that were just stored.
                val event = ChangeBoxEvent()
                event.boxId = "independent"
                event.boxName = ""
                EventBus.getDefault().post(event)
                
                // The completion callback is empty, so the result of this call is not used.
                Api.FL.changeBoxFromFLcategories("independent") {
            
                }
                Api.open.updateUserBoxInOpenScores("independent", "")
                //suppr premiumBoxID si presente
                PremiumHelper.resetPremiumBoxIfNeeded(mContext, false)
                // mActivity is only assigned in onAttach when the context is an Activity;
                // otherwise this line throws UninitializedPropertyAccessException.
                mActivity.finish()
            }
            
         
            
            
            
        }
        
        
    }
    
    
    /**
     * Captures the host activity that the box-change path later finishes.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            mActivity = context
        }
    }

    companion object {
        private val TAG = "IndependentInfoFragment"
    
    }
}
