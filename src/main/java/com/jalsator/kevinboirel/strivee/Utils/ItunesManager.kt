/*
 * Sends a purchase receipt string in a Volley POST to a receipt-validation endpoint and turns the
 * reply into premium state. checkPremium routes the reply to handlePremiumResponse, which sets
 * flags on App and reports an expired subscription through Api.user.updateInfos.
 * checkPremiumForPremiumBox runs the same check but answers through onSuccess or onFail. For every
 * reply that is not valid, it asks updateInfos to mark premiumActive false and, inside that
 * callback, clears the flag and a stored preference through setPremiumFalse. Both paths only log a
 * network error, so no flag changes and no callback runs then.
 */
package com.jalsator.kevinboirel.strivee.Utils

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.R
import org.json.JSONException
import org.json.JSONObject

object ItunesManager {

    private val TAG = "ItunesManager"

    fun checkPremium(context: Context, receipt: String?) {
        // Each call builds a new request queue from the context instead of sharing one between
        // calls.
        val queue = Volley.newRequestQueue(context)
        val jo = JSONObject()
        try {
            // On Android, a null receipt removes the key, so the body is then an empty object. The
            // catch only prints the trace, and the request is still sent.
            jo.put("receipt_string", receipt)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val jsonObjectRequest = JsonObjectRequest(Request.Method.POST,
            "https://functions.example/receiptValidationAndroid\n", jo,
            Response.Listener(::handlePremiumResponse),
            Response.ErrorListener(::handlePremiumError))

        // Raises the initial timeout to 10 seconds while keeping Volley's default retry count and
        // backoff multiplier.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
            10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        queue.add(jsonObjectRequest)
    }

    /**
     * Keys are tested in order, so a reply holding both valid and expired counts as valid. Only
     * the presence of a key matters, not its value.
     */
    private fun handlePremiumResponse(response: JSONObject) {
        // This flag is set for every parsed reply, before any branch runs, but never on a network
        // error.
        App.premiumChecked = true
        if (response.has("valid")) {
            App.userCurrentlyPremium = true
        } else if (response.has("expired")) {
            App.userCurrentlyPremium = false
            val infos: MutableMap<String, Any> = HashMap()
            infos["premiumActive"] = false
            // Only the expired case sends premiumActive false to the user record. An error reply
            // or an unknown reply just clears the local flag.
            Api.user.updateInfos(infos) { Log.d(TAG, "completed: user infos updated") }
        } else if (response.has("error")) {
            App.userCurrentlyPremium = false
        } else {
            App.userCurrentlyPremium = false
        }
    }

    private fun handlePremiumError(error: VolleyError) {
        Log.d(TAG, "onErrorResponse: ERROR134$error")
    }

    /**
     * Unlike checkPremium, this never sets App.premiumChecked. A network error goes to
     * handlePremiumBoxError, which only logs, so neither onSuccess nor onFail runs in that case.
     */
    fun checkPremiumForPremiumBox(
        context: Context,
        receipt: String?,
        onSuccess: () -> Unit,
        onFail: () -> Unit
    ) {
        val queue = Volley.newRequestQueue(context)
        val jo = JSONObject()
        try {
            jo.put("receipt_string", receipt)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val jsonObjectRequest = JsonObjectRequest(Request.Method.POST,
            "https://functions.example/receiptValidationAndroid\n", jo,
            Response.Listener { response ->
                when {
                    // onSuccess runs at once. The three failing branches below call
                    // setPremiumFalse and then onFail only from within the updateInfos callback.
                    response.has("valid") -> {
                        App.userCurrentlyPremium = true
                        onSuccess()
                    }
                    response.has("expired") -> {
                        val infos: MutableMap<String, Any> = HashMap()
                        infos["premiumActive"] = false
                        Api.user.updateInfos(infos)
                        {
                            (setPremiumFalse(context))
                            onFail()
                            Log.d(TAG, "completed: user infos updated")
                        }
                    }
                    response.has("error") -> {
                        val infos: MutableMap<String, Any> = HashMap()
                        infos["premiumActive"] = false
                        Api.user.updateInfos(infos)
                        {
                            (setPremiumFalse(context))
                            onFail()
                            Log.d(TAG, "completed: user infos updated")
                        }
                    }
                    else -> {
                        val infos: MutableMap<String, Any> = HashMap()
                        infos["premiumActive"] = false
                        Api.user.updateInfos(infos)
                        {
                            (setPremiumFalse(context))
                            onFail()
                            Log.d(TAG, "completed: user infos updated")
                        }
                    }
                }
            },
            Response.ErrorListener(::handlePremiumBoxError))

        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
            10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        queue.add(jsonObjectRequest)
    }

    private fun handlePremiumBoxError(error: VolleyError) {
        Log.d(TAG, "onErrorResponse: ERROR134$error")
    }

    private fun setPremiumFalse(mContext: Context) {
        App.userCurrentlyPremium = false
        val prefs = PreferenceManager.getDefaultSharedPreferences(mContext)
        // commit writes synchronously on the calling thread. mContext chooses the preferences
        // file, but the key string is read through App.appContext.
        prefs.edit().putBoolean(App.appContext.getString(R.string.useASCENDPref), false).commit()
    }
}
