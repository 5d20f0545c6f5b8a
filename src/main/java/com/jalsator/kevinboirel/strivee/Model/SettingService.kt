/*
 * Keeps user, leaderboard and program settings as key-value pairs in SharedPreferences, with typed
 * properties on a single object. Each property maps to one key in Keys: its getter reads through
 * mPreferences with a fixed default, and its setter writes through editor. Scalar values are
 * stored directly, while progPublishInfo and the two plate lists are stored as JSON strings. Most
 * setters persist with apply; the username setter, removeObject and removeObjects call commit
 * instead.
 */
package com.jalsator.kevinboirel.strivee.Model

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.fromJson
import com.jalsator.kevinboirel.strivee.Utils.toJson
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object SettingService {

    /**
     * Some key names are read from string resources through App.res when the Keys companion is
     * first touched, so App.res must be ready by then. The rest are literal constants, so their
     * keys are exactly the names shown.
     */
    class Keys {
        companion object {

            /**
             * Renaming any of these resource strings changes the key itself, so a value saved
             * under the old name is no longer found and the getter falls back to its default.
             */
            val username = App.res.getString(R.string.namePref)
            val mail = App.res.getString(R.string.emailPref)
            val boxID = App.res.getString(R.string.boxIdPref)
            val boxName = App.res.getString(R.string.boxNamePref)
            val unitUsed = App.res.getString(R.string.unitPref)
            val gender = App.res.getString(R.string.genderPref)
            val isFLSet = App.res.getString(R.string.isFLSet)
            const val leaderboard_sortbyRX = "leaderboard_sortbyRX"
            const val leaderboard_splitByCategories = "leaderboard_splitByCategories"

            val progID = App.res.getString(R.string.progID)
            val progName = App.res.getString(R.string.progName)
            val progColor = App.res.getString(R.string.progColor)
            val progPublishInfo = App.res.getString(R.string.progPublishInfo)
            val useAscend = App.res.getString(R.string.useASCENDPref)
            val APP_OPENED_COUNT = App.res.getString(R.string.APP_OPENED_COUNT)

            const val additionalProgID = "additionalProgID"
            const val additionalProgCompanyID = "additionalProgCompanyID"
            const val additionalProgType = "additionalProgType"
            const val additionalProgOption = "additionalProgOption"
            const val additionalProgFixedDayPosition = "additionalProgFixedDayPosition"
            const val additionalProgStart = "additionalProgStart"
            const val programMode = "programMode"
            const val additionalProgName = "additionalProgName"

            const val arrayKgsPlates = "arrayKgsPlates"
            const val arrayLbsPlates = "arrayLbsPlates"
        }
    }

    /**
     * The getter reads App.editor again on every access rather than caching it. The annotation
     * silences the lint check for edits that are never committed on this getter.
     */
    @get:SuppressLint("CommitPrefEdits")
    val editor get() = App.editor


    /**
     * This is read from App.mPreferences once, when the object is first initialised, and is not
     * refreshed afterwards. While it is null, most getters return their fallback value: null, 0,
     * false or -1.
     */
    var mPreferences = App.mPreferences

    /**
     * commit writes synchronously, so the key is already gone when this returns.
     */
    fun removeObject(obj: String) {
        editor?.remove(obj)?.commit()
    }
    /**
     * Each removal is queued on the editor, and one commit at the end writes them together.
     */
    fun removeObjects(objects: Array<String>) {
        for(obj in objects) {
            editor?.remove(obj)
        }
        editor?.commit()
    }

    var username: String?
        get() {
            if (mPreferences == null) return null
            // With preferences present, a key that was never set gives "" rather than null.
            // Callers therefore see null only when mPreferences is missing.
            return mPreferences?.getString(Keys.username, "")
        }
        set(newValue) {
            // Only this setter uses commit. The other setters call apply, which returns at once
            // and writes to disk in the background.
            editor?.putString(Keys.username, newValue)?.commit()
        }

    var mail: String?
        get() {
            if (mPreferences == null) return null
            return mPreferences?.getString(Keys.mail, "")
        }
        set(newValue) {
            editor?.putString(Keys.mail, newValue)?.apply()
        }

    var boxID: String?
        get() {
            if (mPreferences == null) return null
            return mPreferences?.getString(Keys.boxID, "")
        }
        set(newBoxId) {
            editor?.putString(Keys.boxID, newBoxId)?.apply()
        }

    var boxName: String?
        get() {
            if (mPreferences == null) return null
            return mPreferences?.getString(Keys.boxName, "")
        }
        set(newBoxName) {
            editor?.putString(Keys.boxName, newBoxName)?.apply()
        }

    var unitUsed: String?
        get() {
            if (mPreferences == null) return null
            return mPreferences?.getString(Keys.unitUsed, "")
        }
        set(newUnit) {
            editor?.putString(Keys.unitUsed, newUnit)?.apply()
        }

    var gender: Int
        get() {
            if (mPreferences == null) return 0
            // The trailing elvis only satisfies the nullable call chain, because the null check
            // above has already returned 0.
            return mPreferences?.getInt(Keys.gender, 0) ?: 0
        }
        set(newGender) {
            editor?.putInt(Keys.gender, newGender)?.apply()
        }

    var isFLSet: Boolean
        get() {
            if (mPreferences == null) return false
            return mPreferences?.getBoolean(Keys.isFLSet, false) ?: false
        }
        set(_isFLSet) {
            editor?.putBoolean(Keys.isFLSet, _isFLSet)?.apply()
        }

    var leaderboard_sortbyRX: Boolean
        get() {
            if (mPreferences == null) return false
            return mPreferences?.getBoolean(Keys.leaderboard_sortbyRX, false) ?: false
        }
        set(_bool) {
            editor?.putBoolean(Keys.leaderboard_sortbyRX, _bool)?.apply()
        }

    var leaderboard_splitByCategories: Boolean
        get() {
            if (mPreferences == null) return false
            return mPreferences?.getBoolean(Keys.leaderboard_splitByCategories, false) ?: false
        }
        set(_bool) {
            editor?.putBoolean(Keys.leaderboard_splitByCategories, _bool)?.apply()
        }

    var progID: String?
        get() {
            if (mPreferences == null) return null
            return mPreferences?.getString(Keys.progID, "")
        }
        set(_progID) {
            editor?.putString(Keys.progID, _progID)?.apply()
        }

    var progName: String?
        get() {
            if (mPreferences == null) return null
            return mPreferences?.getString(Keys.progName, "")
        }
        set(_progName) {
            editor?.putString(Keys.progName, _progName)?.apply()
        }
    var progColor: String?
        get() {
            if (mPreferences == null) return null
            return mPreferences?.getString(Keys.progColor, "")
        }
        set(_progColor) {
            editor?.putString(Keys.progColor, _progColor)?.apply()
        }

    var additionalProgID: String?
        get() {
            if (mPreferences == null) return null
            return mPreferences?.getString(Keys.additionalProgID, "")
        }
        set(_additionalProgID) {
            editor?.putString(Keys.additionalProgID, _additionalProgID)?.apply()
        }

    var additionalProgType: String?
        get() {
            if (mPreferences == null) return null
            return mPreferences?.getString(Keys.additionalProgType, "")
        }
        set(_additionalProgType) {
            editor?.putString(Keys.additionalProgType, _additionalProgType)?.apply()
        }
    var additionalProgOption: String?
        get() {
            if (mPreferences == null) return null
            return mPreferences?.getString(Keys.additionalProgOption, "")
        }
        set(_additionalProgOption) {
            editor?.putString(Keys.additionalProgOption, _additionalProgOption)?.apply()
        }
    var additionalProgFixedDayPosition: Int
        get() {
            if (mPreferences == null) return 0
            return mPreferences?.getInt(Keys.additionalProgFixedDayPosition, 0) ?: 0
        }
        set(_additionalProgFixedDayPosition) {
            editor?.putInt(Keys.additionalProgFixedDayPosition, _additionalProgFixedDayPosition)?.apply()
        }
    var programMode: String?
        get() {
            if (mPreferences == null) return null
            return mPreferences?.getString(Keys.programMode, "")
        }
        set(_programMode) {
            editor?.putString(Keys.programMode, _programMode)?.apply()
        }
    /**
     * The map is stored as one JSON string under a single key. Reading it back gives Gson's
     * untyped values, so JSON numbers come back as Double: {"week":3} is read as week = 3.0.
     */
    var progPublishInfo: HashMap<String, Any>?
        get() {
            if (mPreferences == null) return null
            val serializedObject = mPreferences?.getString(Keys.progPublishInfo, "")
            // A missing key reads as "" and gives null without calling Gson.
            if (serializedObject != "")
                // The safe cast yields null if Gson's result is not a HashMap.
                return Gson().fromJson(serializedObject, HashMap::class.java) as? HashMap<String, Any>
            else {
                return null
            }
        }
        set(_progPublishInfo) {
            // Setting null makes Gson write the text "null". That text is not "", so the getter
            // passes it to Gson, which parses it as null, and the property still reads back as
            // null.
            val serializedObject = Gson().toJson(_progPublishInfo)
            editor?.putString(Keys.progPublishInfo, serializedObject)?.apply()
        }

    var additionalProgCompanyID: String?
        get() {
            if (mPreferences == null) return null
            return mPreferences?.getString(Keys.additionalProgCompanyID, "")
        }
        set(_additionalProgCompanyID) {
            editor?.putString(Keys.additionalProgCompanyID, _additionalProgCompanyID)?.apply()
        }
    var additionalProgStart: String?
        get() {
            if (mPreferences == null) return null
            return mPreferences?.getString(Keys.additionalProgStart, "")
        }

        set(_additionalProgStart) {
            editor?.putString(Keys.additionalProgStart, _additionalProgStart)?.apply()
        }
    var additionalProgName: String?
        get() {
            if (mPreferences == null) return null
            return mPreferences?.getString(Keys.additionalProgName, "")
        }

        set(_additionalProgName) {
            editor?.putString(Keys.additionalProgName, _additionalProgName)?.apply()
        }

    /**
     * Unlike the other getters, this one does not check mPreferences for null first. With no
     * stored value, "" is returned as the default and the getter returns null.
     */
    var arrayKgsPlates: ArrayList<Double>?
    get() {
        val serializedObject = mPreferences?.getString(Keys.arrayKgsPlates, "")
        if (serializedObject != "") {
            // The anonymous TypeToken subclass keeps the ArrayList<Double> type at runtime, so the
            // elements come back typed as Double. For example, [20.0,15.0,10.0] becomes a list of
            // those three Doubles.
            val t = object : TypeToken<ArrayList<Double>>(){}.type
            return fromJson(serializedObject, t) as ArrayList<Double>
        }
        else {
            return null
        }
    }
    set(value) {
        // The list goes through the shared toJson helper, while progPublishInfo uses a Gson
        // instance directly. The getter reverses it with the matching fromJson helper.
        editor?.putString(Keys.arrayKgsPlates, toJson(value))?.apply()
    }
    /**
     * Pound plates are kept under their own key with the same JSON layout, so the kilogram and
     * pound lists never overwrite each other.
     */
    var arrayLbsPlates: ArrayList<Double>?
        get() {
            val serializedObject = mPreferences?.getString(Keys.arrayLbsPlates, "")
            if (serializedObject != "") {
                val t = object : TypeToken<ArrayList<Double>>(){}.type
                return fromJson(serializedObject, t) as ArrayList<Double>
            }
            else {
                return null
            }
        }
        set(value) {
            editor?.putString(Keys.arrayLbsPlates, toJson(value))?.apply()
        }

    /**
     * Its default is -1 rather than 0, so a key that was never written can be told apart from a
     * count stored as 0.
     */
    var APP_OPENED_COUNT: Int
        get() {
            // A missing preferences object gives the same -1 as a missing key.
            if (mPreferences == null) return -1
            return mPreferences?.getInt(Keys.APP_OPENED_COUNT, -1) ?: -1
        }
        set(newValue) {
            // Callers increment this themselves by reading, adding and setting again. The write
            // uses apply, so it lands asynchronously.
            editor?.putInt(Keys.APP_OPENED_COUNT, newValue)?.apply()
        }
    /**
     * The key comes from a string resource, so the stored name is whatever R.string.useASCENDPref
     * holds. The value is false when unset or when there are no preferences.
     */
    var useAscend: Boolean
        get() {
            if (mPreferences == null) return false
            return mPreferences?.getBoolean(Keys.useAscend, false) ?: false
        }
        set(_isAscendSet) {
            editor?.putBoolean(Keys.useAscend, _isAscendSet)?.apply()
        }

}
