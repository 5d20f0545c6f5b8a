/*
 * Decides whether the signed-in user keeps premium access, and keeps the local premium flags and
 * the server's user record in step. The checks read the user's premium sources: a forced expiry
 * string, a box flag with its boxID, an Apple receipt and a Stripe map. Lapsed fields are
 * collected into a map that is sent to Api.user.removePremiumsSelected, and premiumActive is
 * cleared as well when no source still grants access. Local state lives in
 * App.userCurrentlyPremium, SettingService.useAscend and App.premiumChecked. setPremiumToValue
 * writes all three, while setPremiumBox writes only the first and pushes the box flags to the
 * server.
 */
package com.jalsator.kevinboirel.strivee.Utils.Helpers

import android.content.Context
import android.util.Log

import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.ChangeFLEvent
import com.jalsator.kevinboirel.strivee.Utils.ItunesManager

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

object PremiumHelper {
    private const val TAG = "PremiumHelper"


    /**
     * Login check. It runs only when premiumActive is true. Sources are weighed in order: forced,
     * then box, then Apple and/or Stripe. The first source that keeps premium ends the method, and
     * otherwise the premium flag and the stale fields are removed on the server.
     */
    @JvmStatic
    fun checkPremiumsLogin(mContext: Context, user: User) {
        Log.d(TAG, "checkPremiumsLogin: ICI A")
        if (user.premiumActive != null) {
            Log.d(TAG, "checkPremiumsLogin: ICI B")
            if (user.premiumActive!!) {
                // Local premium is switched on before any source is checked. Only the
                // removePremiumActive callbacks switch it back off.
                setPremiumToValue(true,mContext)
                // Keys are server field names to clear. Values are true, except premiumStripe,
                // which carries the Stripe customer id.
                var premiumsToRemove = HashMap<String,Any>()


                // With no source at all, premiumActive is removed here, but the method goes on.
                // The later branches keep nothing in that case, so the final isOver step requests
                // the removal again.
                if(user.premiumForced == null && user.premiumBox == null && user.premiumApple == null && user.premiumStripe == null){
                    Api.user.removePremiumActive {  setPremiumToValue(false,mContext);Log.d(TAG, "completed: NOT PREMIUM MEMBER ANYMORE") }
                }
                // The comparison uses String.compareTo, so it is lexicographic. An entry equal to
                // or after today's code date string keeps premium, and nothing is sent to the
                // server.
                if (user.premiumForced != null && user.premiumForced!!.compareTo(DateHelper.getcurrentCodeDateString()) >= 0) {
                    Log.d(TAG, "onSuccess: @ABC FORCED RETURN")

                } else {
                    if (user.premiumForced != null) {
                        premiumsToRemove.put("premiumForced", true)
                    }
                    if (user.premiumBox != null) {
                        if (user.premiumBox!!) {
                            Log.d(TAG, "checkPremiumsLogin: @QSD BOX RETURN")
                            // A true premiumBox with a boxID other than "independent" keeps
                            // premium. The map gathered so far, which holds at most premiumForced,
                            // is sent, and Apple and Stripe are never looked at. A true premiumBox
                            // without a boxID is neither kept nor marked.
                            if (user.boxID != null) {
                                // Premium granted by a box: keep it
                                if (user.boxID != "independent") {
                                    Api.user.removePremiumsSelected(premiumsToRemove)
                                    return
                                }
                                premiumsToRemove.put("premiumBox", true)
                            }
                        } else {
                            premiumsToRemove.put("premiumBox", true)
                        }
                    }
                    // true when the active premium flag has to be removed
                    var isOver = false
                    // Apple only: the receipt check runs through ItunesManager, and its second
                    // callback sends the map. isOver stays false, so premiumActive is not cleared
                    // from here, and the map is also sent again at the end of the method.
                    if (user.premiumApple != null && user.premiumStripe == null) {
                        Log.d(TAG, "onSuccess: @ABC 1")
                        var apple = user.premiumApple
                        ItunesManager.checkPremiumForPremiumBox(mContext, apple, {
                        },{
                            Api.user.removePremiumsSelected(premiumsToRemove)
                        })
                    } else if (user.premiumStripe != null && user.premiumApple == null) {
                        Log.d(TAG, "onSuccess: @ABC 2")

                        var stripe = user.premiumStripe
                        if (stripe != null) {
                            // A null result means Stripe still grants premium, so the method
                            // returns without sending anything itself. A result of "error" still
                            // ends premium but leaves the Stripe field in place. Any other value
                            // is the customer id stored for removal.
                            val r = checkStripe(stripe,premiumsToRemove)
                            if(r != null){
                                if(r != "error"){
                                    premiumsToRemove.put("premiumStripe", r)
                                }else{
                                    Log.d(TAG, "onSuccess: ERROR !")
                                }
                                isOver = true
                            }
                            if(!isOver){
                                Log.d(TAG, "onSuccess: Should return")
                                return
                            }
                        }
                        isOver = true
                    } else if (user.premiumStripe != null && user.premiumApple != null) {
                        Log.d(TAG, "onSuccess: @ABC 3")

                        var apple = user.premiumApple
                        var stripe = user.premiumStripe!!

                        // With both sources present, a Stripe map lacking sub_id hands the
                        // decision to Apple. Otherwise Stripe decides, exactly as in the
                        // Stripe-only branch.
                        if (!stripe.containsKey("sub_id")) {
                            Log.d(TAG, "onSuccess: @ABC 4")


                            ItunesManager.checkPremiumForPremiumBox(mContext, apple, {
                            },{
                                Api.user.removePremiumsSelected(premiumsToRemove)
                            })
                        } else {
                            Log.d(TAG, "onSuccess: @DCD 4B")

                            val r = checkStripe(stripe,premiumsToRemove)
                            if(r != null){
                                if(r != "error"){
                                    premiumsToRemove.put("premiumStripe", r)
                                }else{
                                    Log.d(TAG, "onSuccess: ERROR !")
                                }
                                isOver = true
                            }
                            if(!isOver){
                                Log.d(TAG, "onSuccess: Should return")
                                return
                            }
                        }
                    } else {
                        // Reached when neither Apple nor Stripe is set. Premium ends here, because
                        // any box that kept it has already returned.
                        isOver = true
                    }
                    if (isOver) {
                        Api.user.removePremiumActive {
                            setPremiumToValue(false, mContext)
                            Log.d(TAG, "completed: NOT PREMIUM MEMBER ANYMORE")
                        }
                    }
                    // The map is sent even when it is empty.
                    Api.user.removePremiumsSelected(premiumsToRemove)
                    Log.d(TAG, "onSuccess: @ABC -> "+premiumsToRemove)
                }

            } else {
                // premiumActive is false, so the local flags are left as they are and are only
                // marked as checked.
                App.premiumChecked = true
            }
        } else {
            App.premiumChecked = true

        }
    }

    /**
     * Grants or revokes box premium. Both premiumActive and premiumBox are written to the server,
     * and App.userCurrentlyPremium is set locally, but SettingService.useAscend and
     * App.premiumChecked are not touched.
     */
    fun setPremiumBox(active : Boolean){
        if(active){
            // fromAnalysis = false is set on the ChangeFLEvent before it is posted, so EventBus
            // subscribers receive it with that value.
            var ev = ChangeFLEvent()
            ev.fromAnalysis = false
            EventBus.getDefault().post(ev)
            App.userCurrentlyPremium = true
            var values = HashMap<String, Any>()
            values.put("premiumActive", true)
            values.put("premiumBox",true)
            Api.user.updateInfos(values,{
                Log.d(TAG, "completed: user infos updated")
            })
            // The server update is already requested above, so a missing user id only skips
            // deleting the static FL analysis.
            if (Api.user.currentUserID == null) {
                return
            }
            Api.FL.deleteStaticFLAnalysis(Api.user.currentUserID,{
                Log.d(TAG, "completed: static FL delete")
            })
        }else{
            App.userCurrentlyPremium = false
            var values = HashMap<String, Any>()
            values.put("premiumActive", false)
            values.put("premiumBox",false)
            Api.user.updateInfos(values,{

                Log.d(TAG, "completed: user infos updated")
            })

        }
    }

    /**
     * Runs inside the observeCurrentUser callback. It acts only when the user's premiumBox is true
     * and boxGotOption is false. boxGotOption!! throws if it is null at that point.
     */
    fun resetPremiumBoxIfNeeded(mContext: Context, boxGotOption: Boolean?){

        Api.user.observeCurrentUser { user ->
            Log.d(TAG, "onSuccess: @ABC 00")

            if (user.premiumBox != null) {
                Log.d(TAG, "onSuccess: @ABC 01")

                if(user.premiumBox!!){
                    Log.d(TAG, "onSuccess: @ABC 02")

                    if(!boxGotOption!!){
                        Log.d(TAG, "onSuccess: @ABC 03")

                        Api.user.removePremiumBox { Log.d(TAG, "completed: PremiumBox removed") }

                        // Without a forced, Apple or Stripe source, premium ends outright.
                        // Otherwise the remaining sources are re-checked without the box.
                        if(user.premiumForced == null && user.premiumApple == null && user.premiumStripe == null){
                            Api.user.removePremiumActive {  setPremiumToValue(false,mContext);Log.d(TAG, "completed:NOT PREMIUM MEMBER ANYMORE ") }
                        }else{
                            checkPremiumsAndResetIfNeeded(mContext,user)
                        }
                    }
                }
            }
        }
    }




    /**
     * Repeats the login check from its forced step onward, minus the box step. It never turns
     * local premium on, never marks premiumBox for removal, and is reached here only after the box
     * flag was removed.
     */
    fun checkPremiumsAndResetIfNeeded(mContext: Context,user:User){
                Log.d(TAG, "onSuccess: @ABC 04")


        var premiumsToRemove = java.util.HashMap<String,Any>()

        if (user.premiumForced != null && user.premiumForced!!.compareTo(DateHelper.getcurrentCodeDateString()) >= 0) {
            Log.d(TAG, "onSuccess: @ABC FORCED RETURN")
        } else {
            if (user.premiumForced != null) {
                premiumsToRemove.put("premiumForced", true)
            }
            // true when the active premium flag has to be removed
            var isOver = false
            if (user.premiumApple != null && user.premiumStripe == null) {
                        Log.d(TAG, "onSuccess: @ABC 1")

                var apple = user.premiumApple
                ItunesManager.checkPremiumForPremiumBox(mContext, apple, {
                },{
                    Api.user.removePremiumsSelected(premiumsToRemove)

                })
            } else if (user.premiumStripe != null && user.premiumApple == null) {
                        Log.d(TAG, "onSuccess: @ABC 2")

                var stripe = user.premiumStripe
                // stripe!! holds because this branch requires premiumStripe to be non-null.
                val r = checkStripe(stripe!!,premiumsToRemove)
                if(r != null){
                    if(r != "error"){
                        premiumsToRemove.put("premiumStripe", r)
                    }else{
                        Log.d(TAG, "onSuccess: ERROR !")
                    }
                    isOver = true
                }
                if(!isOver){
                    Log.d(TAG, "onSuccess: Should return")
                    return
                }
            } else if (user.premiumStripe != null && user.premiumApple != null) {
                        Log.d(TAG, "onSuccess: @ABC 3")

                var apple = user.premiumApple
                var stripe = user.premiumStripe!!
                    // As in the login check, a missing sub_id lets Apple decide.
                    if (!stripe.containsKey("sub_id")) {
                                Log.d(TAG, "onSuccess: @ABC 4")

                        ItunesManager.checkPremiumForPremiumBox(mContext, apple, {
                        },{

                            Api.user.removePremiumsSelected(premiumsToRemove)
                        })
                    } else {
                                Log.d(TAG, "onSuccess: @DCD 4B")

                        val r = checkStripe(stripe,premiumsToRemove)
                        if(r != null){
                            if(r != "error"){
                                premiumsToRemove.put("premiumStripe", r)
                            }else{
                                Log.d(TAG, "onSuccess: ERROR !")
                            }
                            isOver = true
                        }
                        if(!isOver){
                            Log.d(TAG, "onSuccess: Should return")
                            return
                        }
                    }
                } else {
                    isOver = true
                }
            if (isOver) {
                Api.user.removePremiumActive {
                    setPremiumToValue(false, mContext)
                    Log.d(TAG, "completed: NOT PREMIUM MEMBER ANYMORE")
                }
            }
            // Sent even when empty, as in the login check.
            Api.user.removePremiumsSelected(premiumsToRemove)

        }
    }

    /**
     * Returns null while the Stripe subscription is still valid, otherwise the
     * customer id to remove, or "error" when it can't be determined.
     */
    private fun checkStripe(stripe :  Map<String,String>,premiumsToRemove : Map<String,Any>):String?{
            if (stripe.containsKey("active_until")) {
                // The same lexicographic date-string comparison used for premiumForced.
                if (stripe.get("active_until")!!.compareTo(DateHelper.getcurrentCodeDateString()) >= 0) {
                            Log.d(TAG, "onSuccess: @ABC STRIPE RETURN")
                    return null
                } else {
                        // For example, an active_until sorting before today with customer_id
                        // "cus_1" returns "cus_1". Without customer_id, the result is "error".
                        var r: String? = "error"
                        if (stripe.containsKey("customer_id")) {
                                if (stripe.get("customer_id") != null) {
                                    r = stripe.get("customer_id")
                                }
                        }
                    return r
                }
            } else {
                    var r: String? = "error"

                // Without active_until, a map holding both customer_id and sub_id still counts as
                // valid. In that case the caller's map is sent from here, because the caller then
                // returns early without sending it. Any other shape returns "error".
                if (stripe.containsKey("customer_id") && stripe.containsKey("sub_id")) {
                        if (stripe.get("customer_id") != null && stripe.get("sub_id") != null) {
                            Log.d(TAG, "onSuccess: @ABC STRIPE REURN?? ")
                            Api.user.removePremiumsSelected(premiumsToRemove)
                            r = null
                        }
                    }
                return r
                }
    }


    /**
     * Takes a nullable flag but throws on null because of the !! operator. Marking premiumChecked
     * lets it also record that the premium check has completed.
     */
    fun setPremiumToValue(toValue : Boolean?, context : Context){
        App.userCurrentlyPremium = toValue!!
        SettingService.useAscend = toValue!!
        App.premiumChecked = true
    }


}
