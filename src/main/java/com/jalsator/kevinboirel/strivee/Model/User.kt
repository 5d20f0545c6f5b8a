/*
 * Holds a user profile that transformUser builds from a map of stored fields and that Android
 * components pass around as a Parcelable. transformUser casts each map value to its field's type.
 * Whole numbers go through Long-taking setters that narrow them to Int, and the id comes from the
 * key argument. The parcel path carries only the String and Boolean fields, and writeToParcel and
 * the parcel constructor must list them in the same order. The dates, lists, maps and Int fields
 * come back null after a parcel round trip.
 */
package com.jalsator.kevinboirel.strivee.Model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

class User() : Parcelable {

    var additionalTracks : ArrayList<Any>? = null
    /**
     * When this object is written through Firestore's object mapping, a null value here is stored
     * as null.
     */
    var birthdate : Date? = null
    /**
     * Firestore's annotation: when this object is written through object mapping while this is
     * null, the server fills in its own write time.
     */
    @ServerTimestamp var boxDateJoined : Date? = null
    var chatGroups: ArrayList<String>? = null
    /**
     * Outside code can set this and the other Int fields only through the Long-taking set
     * functions below.
     */
    var fitlevel : Int? = null
        private set
    var gender : Int? = null
        private set
    var payment_info: Map<String, Any>? = null
    var premiumStripe : Map<String, String>? = null
    var size : Int? = null
        private set
    var weight : Int? = null
        private set
    var id: String? = null
    var boxID: String? = null
    var boxName: String? = null
    var division: String? = null
    var email: String? = null
    var firstname: String? = null
    var lastname: String? = null
    var notificationsEnabled: Boolean? = null
    var profileImageUrl: String? = null
    var region: String? = null
    var team: String? = null
    var unitUsed: String? = null
    var unitHeightUsed : String? = null
    var premiumActive: Boolean? = null
    var premiumApple: String? = null
    var premiumForced : String? = null
    var premiumBox: Boolean? = null
    var fitlevellaunched: Boolean? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them, and a mismatch shifts every
     * later value into the wrong field. Booleans are read with readValue so that a written null
     * comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        boxID = parcel.readString()
        boxName = parcel.readString()
        division = parcel.readString()
        email = parcel.readString()
        firstname = parcel.readString()
        lastname = parcel.readString()
        notificationsEnabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        profileImageUrl = parcel.readString()
        region = parcel.readString()
        team = parcel.readString()
        unitUsed = parcel.readString()
        unitHeightUsed = parcel.readString()
        premiumActive = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        premiumApple = parcel.readString()
        premiumForced = parcel.readString()
        premiumBox = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        fitlevellaunched = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    /**
     * Firestore returns whole numbers as Long. A null argument gives null, and values outside Int
     * range wrap, e.g. 4294967297 becomes 1.
     */
    fun setGender(gender: Long?) {
        this.gender = gender?.toInt()
    }

    /**
     * Unlike the other setters, null gives 0 here instead of null.
     */
    fun setSize(size : Long?) {
        size?.let {
            this.size = size.toInt()
        }?: kotlin.run {
            this.size = 0
        }
    }

    /**
     * Same narrowing as setGender, so null stays null instead of becoming 0 as in setSize.
     */
    fun setWeight(weight: Long?) {
        this.weight = weight?.toInt()
    }

    /**
     * Same narrowing as setGender, so null stays null.
     */
    fun setFitlevel(fitlevel: Long?) {
        this.fitlevel = fitlevel?.toInt()
    }

    /**
     * Nullable Booleans use writeValue, which records null as well as true or false. The write
     * order here is the read order the parcel constructor depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(boxID)
        parcel.writeString(boxName)
        parcel.writeString(division)
        parcel.writeString(email)
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeValue(notificationsEnabled)
        parcel.writeString(profileImageUrl)
        parcel.writeString(region)
        parcel.writeString(team)
        parcel.writeString(unitUsed)
        parcel.writeString(unitHeightUsed)
        parcel.writeValue(premiumActive)
        parcel.writeString(premiumApple)
        parcel.writeString(premiumForced)
        parcel.writeValue(premiumBox)
        parcel.writeValue(fitlevellaunched)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up a static field of that name to rebuild a User from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<User> {

        /**
         * Builds a User from stored fields keyed by name and uses key as the id. Keys are mostly
         * the field names, but the boxID field is read from the key boxId.
         */
        @JvmStatic
        fun transformUser(dict: Map<String, Any>, key: String): User {

            val user = User()

            // Keys read without a containsKey check simply give null when absent. A present value
            // of another type throws ClassCastException.
            user.birthdate = dict["birthdate"] as Date?
            user.email = dict["email"] as String?
            user.boxDateJoined = dict["boxDateJoined"] as Date?
            user.firstname = dict["firstname"] as String?
            user.lastname = dict["lastname"] as String?
            user.region = dict["region"] as String?
            user.boxID = dict["boxId"] as String?
            user.boxName = dict["boxName"] as String?
            user.division = dict["division"] as String?
            user.unitUsed = dict["unitUsed"] as String?
            user.unitHeightUsed = dict["unitHeightUsed"] as String?

            if (dict.containsKey("gender")) {
                // Whole numbers arrive as Long, so gender, fitlevel, size and weight are cast to
                // Long and narrowed to Int by their setters.
                user.setGender(dict["gender"] as Long?)
            }

            if (dict.containsKey("payment_info")) {
                user.payment_info = dict["payment_info"] as Map<String, Any>?
            }

            if (dict.containsKey("premiumActive")) {
                user.premiumActive = dict["premiumActive"] as Boolean?
            }

            if (dict.containsKey("premiumStripe")) {
                user.premiumStripe = dict["premiumStripe"] as Map<String, String>?
            }

            if (dict.containsKey("premiumApple")) {
                user.premiumApple = dict["premiumApple"] as String?
            }

            if (dict.containsKey("premiumForced")) {
                user.premiumForced = dict["premiumForced"] as String?
            }

            if (dict.containsKey("premiumBox")) {
                user.premiumBox = dict["premiumBox"] as Boolean?
            }

            if (dict.containsKey("fitlevellaunched")) {
                user.fitlevellaunched = dict["fitlevellaunched"] as Boolean?
            }

            if (dict.containsKey("additionalTracks")) {
                user.additionalTracks = dict["additionalTracks"] as ArrayList<Any>?
            }
            // Read without a containsKey guard, so these fields are null when the key is absent.
            user.notificationsEnabled = dict["notificationsEnabled"] as Boolean?
            user.profileImageUrl = dict["profileImageUrl"] as String?

            if (dict.containsKey("fitlevel")) {
                user.setFitlevel(dict["fitlevel"] as Long?)
            }

            if (dict.containsKey("size")) {
                // Only a present key reaches setSize. An absent size stays null, while a present
                // key holding null becomes 0.
                user.setSize(dict["size"] as Long?)
            }

            if (dict.containsKey("weight")) {
                user.setWeight(dict["weight"] as Long?)
            }

            if (dict.containsKey("chatGroups")) {
                user.chatGroups = dict["chatGroups"] as ArrayList<String>?
            }

            // The id is taken from the key argument rather than from any map entry.
            user.team = dict["team"] as String?
            user.id = key

            return user
        }

        /**
         * Delegates to the parcel constructor, which relies on writeToParcel's field order.
         */
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        /**
         * Returns an array of nulls of the requested length, as Parcelable.Creator requires for
         * typed arrays.
         */
        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
