/*
 * Builds a workout record from a loosely typed key/value map through transformWod, which is the
 * only code here that fills the fields. Keys that are read without a containsKey check are always
 * assigned, so they become null when absent. Keys read behind containsKey are assigned only when
 * present, so their defaults survive when the key is missing. Counters, position and part counts
 * arrive as Long and go through the public Long setters, which narrow them to Int. Those setters
 * throw when given null, so a key that is present with a null value aborts the whole transform.
 */
package com.jalsator.kevinboirel.strivee.Model

import java.util.Date

class Wod {
    var coachesNotes : String? = null
    var concernID: String? = null
    var description : String? = null
    var dateString: String? = null
    var date: Date? = null
    /**
     * This is the only field with a non-null default. transformWod replaces it only when the map
     * has the key, so a present key with a null value turns "default" into null.
     */
    var leaderboardType: String? = "default"
    var hideUntil : String? = null
    var skills: String? = null
    var warmup: String? = null
    var killer: String? = null
    var trackType: String? = null
    var colorIndicator: String? = null
    var coachingTips: String? = null
    var resultType: String? = null
    var title: String? = null
    /**
     * The Int setter is private, so outside code must go through setPosition(Long?), which narrows
     * the value. The same holds for counter, counter_comments, counter_fistbumps, nbParts and
     * dayFixedNb.
     */
    var position: Int? = null
        get(){
            return field
        }
        private set
    var progID: String? = null
    var counter: Int? = null
        get(){
            return field
        }
        private set
    var counter_comments: Int? = null
        get(){
            return field
        }
        private set
    var counter_fistbumps: Int? = null
        get(){
            return field
        }
        private set
    var mediaID: String? = null
    var mediaAttached: ArrayList<Map<String, Any>>? = null
    var wodResultAttached: WodResult? = null
    var id: String? = null
    var additionalTrack: Boolean? = null
    var feedbackMark : Double? = null
    var nbParts: Int? = null
        get(){
            return field
        }
        private set
    var dayFixedNb: Int? = null
        get(){
            return field
        }
        private set
    var linkToPRID: String? = null

    var setsInfo: ArrayList<Map<String, Any>>? = null

    var setsUnit: String? = null

    var isUser: Boolean? = null

    /**
     * A null argument throws NullPointerException through !!. toInt keeps only the low 32 bits, so
     * 4294967297L is stored as 1.
     */
    fun setDayFixedNb(dayFixedNb: Long?) {
        this.dayFixedNb = dayFixedNb!!.toInt()
    }

    fun setCounter(counter: Long?) {
        this.counter = counter!!.toInt()
    }

    fun setCounter_comments(counter_comments: Long?) {
        this.counter_comments = counter_comments!!.toInt()
    }

    fun setCounter_fistbumps(counter_fistbumps: Long?) {
        this.counter_fistbumps = counter_fistbumps!!.toInt()
    }

    fun setPosition(position: Long?) {
        this.position = position!!.toInt()
    }

    /**
     * Called for each loaded Wod on an English device. The texts are the coach's own and
     * transformWod reads no other-language variant of them, so every field stays as loaded.
     */
    fun forceEnLang() {
    }


    companion object {

        /**
         * JvmStatic lets Java callers write Wod.transformWod(...) without going through Companion.
         */
        @JvmStatic
        fun transformWod(dict: Map<String, Any>, key: String?): Wod {
            val wod = Wod()
            // Each as String? cast yields null for a missing key and throws ClassCastException
            // when the value has another type.
            wod.concernID = dict["concernID"] as String?
            wod.title = dict["title"] as String?
            wod.description = dict["description"] as String?
            wod.date = dict["date"] as Date?
            wod.dateString = dict["dateString"] as String?
            wod.resultType = dict["resultType"] as String?
            if ((dict as Map<*, *>).containsKey("hideUntil")) wod.hideUntil = dict["hideUntil"] as String?
            if ((dict as Map<*,*>).containsKey("warmup")) wod.warmup = (dict["warmup"] as String?)
            // Because of the containsKey guard, a missing key leaves the field at its initial null
            // rather than overwriting it.
            if ((dict as Map<*,*>).containsKey("skills")) wod.skills = (dict["skills"] as String?)
            if ((dict as Map<*,*>).containsKey("killer")) wod.killer = (dict["killer"] as String?)
            if ((dict as Map<*,*>).containsKey("progID")) wod.progID = (dict["progID"] as String?)
            if ((dict as Map<*,*>).containsKey("additionalTrack")) wod.additionalTrack = (dict["additionalTrack"] as Boolean?)
            // The stored value must be a boxed Long; an Integer fails the cast. If the key is
            // present with a null value, setCounter throws.
            if ((dict as Map<*, *>).containsKey("counter")) {
                wod.setCounter(dict["counter"] as Long?)
            }
            if ((dict as Map<*,*>).containsKey("counter_fistbumps")) {
                wod.setCounter_fistbumps(dict["counter_fistbumps"] as Long?)
            }
            if ((dict as Map<*,*>).containsKey("counter_comments")) {
                wod.setCounter_comments(dict["counter_comments"] as Long?)
            }
            if ((dict as Map<*,*>).containsKey("position")) {
                wod.setPosition(dict["position"] as Long?)
            }
            if ((dict as Map<*,*>).containsKey("trackType")) {
                wod.trackType = dict["trackType"] as String?
            }
            if ((dict as Map<*,*>).containsKey("colorIndicator")) {
                wod.colorIndicator = dict["colorIndicator"] as String?
            }
            if ((dict as Map<*,*>).containsKey("coachingTips")) {
                wod.coachingTips = dict["coachingTips"] as String?
            }
            if ((dict as Map<*,*>).containsKey("mediaID")) {
                wod.mediaID = dict["mediaID"] as String?
            }
            if ((dict as Map<*,*>).containsKey("linkToPRID")) {
                wod.linkToPRID = dict["linkToPRID"] as String?
            }
            if ((dict as Map<*,*>).containsKey("coachesNotes")) {
                wod.coachesNotes = dict["coachesNotes"] as String?
            }
            if ((dict as Map<*,*>).containsKey("setsInfo")) {
                // The generic cast is unchecked, so only the outer ArrayList type is checked here.
                // Elements of another type fail later, when they are read as maps.
                wod.setsInfo = dict["setsInfo"] as ArrayList<Map<String, Any>>?
            }
            if ((dict as Map<*,*>).containsKey("setsUnit")) {
                wod.setsUnit = dict["setsUnit"] as String?
            }
            if ((dict as Map<*,*>).containsKey("dayFixedNb")) {
                wod.setDayFixedNb(dict["dayFixedNb"] as Long?)
            }
            // This guarded read decides whether the "default" initial value survives.
            if ((dict as Map<*,*>).containsKey("leaderboardType")) {
                wod.leaderboardType = dict["leaderboardType"] as String?
            }
            if (dict.containsKey("mediaAttached")) {
                wod.mediaAttached = dict["mediaAttached"] as ArrayList<Map<String, Any>>?
            }
            // This key is read unconditionally, so an absent key leaves isUser null.
            wod.isUser = dict["isUser"] as Boolean?
            wod.id = key
            return wod
        }
    }
}
