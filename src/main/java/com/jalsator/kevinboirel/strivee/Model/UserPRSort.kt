/*
 * Builds fixed catalogues of personal-record movements for lifting, gym and cardio, each as a flat
 * list that mixes coloured section-header rows with movement rows. Callers get fresh lists from
 * the three fetch methods, a short per-category list from fetchFLList, or a single movement by id.
 * fetchAllPRs joins the three catalogues with headers dropped, and getPRInfoWithID scans that
 * joined list. No state is shared between calls: every method rebuilds its lists and objects from
 * literals each time.
 */
package com.jalsator.kevinboirel.strivee.Model

import com.jalsator.kevinboirel.strivee.R

/**
 * One row of a personal-record list, in one of two shapes chosen by the constructor used: a
 * section header carrying a title and a colour, or a movement carrying its category fields and
 * identifiers. Which fields are meaningful depends on that shape, so code reading a row should
 * check sectionHeader first.
 */
class UserPRSort {

    /**
     * Display title for both shapes, such as "Squats" for a header or "Back Squat" for a movement.
     */
    var name: String
    /**
     * Movement rows here use "lift", "reps", "distance", "maxtime" or "time"; header rows always
     * pass "lift", whichever catalogue they belong to.
     */
    var resultType: String
    /**
     * True only for rows built with the header constructor; movement rows keep the false default,
     * which is what fetchAllPRs filters on.
     */
    var sectionHeader: Boolean = false
    /**
     * Holds an R.color resource id for header rows; movement rows keep the default 0.
     */
    var colorCategory = 0

    //MAIN LISTS
    var FL: String? = null
    /**
     * mainFL, FL and baseID stay null on header rows and are only filled by the movement
     * constructor; in these catalogues mainFL is always a one-element list naming the catalogue
     * ("lift", "gym" or "cardio").
     */
    var mainFL: ArrayList<String>? = null
    /**
     * Set only on movement rows; the value is passed through as given and never read in this
     * class.
     */
    var baseID: String? = null
    /**
     * Assigned only by the movement constructor, so reading id on a header row throws
     * UninitializedPropertyAccessException; that is why id lookups go through fetchAllPRs, which
     * has already removed headers.
     */
    lateinit var id: String

    /**
     * Header-row constructor: sets sectionHeader and colorCategory and leaves FL, mainFL and
     * baseID null and id uninitialised.
     */
    constructor(name: String, resultType: String, sectionHeader: Boolean, colorCategory: Int) {
        this.name = name
        this.resultType = resultType
        this.sectionHeader = sectionHeader
        this.colorCategory = colorCategory
    }

    /**
     * Movement-row constructor: stores the category fields and both identifiers, and leaves
     * sectionHeader false and colorCategory 0.
     */
    constructor(name: String, resultType: String, FL: String?, mainFL: ArrayList<String>?, baseID: String?, id: String) {
        this.name = name
        this.resultType = resultType
        this.FL = FL
        this.mainFL = mainFL
        this.baseID = baseID
        this.id = id
    }

    companion object {
        /**
         * Returns a new list of the lifting catalogue in display order, with each header directly
         * followed by its movements. There are six headers and 28 movements, all with resultType
         * "lift" and FL set to either "power" or "olympic".
         */
        fun fetchLifting(): ArrayList<UserPRSort> {
            val prInfoLiftingList: ArrayList<UserPRSort> = ArrayList()
            // A header row: name "Squats", resultType "lift", sectionHeader true and colour
            // smoothRed; the rows after it up to the next header are shown under it.
            prInfoLiftingList.add(UserPRSort("Squats", "lift", true, R.color.smoothRed))
            // A movement row: for example name "Back Squat", resultType "lift", FL "power", mainFL
            // ["lift"], then baseID and id in that order.
            prInfoLiftingList.add(UserPRSort("Back Squat", "lift", "power", getListMovements(arrayOf<String>("lift")), "hBb4DO3TO9k9BcdhVljQ", "CdR6oOC6o0GUeQTb9l0A"))
            prInfoLiftingList.add(UserPRSort("Front Squat", "lift", "power", getListMovements(arrayOf<String>("lift")), "kqULi1WMmFzB58x0fTxy", "LCIZ4gqas4JUuH6A4vNF"))
            prInfoLiftingList.add(UserPRSort("Overhead Squat", "lift", "olympic", getListMovements(arrayOf<String>("lift")), "tXo22oXmAjKpkAx8Ipnj", "96VEQkCsWsDPEQC66VzZ"))
            // The remaining headers in this list use the colours prCategory2, 3, 5, 6 and 7 in
            // turn; the first header in each of the three catalogues uses smoothRed.
            prInfoLiftingList.add(UserPRSort("Cleans", "lift", true, R.color.prCategory2))
            prInfoLiftingList.add(UserPRSort("Clean", "lift", "olympic", getListMovements(arrayOf<String>("lift")), "0qFit5oPjeqavlaEObYK", "6Y1z3naGpGVJbj4ycJgb"))
            prInfoLiftingList.add(UserPRSort("Hang Power Clean", "lift", "olympic", getListMovements(arrayOf<String>("lift")), "12J24Il4MePleG160UWt", "NR5dwJUu7cu2RJJPIY6a"))
            prInfoLiftingList.add(UserPRSort("Hang Squat Clean", "lift", "olympic", getListMovements(arrayOf<String>("lift")), "2Lc73Lcg9EQ2zAvihaBR", "NhI1tAvUNnfTvFlbnfe0"))
            prInfoLiftingList.add(UserPRSort("Muscle Clean", "lift", "olympic", getListMovements(arrayOf<String>("lift")), "9RISmjtXaVD0l7lWoPXa", "1Hv7mQMLQc9MPwZ8dPQP"))
            prInfoLiftingList.add(UserPRSort("Power Clean", "lift", "olympic", getListMovements(arrayOf<String>("lift")), "5RGiqQT4hezd159NzotP", "d6hB0R4WmJBrzeYsy2og"))
            prInfoLiftingList.add(UserPRSort("Squat Clean", "lift", "olympic", getListMovements(arrayOf<String>("lift")), "RPRT49PXuRC0Or6FPqD3", "qyRE86NJmpi4iijNbu2L"))
            prInfoLiftingList.add(UserPRSort("Presses", "lift", true, R.color.prCategory3))
            prInfoLiftingList.add(UserPRSort("Bench Press", "lift", "power", getListMovements(arrayOf<String>("lift")), "JDFSgwexyfE4vRAvxxbJ", "CroHIPxCnLUmpt2hI8kY"))
            prInfoLiftingList.add(UserPRSort("Push Press", "lift", "power", getListMovements(arrayOf<String>("lift")), "tiSTuq8QIrkaeQ1u9v33", "ZKyaXzLy2lgsBSzQzhom"))
            prInfoLiftingList.add(UserPRSort("Shoulder Press", "lift", "power", getListMovements(arrayOf<String>("lift")), "1Wj7Ic5XWO1EXjtt9MNv", "GAjQU3vfTviHspIon4xm"))
            prInfoLiftingList.add(UserPRSort("Thruster", "lift", "olympic", getListMovements(arrayOf<String>("lift")), "wUTUjwBoioV85VmJ20Yk", "X1IQq9WVOi4No924zT7J"))
            prInfoLiftingList.add(UserPRSort("Cluster", "lift", "olympic", getListMovements(arrayOf<String>("lift")), "l7qd8Lvz1gRv7tseLuPr", "tyQYYyH4H5h3w9dhMyjH"))
            prInfoLiftingList.add(UserPRSort("Push Jerk", "lift", "olympic", getListMovements(arrayOf<String>("lift")), "FRfyp0tMBHfr14H0J1Cn", "3OgDlXTwXQ1toUhbVNxS"))
            prInfoLiftingList.add(UserPRSort("Split Jerk", "lift", "olympic", getListMovements(arrayOf<String>("lift")), "L4QMx1FKJfVlEDv44u7z", "mI3HBTy77XQnByF8TIqK"))
            prInfoLiftingList.add(UserPRSort("Snatches", "lift", true, R.color.prCategory5))
            prInfoLiftingList.add(UserPRSort("Hang Power Snatch", "lift", "olympic", getListMovements(arrayOf<String>("lift")), "BBfXEQrGPkzjGXVlKgDm", "kZAiWuggsrVrAxQrgdfL"))
            prInfoLiftingList.add(UserPRSort("Hang Squat Snatch", "lift", "power", getListMovements(arrayOf<String>("lift")), "5JB767VdHrE2sZfg5pXf", "g0YajxMSzA5v9X51LXlR"))
            prInfoLiftingList.add(UserPRSort("Muscle Snatch", "lift", "olympic", getListMovements(arrayOf<String>("lift")), "6u56hlZsQghfP9I6wXr2", "0DcuLMahVgIyjusv3VYE"))
            prInfoLiftingList.add(UserPRSort("Power Snatch", "lift", "olympic", getListMovements(arrayOf<String>("lift")), "fU1b07MqFTMeflrgYSz8", "sX0JOL8lEDdsdnC5rOjt"))
            prInfoLiftingList.add(UserPRSort("Snatch", "lift", "olympic", getListMovements(arrayOf<String>("lift")), "F3fdZzZEjUTFcfOVYKpa", "pufb5FRrIObjf7FDigEW"))
            prInfoLiftingList.add(UserPRSort("Snatch Balance", "lift", "olympic", getListMovements(arrayOf<String>("lift")), "uJg0kPHmVYolFup4O2jd", "5hYtuEuNIMGe2dEHc1yv"))
            prInfoLiftingList.add(UserPRSort("Squat Snatch", "lift", "olympic", getListMovements(arrayOf<String>("lift")), "TA7xgTHfZTHVerXRx4HF", "kEJR3D57isfwMlZBKdxx"))
            prInfoLiftingList.add(UserPRSort("Deadlifts", "lift", true, R.color.prCategory6))
            prInfoLiftingList.add(UserPRSort("Deadlift", "lift", "power", getListMovements(arrayOf<String>("lift")), "X4p1oWZFTvUMcddj9wZE", "ltytEUAfz1MON2w7wda8"))
            prInfoLiftingList.add(UserPRSort("Snatch Grip Deadlift", "lift", "power", getListMovements(arrayOf<String>("lift")), "1gZd5iM3Emh2GfhkD120", "E1DjIJmtdogXia3ml3f8"))
            prInfoLiftingList.add(UserPRSort("Sumo Deadlift", "lift", "power", getListMovements(arrayOf<String>("lift")), "YamBT1NMhZ5QBP9wHHim", "Tuerd2JwfNmgTszbIBxu"))
            prInfoLiftingList.add(UserPRSort("Olympic lifts", "lift", true, R.color.prCategory7))
            prInfoLiftingList.add(UserPRSort("Clean & Jerk", "lift", "olympic", getListMovements(arrayOf<String>("lift")), "VYBHSspcaUnOn2Q9uRbS", "mAco5QT1kAYTG7g1iTKM"))
            prInfoLiftingList.add(UserPRSort("Power Clean & Jerk", "lift", "olympic", getListMovements(arrayOf<String>("lift")), "9FICB2vOasmiSgObjwhm", "5ELi6eLQFcVtBq66RpBg"))
            return prInfoLiftingList
        }

        /**
         * Returns a new list of the gym catalogue: four headers and 20 movements, all with FL
         * "bodyweight" and mainFL ["gym"]. The resultType changes per section: "reps", then
         * "lift", then "distance", then "maxtime".
         */
        fun fetchGym(): ArrayList<UserPRSort> {
            val prInfoGymList: ArrayList<UserPRSort> = ArrayList()
            prInfoGymList.add(UserPRSort("Max reps", "lift", true, R.color.smoothRed))
            // Movements under the "Max reps" header use resultType "reps" rather than the header's
            // "lift".
            prInfoGymList.add(UserPRSort("Ring Muscle-ups", "reps", "bodyweight", getListMovements(arrayOf<String>("gym")), "89Km9bOxGU4VpsaAXrZR", "ApmFruKNusvt2OwXfhHh"))
            prInfoGymList.add(UserPRSort("Bar Muscle-ups", "reps", "bodyweight", getListMovements(arrayOf<String>("gym")), "Fe8DwM1dE1IMfJORXZjq", "yUdSZ0JPPQ6aIH2Y45Io"))
            prInfoGymList.add(UserPRSort("Double Unders", "reps", "bodyweight", getListMovements(arrayOf<String>("gym")), "A1Uz8W3CU8DzdBH9Jatp", "yzY20D1lRL0mfV40R6Rh"))
            prInfoGymList.add(UserPRSort("HSPU Strict", "reps", "bodyweight", getListMovements(arrayOf<String>("gym")), "7EBnj4cj15XusXbl9L0l", "dOiNm5hdWC0H4eIq82Sg"))
            prInfoGymList.add(UserPRSort("HSPU Kipping", "reps", "bodyweight", getListMovements(arrayOf<String>("gym")), "eIJZ1rSbkdXlCkEKE90H", "Xwb74Kw9KZt6c1OEjfua"))
            prInfoGymList.add(UserPRSort("Chest-to-Bar Strict", "reps", "bodyweight", getListMovements(arrayOf<String>("gym")), "SKcFL9w4maXizsz2vpk8", "GtdOvcX7ntX4OLRoKi0P"))
            prInfoGymList.add(UserPRSort("Chest-to-Bar", "reps", "bodyweight", getListMovements(arrayOf<String>("gym")), "GdCnbjr2T5oBeIfgPWD5", "XfGp8cLT2RRX4doHBk4T"))
            prInfoGymList.add(UserPRSort("Pistols", "reps", "bodyweight", getListMovements(arrayOf<String>("gym")), "y8PSX2kAAlbi9r50bvOb", "KLGjmfMEwEOjscVYSjVa"))
            prInfoGymList.add(UserPRSort("Pull-ups Strict", "reps", "bodyweight", getListMovements(arrayOf<String>("gym")), "7lQKiy7VXmhtJPUF8YrB", "VEb0nSrESXAUhHe3CHcD"))
            prInfoGymList.add(UserPRSort("Pull-ups", "reps", "bodyweight", getListMovements(arrayOf<String>("gym")), "Ck4azvK3rvIVxtb7mGPq", "k4mB6IAdkyBdw1gw6OJA"))
            prInfoGymList.add(UserPRSort("Push-ups", "reps", "bodyweight", getListMovements(arrayOf<String>("gym")), "DF161e5YTNvLJmyy3GPK", "UNM1fMGkUpWvTD6COVsJ"))
            prInfoGymList.add(UserPRSort("Ring Push-ups", "reps", "bodyweight", getListMovements(arrayOf<String>("gym")), "ds4NCloy8zWQ0nTvcfWV", "NREp0RcFueOKvTT09yNC"))
            prInfoGymList.add(UserPRSort("Dips", "reps", "bodyweight", getListMovements(arrayOf<String>("gym")), "XWdyGr4OryTJUAlWwqGU", "BFAD6f1bxy3zSSQpVNkv"))
            prInfoGymList.add(UserPRSort("Ring Dips Strict", "reps", "bodyweight", getListMovements(arrayOf<String>("gym")), "iEXdHOWKBKrastx1L4Il", "5Ft2lvoPALGfsJZVeDGo"))
            prInfoGymList.add(UserPRSort("Ring Dips", "reps", "bodyweight", getListMovements(arrayOf<String>("gym")), "5GByUQeQ93Iq516NuufU", "QHmAgGAsxTXvCpiNfizK"))
            prInfoGymList.add(UserPRSort("Toes-to-bar", "reps", "bodyweight", getListMovements(arrayOf<String>("gym")), "4bAYvelwsZLsTLFp0NDE", "as7ATySvNWiXAEmp1UDy"))
            // Under this header the movements switch to resultType "lift" while keeping FL
            // "bodyweight".
            prInfoGymList.add(UserPRSort("1RM", "lift", true, R.color.prCategory2))
            prInfoGymList.add(UserPRSort("Weighted Pull-up", "lift", "bodyweight", getListMovements(arrayOf<String>("gym")), "4F43s8JGjymPgMJNu6K5", "HA3ozfl5JHQLSitj8906"))
            prInfoGymList.add(UserPRSort("Weighted Dip", "lift", "bodyweight", getListMovements(arrayOf<String>("gym")), "sUP0Am6SHmnlTnLNCAF7", "eB0jW82j4hkkRVn9Ul6k"))
            prInfoGymList.add(UserPRSort("Max distance", "lift", true, R.color.prCategory3))
            // The only "distance" movement in any catalogue.
            prInfoGymList.add(UserPRSort("Handstand Walk", "distance", "bodyweight", getListMovements(arrayOf<String>("gym")), "kqfSIhY2jPbRuvWhyi09", "XKQ5rlQswClaCL5FMIaI"))
            prInfoGymList.add(UserPRSort("Max time", "lift", true, R.color.prCategory4))
            // The only "maxtime" movement in any catalogue and the last row of the gym list.
            prInfoGymList.add(UserPRSort("L-sit", "maxtime", "bodyweight", getListMovements(arrayOf<String>("gym")), "8j4aV5tFP3xoDgtNhLDJ", "jQ0FuJyi7RpA1DcLVscz"))
            return prInfoGymList
        }

        /**
         * Returns a new list of the cardio catalogue: five headers and 26 movements. Every
         * movement uses resultType "time" and mainFL ["cardio"], with FL set to "speed",
         * "endurance" or "bodyweight".
         */
        fun fetchCardio(): ArrayList<UserPRSort> {
            val prInfoCardioList: ArrayList<UserPRSort> = ArrayList()
            prInfoCardioList.add(UserPRSort("Run", "lift", true, R.color.smoothRed))
            // Cardio movement rows use resultType "time" while their header above passes "lift".
            prInfoCardioList.add(UserPRSort("400m Run", "time", "speed", getListMovements(arrayOf<String>("cardio")), "JJlBC3t3wwkLFhgCDAm3", "eOLFTHrslr6F4HtNabU5"))
            prInfoCardioList.add(UserPRSort("800m Run", "time", "speed", getListMovements(arrayOf<String>("cardio")), "gBbQGKAxfXGeDznIIsjo", "0fxu20vUhz8o9vQ6qg6C"))
            prInfoCardioList.add(UserPRSort("1km Run", "time", "speed", getListMovements(arrayOf<String>("cardio")), "9jNFftxnapQHDXSgPjaf", "hB6YxHZfTAYUMsXuDc4k"))
            prInfoCardioList.add(UserPRSort("1600m Run", "time", "endurance", getListMovements(arrayOf<String>("cardio")), "BjjRN22ApFY8TzMjKgNz", "0W9XGlReNStySQWXZMu2"))
            prInfoCardioList.add(UserPRSort("2km Run", "time", "endurance", getListMovements(arrayOf<String>("cardio")), "ykEoiaS1UZrTGtIveMAm", "rWF1IHBbUBk4NT1B8g95"))
            prInfoCardioList.add(UserPRSort("3km Run", "time", "endurance", getListMovements(arrayOf<String>("cardio")), "pUWf46ZkRMlHdjzkXQ9v", "T2srwdr1EZwsf38GhJ4z"))
            prInfoCardioList.add(UserPRSort("5km Run", "time", "endurance", getListMovements(arrayOf<String>("cardio")), "ei2YH9uJLybi9kPYgLJu", "X2MVNWHxsOxramekGxQ2"))
            prInfoCardioList.add(UserPRSort("10km Run", "time", "endurance", getListMovements(arrayOf<String>("cardio")), "uInRqU1vT2nYOauJs8Sg", "cuYN6T6WFSULpGqtcYbV"))
            prInfoCardioList.add(UserPRSort("Half Marathon Run", "time", "endurance", getListMovements(arrayOf<String>("cardio")), "ZO089oylybL3b8B3DxXt", "Wk4wbrDEFjCXBDpEInce"))
            prInfoCardioList.add(UserPRSort("Marathon Run", "time", "endurance", getListMovements(arrayOf<String>("cardio")), "LHCSCydwJiuBvfa8CsKp", "QQomMh0fds6RjJW7V40u"))
            prInfoCardioList.add(UserPRSort("Row", "lift", true, R.color.prCategory2))
            prInfoCardioList.add(UserPRSort("250m Row", "time", "speed", getListMovements(arrayOf<String>("cardio")), "XffyW7BeNE6g3cOY2ZYo", "HkdsCGkTLHgkYyH5dLco"))
            prInfoCardioList.add(UserPRSort("500m Row", "time", "speed", getListMovements(arrayOf<String>("cardio")), "4tdqDbB5JmDVaCF45efS", "gmUgDBDWs8AOBamZLupq"))
            prInfoCardioList.add(UserPRSort("1000m Row", "time", "speed", getListMovements(arrayOf<String>("cardio")), "5Z0yp56sDrAhinKT3ySD", "tQO4sfiXO81123RLkcVi"))
            prInfoCardioList.add(UserPRSort("2000m Row", "time", "endurance", getListMovements(arrayOf<String>("cardio")), "0fCDT02C2wz2mb1G5sZd", "ud7jk5GDLIMAdXXGr0W4"))
            prInfoCardioList.add(UserPRSort("5km Row", "time", "endurance", getListMovements(arrayOf<String>("cardio")), "m8VKlHG6avADKCxgSt41", "P9InK04g50Letx1j7zs7"))
            prInfoCardioList.add(UserPRSort("10km Row", "time", "endurance", getListMovements(arrayOf<String>("cardio")), "Iq8gvJuBuAOrm8uPsmPV", "wqx9Mbh5qgOYHcedNFc7"))
            prInfoCardioList.add(UserPRSort("Ski ERG", "lift", true, R.color.prCategory3))
            prInfoCardioList.add(UserPRSort("250m Ski", "time", "speed", getListMovements(arrayOf<String>("cardio")), "HYIjDhZNZ69LVKySbZAo", "Zq1bzn1xFdEooFqcEYVo"))
            prInfoCardioList.add(UserPRSort("500m Ski", "time", "speed", getListMovements(arrayOf<String>("cardio")), "IrJeMHfFbqER1udkDVP7", "BBPogmCWWTtSsEDfanr6"))
            prInfoCardioList.add(UserPRSort("1000m Ski", "time", "endurance", getListMovements(arrayOf<String>("cardio")), "0R3NQBlQMDmQfec8WSqb", "IHVaHZWBhPAvz7AsaHKC"))
            prInfoCardioList.add(UserPRSort("2000m Ski", "time", "endurance", getListMovements(arrayOf<String>("cardio")), "1VGaPz70fm7Xa9gZrN2r", "svFAIAYAfupfw7owXVZ3"))
            prInfoCardioList.add(UserPRSort("Assault Bike", "lift", true, R.color.prCategory5))
            // Under the "Assault Bike" header, the distance in the name is replaced by a calorie
            // count; the result type is still "time".
            prInfoCardioList.add(UserPRSort("25 Cal", "time", "speed", getListMovements(arrayOf<String>("cardio")), "pFf9gGkpcSB6dbFIYqrT", "lRwortm6PC6t6Lq3G4Nc"))
            prInfoCardioList.add(UserPRSort("50 Cal", "time", "speed", getListMovements(arrayOf<String>("cardio")), "CouevJwPSHA9KiXVJqoy", "Tru5hVsHfX70ZAdQSx1Q"))
            prInfoCardioList.add(UserPRSort("100 Cal", "time", "endurance", getListMovements(arrayOf<String>("cardio")), "1dVLD7guIyGwXFX9e8jX", "8rPm08HbEA4LPXuKOMUT"))
            prInfoCardioList.add(UserPRSort("Burpees", "lift", true, R.color.prCategory6))
            // The burpee rows use FL "bodyweight" instead of "speed" or "endurance".
            prInfoCardioList.add(UserPRSort("30 Burpees", "time", "bodyweight", getListMovements(arrayOf<String>("cardio")), "1L0Hpd62TJNwgFv5kSrC", "9Ae17trjIGTfYBCfumPs"))
            prInfoCardioList.add(UserPRSort("50 Burpees", "time", "bodyweight", getListMovements(arrayOf<String>("cardio")), "bpjpAVZNiDmvW54UjgO1", "VOeczQLIsBTsdeqGEcUP"))
            prInfoCardioList.add(UserPRSort("100 Burpees", "time", "bodyweight", getListMovements(arrayOf<String>("cardio")), "O30zh05PUD6VoEomxWGb", "TJTH5zailkeZ90m8iQfn"))
            return prInfoCardioList
        }

        /**
         * Returns a short list for category 0, 1 or 2. For example, fetchFLList(1) yields the
         * seven rows from "Pull-ups Strict" to "Toes-to-bar", and fetchFLList(3) or
         * fetchFLList(-1) yields an empty list. All three lists are built on every call, even
         * though only one is returned.
         */
        fun fetchFLList(category:Int) : java.util.ArrayList<UserPRSort> {
            val abdosFL : ArrayList<UserPRSort> = ArrayList()
            val playgroundFL : ArrayList<UserPRSort> = ArrayList()
            val cardioFL : ArrayList<UserPRSort> = ArrayList()
            // These rows repeat the name, fields, baseID and id of the matching fetchLifting rows.
            // They are separate objects, so changing one does not change the other, and
            // getPRInfoWithID on the same id returns the fetchLifting copy.
            abdosFL.add(UserPRSort("Bench Press", "lift", "power", getListMovements(arrayOf("lift")), "JDFSgwexyfE4vRAvxxbJ", "CroHIPxCnLUmpt2hI8kY"))
            abdosFL.add(UserPRSort("Deadlift", "lift", "power", getListMovements(arrayOf("lift")), "X4p1oWZFTvUMcddj9wZE", "ltytEUAfz1MON2w7wda8"))
            abdosFL.add(UserPRSort("Back Squat", "lift", "power", getListMovements(arrayOf("lift")), "hBb4DO3TO9k9BcdhVljQ", "CdR6oOC6o0GUeQTb9l0A"))
            abdosFL.add(UserPRSort("Shoulder Press", "lift", "power", getListMovements(arrayOf("lift")), "1Wj7Ic5XWO1EXjtt9MNv", "GAjQU3vfTviHspIon4xm"))
            abdosFL.add(UserPRSort("Clean", "lift", "olympic", getListMovements(arrayOf("lift")), "0qFit5oPjeqavlaEObYK", "6Y1z3naGpGVJbj4ycJgb"))
            abdosFL.add(UserPRSort("Power Snatch", "lift", "olympic", getListMovements(arrayOf("lift")), "fU1b07MqFTMeflrgYSz8", "sX0JOL8lEDdsdnC5rOjt"))
            abdosFL.add(UserPRSort("Push Jerk", "lift", "olympic", getListMovements(arrayOf("lift")), "FRfyp0tMBHfr14H0J1Cn", "3OgDlXTwXQ1toUhbVNxS"))
            // Same as the abdosFL rows: copies of fetchGym movement rows with identical
            // identifiers.
            playgroundFL.add(UserPRSort("Pull-ups Strict", "reps", "bodyweight", getListMovements(arrayOf("gym")), "7lQKiy7VXmhtJPUF8YrB", "VEb0nSrESXAUhHe3CHcD"))
            playgroundFL.add(UserPRSort("Pull-ups", "reps", "bodyweight", getListMovements(arrayOf("gym")), "Ck4azvK3rvIVxtb7mGPq", "k4mB6IAdkyBdw1gw6OJA"))
            playgroundFL.add(UserPRSort("Push-ups", "reps", "bodyweight", getListMovements(arrayOf("gym")), "DF161e5YTNvLJmyy3GPK", "UNM1fMGkUpWvTD6COVsJ"))
            playgroundFL.add(UserPRSort("Double Unders", "reps", "bodyweight", getListMovements(arrayOf("gym")), "A1Uz8W3CU8DzdBH9Jatp", "yzY20D1lRL0mfV40R6Rh"))
            playgroundFL.add(UserPRSort("HSPU Kipping", "reps", "bodyweight", getListMovements(arrayOf("gym")), "eIJZ1rSbkdXlCkEKE90H", "Xwb74Kw9KZt6c1OEjfua"))
            playgroundFL.add(UserPRSort("Bar Muscle-ups", "reps", "bodyweight", getListMovements(arrayOf("gym")), "Fe8DwM1dE1IMfJORXZjq", "yUdSZ0JPPQ6aIH2Y45Io"))
            playgroundFL.add(UserPRSort("Toes-to-bar", "reps", "bodyweight", getListMovements(arrayOf("gym")), "4bAYvelwsZLsTLFp0NDE", "as7ATySvNWiXAEmp1UDy"))
            // Copies of fetchCardio rows, taken from the run and row sections only.
            cardioFL.add(UserPRSort("400m Run", "time", "speed", getListMovements(arrayOf("cardio")), "JJlBC3t3wwkLFhgCDAm3", "eOLFTHrslr6F4HtNabU5"))
            cardioFL.add(UserPRSort("1600m Run", "time", "endurance", getListMovements(arrayOf("cardio")), "BjjRN22ApFY8TzMjKgNz", "0W9XGlReNStySQWXZMu2"))
            cardioFL.add(UserPRSort("5km Run", "time", "endurance", getListMovements(arrayOf("cardio")), "ei2YH9uJLybi9kPYgLJu", "X2MVNWHxsOxramekGxQ2"))
            cardioFL.add(UserPRSort("500m Row", "time", "speed", getListMovements(arrayOf("cardio")), "4tdqDbB5JmDVaCF45efS", "gmUgDBDWs8AOBamZLupq"))
            cardioFL.add(UserPRSort("1000m Row", "time", "speed", getListMovements(arrayOf("cardio")), "5Z0yp56sDrAhinKT3ySD", "tQO4sfiXO81123RLkcVi"))
            cardioFL.add(UserPRSort("2000m Row", "time", "endurance", getListMovements(arrayOf("cardio")), "0fCDT02C2wz2mb1G5sZd", "ud7jk5GDLIMAdXXGr0W4"))
            // The when only chooses which list to return; any integer other than 0, 1 or 2 falls
            // to a fresh empty list rather than throwing.
            val mainFLList = when(category) {
                0 -> abdosFL
                1 -> playgroundFL
                2 -> cardioFL
                else -> ArrayList()
            }
            return mainFLList
        }

        /**
         * Copies the array elements in order into a new ArrayList. Each row therefore gets its own
         * mutable list: arrayOf("gym") becomes ["gym"], and an empty array would give an empty
         * list.
         */
        private fun getListMovements(movements: Array<String>) : java.util.ArrayList<String> {
            val movementsList = java.util.ArrayList<String>()
            for (element in movements) {
                movementsList.add(element)
            }
            return movementsList
        }

        @JvmStatic fun getPRInfoWithID(id: String): UserPRSort? {
            for (instantPR in fetchAllPRs()) {
                // Reading id here cannot hit an uninitialised lateinit only because fetchAllPRs
                // has already removed header rows.
                if (instantPR.id == id) {
                    return instantPR
                }
            }
            return null
        }

        /**
         * Concatenates the movement rows of fetchLifting, fetchGym and fetchCardio in that order,
         * giving 28 + 20 + 26 = 74 rows with no headers.
         */
        fun fetchAllPRs(): ArrayList<UserPRSort> {
            val allPRs : ArrayList<UserPRSort> = ArrayList()
            for (instantPR in fetchLifting()) {
                // Skipping headers keeps the joined list to movement rows only; this is also what
                // lets getPRInfoWithID read id without a throw.
                if (!instantPR.sectionHeader) {
                    allPRs.add(instantPR)
                }
            }
            for (instantPR in fetchGym()) {
                if (!instantPR.sectionHeader) {
                    allPRs.add(instantPR)
                }
            }
            for (instantPR in fetchCardio()) {
                if (!instantPR.sectionHeader) {
                    allPRs.add(instantPR)
                }
            }
            // A new list on every call; adding to or removing from it does not affect later calls.
            return allPRs
        }
    }

}
