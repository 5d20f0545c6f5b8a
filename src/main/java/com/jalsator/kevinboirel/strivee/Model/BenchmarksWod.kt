/*
 * Supplies a fixed, in-memory catalogue of workouts, each a BenchmarksWod, grouped into four
 * category lists: Girls, Heroes, Open and Notable. fetchBenchmarks builds all four lists on every
 * call and returns the one picked by an integer category. fetchAllBenchmarks joins the four lists
 * in category order. fetchFLList returns either the recent Open workouts from arrayLastOpen or a
 * short hand-picked list. Each list from fetchBenchmarks begins with a header row, built by the
 * short constructor with sectionHeader set and a colour resource, followed by data rows built by
 * the long constructor. Nothing is cached, so every call returns new objects.
 */
package com.jalsator.kevinboirel.strivee.Model

import com.jalsator.kevinboirel.strivee.R

/**
 * One row of a workout list: either a section header (sectionHeader true, only name and
 * colorCategory meaningful) or a workout entry carrying its description, scoring data, movement
 * tags and identifiers. Which constructor built the object decides which fields are filled; the
 * other fields keep their defaults or stay null.
 */
class BenchmarksWod {
    /**
     * Display name of the workout, or the category label ("Girls", "Heroes", "Open", "Notable") on
     * a header row; several Open names join more than one workout number with " / ".
     */
    var name:String
    /**
     * Short format line such as "AMRAP 20", "21-15-9" or "5 ROUNDS FOR TIME"; empty on header rows
     * and on a few entries whose description holds the whole format.
     */
    var title:String
    /**
     * Multi-line workout text with "\n" between lines; some entries include blank lines and a
     * trailing "Time cap: N min" line that matches timecap in seconds.
     */
    var description:String
    /**
     * Scoring kind of the entry; the shown data uses "time", "rounds", "reps", "lift" and
     * "fortime", and header rows use "". Matched by exact string, so spelling and case count.
     */
    var resultType:String
    /**
     * A rep count tied to resultType, 0 when unused. For "rounds" entries it matches the reps in
     * one round, e.g. 5 + 10 + 15 = 30. For "fortime" entries it matches the total reps of the
     * whole workout, e.g. 10 rounds of 9 + 35 = 440. Two "rounds" entries whose reps grow each
     * minute carry -1.
     */
    var repsinrounds = 0
    /**
     * True only for the category label rows made by the first constructor; the second constructor
     * always sets it false, so readers can tell header rows from workout rows by this flag alone.
     */
    var sectionHeader = false
    /**
     * An Android colour resource id (R.color.*) on header rows; data rows keep the default 0, so
     * this is not a usable resource on them.
     */
    var colorCategory = 0

    /**
     * Movement names taken in order from the array given to getListMovements; null on header rows,
     * and duplicates are kept if passed.
     */
    var movements: ArrayList<String>? = null
    /**
     * Free-form tag string such as "light", "heavy", "bodyweight", "long", "endurance", "olympic"
     * or "power"; several entries pass null, so readers must handle a missing value.
     */
    var FL:String? = null
    /**
     * Tag list drawn from "gym", "lift" and "cardio" in varying order; it can be an empty list
     * (not null) on data rows, and is null only on header rows.
     */
    var mainFL:ArrayList<String>? = null
    /**
     * Set only by the second constructor. Reading it on a header row throws
     * UninitializedPropertyAccessException, so code must check sectionHeader before touching id.
     */
    lateinit var id:String
    /**
     * A second string identifier passed with each data row; null on header rows.
     */
    var baseID: String? = null
    /**
     * Time cap in seconds, e.g. 900 for a "Time cap: 15 min" description and 2400 for 40 min. In
     * these lists it is non-null only on "fortime" entries and null everywhere else.
     */
    var timecap: Int? = null

    /**
     * Builds a section header row: only the text fields, repsinrounds, the flag and the colour are
     * set, leaving movements, FL, mainFL, baseID and timecap null and id uninitialised. Callers
     * pass "" for title, description and resultType and 0 for repsinrounds.
     */
    constructor(name:String, title:String, description:String, resultType:String, repsinrounds:Int, isSectionHeader:Boolean, colorCategory: Int) {
        this.name = name
        this.title = title
        this.description = description
        this.resultType = resultType
        this.repsinrounds = repsinrounds
        sectionHeader = isSectionHeader
        this.colorCategory = colorCategory
    }

    /**
     * Builds a workout row: every field except colorCategory is set from the arguments, and
     * colorCategory keeps its default 0. The lists are stored as given, not copied, so a caller
     * keeping the same ArrayList shares it with this object.
     */
    constructor(name:String, title:String, description:String, resultType:String, repsinrounds:Int, movements: ArrayList<String>?, FL: String?, mainFL: ArrayList<String>?, baseID: String?, timecap:Int?, id: String){
        this.name = name
        this.title = title
        this.description = description
        this.resultType = resultType
        this.repsinrounds = repsinrounds
        // Forced false so a workout row can never be mistaken for a header, whatever the caller
        // intends.
        sectionHeader = false
        this.movements = movements
        this.FL = FL
        this.mainFL = mainFL
        this.baseID = baseID
        this.timecap = timecap
        this.id = id
    }

    /**
     * Static-style factory functions; they keep no state between calls and build every object
     * anew.
     */
    companion object {

        /**
         * Builds all four category lists in full, then picks one with the when at the end: 0 gives
         * Girls, 1 Heroes, 2 Open, 3 Notable, and any other value gives a new empty list. The
         * unchosen lists are dropped, so each call does the same construction work whatever the
         * category. Every returned object is fresh, so changing a returned row or list does not
         * affect later calls.
         */
        fun fetchBenchmarks(category: Int): ArrayList<BenchmarksWod> {

            // Girls list: header first, then entries added in display order; the list order is the
            // order shown to readers.
            var benchmarks = ArrayList<BenchmarksWod>()


            // Header row for this category; index 0 of the returned list is always a header, so
            // consumers that list workouts must skip or style it by sectionHeader.
            benchmarks.add(BenchmarksWod("Girls", "", "", "", 0, true, R.color.smoothRed))
            // Long-constructor argument order: name, title, description, resultType, repsinrounds,
            // movements, FL, mainFL, baseID, timecap, id. Swapping the two string identifiers or
            // title and description still compiles, since the types match, so the order must be
            // kept by hand.
            benchmarks.add(BenchmarksWod("Amanda","9-7-5","Muscle-ups\nSnatches, 135/95lb","time",0,getListMovements(arrayOf("Ring Muscle-ups","Snatch")),"heavy",getListMovements(arrayOf("gym","lift")),"4d5qBPIPOTkNzGFVgvXI",null,"35CF1jzqyNLOtUJ9CcMa"))
            benchmarks.add(BenchmarksWod("Angie","FOR TIME","100 Pull-ups\n100 Push-ups\n100 Sit-ups\n100 Squats","time",0,getListMovements(arrayOf("Pull-ups","Push-ups","Sit-ups","Air Squat")),"bodyweight",getListMovements(arrayOf("gym")),"A9HqhoIXqOd2PTEw2w0H",null,"EQhDsg3AlGugecqljn9U"))
            benchmarks.add(BenchmarksWod("Annie","50-40-30-20-10","Double-unders\nSit-ups","time",0,getListMovements(arrayOf("Double Unders","Sit-ups")),"bodyweight",getListMovements(arrayOf("gym")),"MX5PPBA1mXxCUsm9T02B",null,"NAyRt3cN9que0yqmE5tK"))
            benchmarks.add(BenchmarksWod("Barbara","5 ROUNDS","20 Pull-ups\n30 Push-ups\n40 Sit-ups\n50 Squats\n3 minutes rest","time",0,getListMovements(arrayOf("Pull-ups","Air Squat")),"long",getListMovements(arrayOf("gym")),"Q7Wl2UZbSchK3bPF1kk4",null,"c3y0m6LjwUvdXrxiXPNt"))
            // A "rounds" entry with 5 + 10 + 15 reps per round gives repsinrounds 30; "time"
            // entries like the ones above pass 0 because their score is a duration.
            benchmarks.add(BenchmarksWod("Chelsea","EMOM 30 Minutes","5 Pull-ups\n10 Push-ups\n15 Squats","rounds",30,getListMovements(arrayOf("Pull-ups","Push-ups","Air Squat")),"bodyweight",getListMovements(arrayOf("gym")),"76Ok6R56npskzynlBkS8",null,"TmpIa8uxyVSKZnV5zZ0q"))
            benchmarks.add(BenchmarksWod("Cindy","AMRAP 20","5 Pull-ups\n10 Push-ups\n15 Squats","rounds",30,getListMovements(arrayOf("Pull-ups","Push-ups","Air Squat")),"bodyweight",getListMovements(arrayOf("gym")),"usVOAIXl4EKaKAzoQ4dZ",null,"5QkZBhf8eGW1qBAvAEX6"))
            benchmarks.add(BenchmarksWod("Diane","21-15-9","Deadlifts, 225/155lb\nHandstand Push-ups","time",0,getListMovements(arrayOf("Deadlift","HSPU Kipping")),"light",getListMovements(arrayOf("gym","lift")),"D1FYCLLkXCnoDAorDwzL",null,"LHD25oBpsIB5IVvRBxX9"))
            benchmarks.add(BenchmarksWod("Elizabeth","21-15-9","Cleans, 135/95lb\nRing dips","time",0,getListMovements(arrayOf("Clean","Ring Dips")),"light",getListMovements(arrayOf("gym","lift")),"RlWMIXydJyw9WI5WBIil",null,"b2dhrFi9g6kIJeH2HmK0"))
            benchmarks.add(BenchmarksWod("Eva","5 ROUNDS FOR TIME","Run 800m\n30 KB american swings 2/1.5 pood\n30 Pull-ups","time",0,getListMovements(arrayOf("Run", "Kettlebell Swing","Pull-ups")),"long",getListMovements(arrayOf("gym","lift","cardio")),"pRc9ZoQGIMHnVCrTni78",null,"lvBvoCRCGKpIdZjSU4lE"))
            benchmarks.add(BenchmarksWod("Fran","21-15-9","Thrusters 95/65lb\nPull-ups","time",0,getListMovements(arrayOf("Thruster","Pull-ups")),"light",getListMovements(arrayOf("gym","lift")),"QpPcVN7LzJeMzBbyXfro",null,"9wFLm4jkNkZoPhjoWxdl"))
            benchmarks.add(BenchmarksWod("Grace","30 REPS FOR TIME","Clean and Jerks, 135/95lb","time",0,getListMovements(arrayOf("Clean & Jerk")),"light",getListMovements(arrayOf("lift")),"5J2ZC0AocbBhRbA3xioE",null,"NKAEDFIFmAhIM3KNjIO8"))
            benchmarks.add(BenchmarksWod("Helen","3 ROUNDS FOR TIME","Run 400m\n21 KB american swings 1.5/1 pood\n12 Pull-ups","time",0,getListMovements(arrayOf("Run", "Kettlebell Swing","Pull-ups")),"light",getListMovements(arrayOf("gym","lift","cardio")),"W331DtRby1fe6ucZU4bF",null,"PqVVvFQpwZznoa5A7pSa"))
            benchmarks.add(BenchmarksWod("Isabel","30 REPS FOR TIME","Snatches, 135/95lb","time",0,getListMovements(arrayOf("Snatch")),"heavy",getListMovements(arrayOf("lift")),"bWxQRlUyMIsF7vWSJvpg",null,"9VIZtmK2ALcYRAdYXG5P"))
            benchmarks.add(BenchmarksWod("Jackie","FOR TIME","Row 1000m\n50 Thrusters, 45/35lb\n30 Pull-ups","time",0,getListMovements(arrayOf("Row","Thruster")),"light",getListMovements(arrayOf("gym","lift","cardio")),"AJiK94ihbzPP1FDUZnTk",null,"rDu0v0dSgIlOE43j0Pn8"))
            // Single-movement entry: the movements list has one element and mainFL one tag, the
            // smallest non-empty shape used.
            benchmarks.add(BenchmarksWod("Karen","FOR TIME","150 Wall-ball shots, 20/14lb","time",0,getListMovements(arrayOf("Wall Ball Shot")),"light",getListMovements(arrayOf("lift")),"uefwm2izew1GceEm79NN",null,"MDPG6732ta7mPuWXlOYd"))
            benchmarks.add(BenchmarksWod("Kelly","5 ROUNDS FOR TIME","Run 400m\n30 Box jumps, 24/20-inch box\n30 Wall-ball shots, 20/14lb","time",0,getListMovements(arrayOf("Run", "Box Jump","Wall Ball Shot")),"long",getListMovements(arrayOf("gym","lift","cardio")),"GKrGfAGVtla47Kovo9Mw",null,"eWZCbgmp8ydcX9zxtJhk"))
            benchmarks.add(BenchmarksWod("Linda","10-9-8-7-6-5-4-3-2-1","Deadlift, 1 ½ Body weight\nBench presses, Body weight\nCleans, ¾ Body weight","time",0,getListMovements(arrayOf("Deadlift","Bench Press","Clean")),"heavy",getListMovements(arrayOf("lift")),"MkCGokzVIYTlyvyrhVLI",null,"PNC0Gr9AJYZeUJK2Bm03"))
            // A "reps" entry keeps repsinrounds at 0, since its score is a total count, not rounds
            // plus reps.
            benchmarks.add(BenchmarksWod("Lynne","5 ROUNDS FOR MAX REPS","Bench presses, Body weight\nPull-ups","reps",0,getListMovements(arrayOf("Bench Press","Pull-ups")),"light",getListMovements(arrayOf("gym","lift")),"BD3IMnTd38yuEUuk3tmD",null,"5PmJxDjlkWspSIYVcVEU"))
            benchmarks.add(BenchmarksWod("Mary","AMRAP 20","5 Handstand Push-ups\n10 Pistols\n15 Pull-ups","rounds",30,getListMovements(arrayOf("HSPU Kipping","Pistols","Pull-ups")),"bodyweight",getListMovements(arrayOf("gym")),"6g9vIgx7Wh8btsGampuX",null,"DfyES1YOT3sj1rNFvQHq"))
            benchmarks.add(BenchmarksWod("Nancy","5 ROUNDS FOR TIME","Run 400m\n15 Overhead Squats, 95lb/65","time",0,getListMovements(arrayOf("Run", "Overhead Squat")),"light",getListMovements(arrayOf("lift","cardio")),"SlLhGog50jWCAVPZ5vk6",null,"aaNl43PUu8BSJwGhBMAv"))
            benchmarks.add(BenchmarksWod("Nicole","AMRAP 20","Run 400m\nMax-reps Pull-ups","reps",0,getListMovements(arrayOf("Run", "Pull-ups")),"bodyweight",getListMovements(arrayOf("gym","cardio")),"WJH22rJU1nw2vTiONyu7",null,"MVHv9qpKnJlcBNjiIPKG"))


            // Heroes list, built the same way: header row first, then entries in display order.
            var heroes = ArrayList<BenchmarksWod>()
            // Header for the second category; its colour resource differs from the Girls header so
            // each section can be tinted by colorCategory.
            heroes.add(BenchmarksWod("Heroes", "", "", "", 0, true, R.color.prCategory2))
            heroes.add(BenchmarksWod("Murph","FOR TIME","Run 1 mile\n100 Pull-ups\n200 Push-ups\n300 Air Squats\nRun 1 mile","time",0,getListMovements(arrayOf("Run","Pull-ups","Push-ups","Air Squat")),"long",getListMovements(arrayOf("gym","cardio")),"mClnGG5n1bVtwd61lpP6",null,"1XNUgzfjgE3bs0wv1P5o"))
            heroes.add(BenchmarksWod("DT","5 ROUNDS FOR TIME","12 Deadlifts, 155/105 lbs\n9 Hang Power Cleans, 155/105 lbs\n6 Push Jerks, 155/105 lbs","time",0,getListMovements(arrayOf("Deadlift","Hang Power Clean","Push Jerk")),"heavy",getListMovements(arrayOf("lift")),"UGH5c99MfjsozeAmtJIi",null,"NWoctIuwmMXdXOm5Gwqs"))
            heroes.add(BenchmarksWod("Randy","FOR TIME","75 Power Snatches, 75/55 lbs","time",0,getListMovements(arrayOf("Power Snatch")),"light",getListMovements(arrayOf("lift")),"DgoJCdQva2kBqNkvW129",null,"9gXvdc9MdUv57MHNZWu2"))
            // Per-round reps 2 + 4 + 8 give repsinrounds 14, showing that the value follows the
            // round content rather than the AMRAP duration.
            heroes.add(BenchmarksWod("Nate", "AMRAP 20","2 Muscle-ups\n4 Handstand Push-ups\n8 Kettlebell Swings, 2/1.5 pood","rounds",14,getListMovements(arrayOf("Muscle-up","HSPU Kipping","Kettlebell Swing")),"heavy",getListMovements(arrayOf("gym","lift")),"xeDDkMZsuoigjFqzIoh9",null,"Kp6Mz9YZhegvR4MGBo7h"))
            heroes.add(BenchmarksWod("Jack","AMRAP 20","10 Push Press, 115/85 lbs\n10 Kettlebell Swings, 1.5/1 pood\n10 Box Jumps, 24/20 in","rounds",30,getListMovements(arrayOf("Push Press","Kettlebell Swing","Box Jump")),"light",getListMovements(arrayOf("gym","lift")),"tG57JVaOEPnOrNaaloKr",null,"XNfbOHgBu56Rc6i5UvlB"))
            // The movements tag strings need not match the description text; tags are written in
            // one spelling, for example "Ring Dip", while other entries use "Ring Dips", and
            // matching by exact string treats these as different.
            heroes.add(BenchmarksWod("J.T.","21-15-9 FOR TIME","Handstand Pushs-up\nRing Dips\nPush-ups","time",0,getListMovements(arrayOf("HSPU Kipping","Ring Dip","Push-ups")),"bodyweight",getListMovements(arrayOf("gym")),"bz809aBySrUNlzaPBh4l",null,"9caipS1fFqjBaHvKvGOq"))
            heroes.add(BenchmarksWod("The Seven", "7 ROUNDS FOR TIME","7 Handstand Push-ups\n7 Thrusters, 135/95 lbs\n7 Knees-to-elbows\n7 Deadlifts, 245/175 lbs\n7 Burpees\n7 Kettlebell Swings, 2/1.5 pood\n7 Pull-ups","time",0,getListMovements(arrayOf("HSPU Kipping","Thruster","Knees-to-elbow","Deadlift","Burpee","Kettlebell Swing","Pull-ups")),"long",getListMovements(arrayOf("gym","lift")),"FP5fAgHExcrb9OkMuji7",null,"Ejz1tk68cW4sJ8NcJfTv"))
            heroes.add(BenchmarksWod("Jerry","FOR TIME","Run 1 mile\nRow, 2000 m\nRun 1 mile","time",0,getListMovements(arrayOf("Run","Row")),"endurance",getListMovements(arrayOf("cardio")),"5exWiHhiba8mnHpl9T4n",null,"2rpYPE4GfMGiBFZXkWFR"))
            heroes.add(BenchmarksWod("Loredo","6 ROUNDS FOR TIME","24 Air Squats\n24 Push-ups\n24 Walking Lunges\nRun 400 m","time",0,getListMovements(arrayOf("Air Squat","Push-ups","Walking Lunge","Run")),"long",getListMovements(arrayOf("gym","cardio")),"CsvLgoQNikfOULubind3",null,"EOEZtoOv1xstWgti4x3t"))
            heroes.add(BenchmarksWod("Wittman","7 ROUNDS FOR TIME","15 Kettlebell Swings, 1.5/1 pood\n15 Power Cleans, 95/65 lbs\n15 Box Jumps, 24/20 in","time",0,getListMovements(arrayOf("Kettlebell Swing","Power Clean","Box Jump")),"long",getListMovements(arrayOf("gym","lift")),"9NMELyK6pZOZYfm6sgo9",null,"7Pvz77aohqeSGanw1QoS"))
            heroes.add(BenchmarksWod("Michael","3 ROUNDS FOR TIME","Run 800m\n50 Back Extensions\n50 GHD Sit-ups","time",0,getListMovements(arrayOf("Run","Back extension","GHD Sit-ups")),"long",getListMovements(arrayOf("gym","cardio")),"UKOjhsCtqLZoMLMt1sGI",null,"6cxfkHsPgUNU3m3EDyIR"))
            heroes.add(BenchmarksWod("Daniel","FOR TIME","50 Pull-ups\nRun 400m\n21 Thrusters, 95/65 lbs\nRun 800m\n21 Thrusters, 95/65 lbs\nRun 400m\n50 Pull-ups","time",0,getListMovements(arrayOf("Pull-ups","Run","Thruster")),"long",getListMovements(arrayOf("gym","lift","cardio")),"9F4s0ZaU8i78KLgQaR5r",null,"D83krWHqQ2uIpCtWrF6e"))
            heroes.add(BenchmarksWod("Holleyman","30 ROUNDS FOR TIME","5 Wall Ball Shots, 20/14 lbs\n3 Handstand Push-ups\n1 Power Clean, 225/155 lbs","time",0,getListMovements(arrayOf("Wall Ball Shot","HSPU Kipping","Power Clean")),"long",getListMovements(arrayOf("gym","lift")),"ehHxJRflIPhFNrDCIcSv",null,"Eg37SKrwoX8UjZPzRm9L"))
            // An AMRAP 30 "rounds" entry: 5 + 13 + 9 = 27 reps per round.
            heroes.add(BenchmarksWod("McGhee","AMRAP 30","5 Deadlifts, 275/185 lbs\n13 Push-ups\n9 Box Jumps, 24/20 in","rounds",27,getListMovements(arrayOf("Deadlift","Push-ups","Box Jump")),"long",getListMovements(arrayOf("gym","lift")),"cyllc55irVjBUpPqn5q3",null,"etJIgJlHXSYSSOstKdBV"))
            heroes.add(BenchmarksWod("Bradshaw","10 ROUNDS FOR TIME","3 Handstand Push-ups\n6 Deadlifts, 225/155 lbs\n12 Pull-ups\n24 Double Unders","time",0,getListMovements(arrayOf("HSPU Kipping","Deadlift","Pull-ups","Double Unders")),"long",getListMovements(arrayOf("gym","lift")),"JzEP8RSWOdBIfABGUaGR",null,"0PtiLzbYW2gqTcCtIZUC"))
            heroes.add(BenchmarksWod("Badger","3 ROUNDS FOR TIME","30 Squat Cleans, 95/65 lbs\n30 Pull-ups\nRun 800m","time",0,getListMovements(arrayOf("Squat Clean","Pull-ups","Run")),"long",getListMovements(arrayOf("gym","lift","cardio")),"bEEE4ReZlYmk33GTyYTz",null,"KxdBlIui8lVKRp1Wm50e"))
            heroes.add(BenchmarksWod("Morrison","50-40-30-20-10 FOR TIME","Wall Ball, 20/14 lbs\nBox Jump, 24/20 in\nKettlebell Swing, 1.5/1 pood","time",0,getListMovements(arrayOf("Wall Ball Shot","Box Jump","Kettlebell Swing")),"long",getListMovements(arrayOf("gym","lift")),"JgsjY07g6M3cnqX9cajA",null,"UAHRX0fGSqzUImVzQxX9"))
            heroes.add(BenchmarksWod("Lumberjack 20","FOR TIME","20 Deadlifts, 275/185 lbs\nRun 400m\n20 Kettlebell Swings, 2/1.5 pood\nRun 400m\n20 Overhead Squats, 115/85 lbs\nRun 400m\n20 Burpees\nRun 400m\n20 Chest-to-bar Pull-ups\nRun 400m\n20 Box Jumps, 24/20 in\nRun 400m\n20 Dumbbell Squat Cleans, 45/30 lbs\nRun 400m","time",0,getListMovements(arrayOf("Deadlift","Run", "Kettlebell Swing","Overhead Squat","Burpee","Chest-to-Bar","Box Jump","Dumbbell Squat Clean")),"long",getListMovements(arrayOf("gym","lift","cardio")),"oLFQYXsGRkIJI2g1x0RX",null,"C9sUjzyaaumlaSZof1A5"))
            heroes.add(BenchmarksWod("Nutts", "FOR TIME", "10 Handstand Push-ups\n15 Deadlifts, 250/175 lbs\n25 Box Jumps, 30/24 in\n50 Pull-ups\n100 Wall Ball Shots, 20/14 lbs, 10 ft\n200 Double Unders\nPlate Run 400m, 45/35 lbs", "time", 0, getListMovements(arrayOf("HSPU Kipping","Deadlift","Box Jump","Pull-ups","Wall Ball Shot","Double Unders","Run")), "long", getListMovements(arrayOf("gym","lift","cardio")), "uRoHDgnpskeqR9Apxp5N", null,"5RxU2ZGCyF2bpOObTiWR"))
            heroes.add(BenchmarksWod("Rahoi", "AMRAP 12",	"12 Box Jumps, 24/20 in\n6 Thrusters, 95/65 lbs\n6 Bar Facing Burpees","rounds", 24, getListMovements(arrayOf("Box Jump","Thruster","Bar Facing Burpee")), "long", getListMovements(arrayOf("gym","lift")),"98n7ozpWwXEh3Ot2wASV", null,"kyZqLEyC6DdA75d1B2uH"))
            heroes.add(BenchmarksWod("Rankel","AMRAP 20","6 Deadlifts, 225/155 lbs\n7 Burpees Pull-ups\n10 Kettlebell Swings, 2/1.5 pood\nRun 200m","rounds",24,getListMovements(arrayOf("Deadlift","Burpee Pull-up","Kettlebell Swing","Run")),"heavy",getListMovements(arrayOf("gym","lift","cardio")),"FltjonISkXyZyFt1jxeP",null,"HyJZ0eApIy6cEbPhI8UP"))
            heroes.add(BenchmarksWod("Hammer","5 ROUNDS FOR TIME","5 Power Cleans, 135/95 lbs\n10 Front Squats, 135/95 lbs\n5 Jerks, 135/95 lbs\n20 Pull-ups\n\nRest 1min30 (between each round, don't add the rest time in the result)","time",0,getListMovements(arrayOf("Power Clean","Front Squat","Jerk","Pull-ups")),"long",getListMovements(arrayOf("gym","lift")),"6h8QaPMw4CyU6Q4rHttw",null,"nD3juLvLi2gUzaXNJCZ8"))
            heroes.add(BenchmarksWod("Hotshots 19","6 ROUNDS FOR TIME","30 Air Squats\n19 Power Cleans, 135/95 lbs\n7 Strict Pull-ups\nRun 400m","time",0,getListMovements(arrayOf("Air Squat","Power Clean","Pull-ups Strict","Run")),"long",getListMovements(arrayOf("gym","lift","cardio")),"NjH9Edz7wPiLGIS3BSfb",null,"O0ghJumeQSbXxuIwSnzv"))
            heroes.add(BenchmarksWod("Josh","FOR TIME","21 Overhead Squats, 95/65 lbs\n42 Pull-ups\n15 Overhead Squats, 95/65 lbs\n30 Pull-ups\n9 Overhead Squats, 95/65 lbs\n18 Pull-ups","time",0,getListMovements(arrayOf("Overhead Squat","Pull-ups")),"light",getListMovements(arrayOf("gym","lift")),"xx8N1JT1z7qss27bFm2t",null,"BPiYKHJHQcGPjDScHD9U"))
            heroes.add(BenchmarksWod("Glen","FOR TIME","30 Clean & Jerks, 135/95 lbs\nRun 1 mile\n10 Rope Climbs, 15 ft\nRun 1 mile\n100 Burpees","time",0,getListMovements(arrayOf("Clean & Jerk","Run","Rope Climb","Burpee")),"long",getListMovements(arrayOf("gym","lift","cardio")),"epn7BdjjrZmVAaF9Hs3E",null,"1pEazFN0d3FGviunTKsF"))
            heroes.add(BenchmarksWod("Coe", "10 ROUNDS FOR TIME","10 Thrusters, 95 lbs/65 lbs\n10 Ring Push-ups ","time",0,getListMovements(arrayOf("Thruster","Ring Push-ups")),"long",getListMovements(arrayOf("gym","lift")),"RSJJvx6KJjOizrURsg4j",null,"1UMTeTeHJhCyTcEpZNdv"))
            heroes.add(BenchmarksWod("Wood", "5 ROUNDS FOR TIME","Run 400m\n10 Burpee Box Jumps, 24/20 in\n10 Sumo Deadlift High Pulls, 95/65 lbs\n10 Thrusters, 95/65 lbs\nRest 1 min","time",0,getListMovements(arrayOf("Run","Burpee Box Jump","Sumo Deadlift High-Pull","Thruster")),"long",getListMovements(arrayOf("gym","lift","cardio")),"hDSxOSAzutEIVPdZccfY",null,"KUedtaHDZuNuKjAzfSrQ"))
            heroes.add(BenchmarksWod("Whitten", "5 ROUNDS FOR TIME","22 Kettlebell Swings, 2/1.5 pood\n22 Box Jumps, 24/20 in\nRun 400m\n22 Burpees\n22 Wall Ball Shots, 20/14 lbs","time",0,getListMovements(arrayOf("Kettlebell Swing","Box Jump","Run","Burpee","Wall Ball Shot")),"long",getListMovements(arrayOf("gym","lift","cardio")),"duZquuSdUuhSfjwF2XzS",null,"njF9hPlVNXNSP05fOmJM"))
            heroes.add(BenchmarksWod("White", "5 ROUNDS FOR TIME","3 Rope Climbs, 15 ft\n10 Toes-to-bars\n21 Plate Overhead Walking Lunges, 45/25 lbs\nRun 400m","time",0,getListMovements(arrayOf("Rope Climb","Toes-to-bar","Plate Overhead Walking Lunge","Run")),"long",getListMovements(arrayOf("gym","cardio")),"peAY6LIOKv7qsbiyuAGg",null,"VQ4UMr9nLGrV30RjvcTT"))
            heroes.add(BenchmarksWod("Blake", "3 ROUNDS FOR TIME","Plate Overhead Walking Lunge, 45/25 lbs, 100 ft\n30 Box Jumps, 24/20 in\n20 Wall Ball Shots, 20/14 lbs\n10 Handstand Push-ups","time",0,getListMovements(arrayOf("Plate Overhead Walking Lunge","Box Jump","Wall Ball Shot","HSPU Kipping")),"long",getListMovements(arrayOf("gym","lift")),"laYANYxiPRL7EVrHbYOS",null,"7uTtPzIIEXmoGhBLGpTO"))
            heroes.add(BenchmarksWod("Manion", "7 ROUNDS FOR TIME","Run 400m\n29 Back Squats, 135/95 lbs","time",0,getListMovements(arrayOf("Run","Back Squat")),"long",getListMovements(arrayOf("lift","cardio")),"Rvw47KbovYI2RT6yH7HU",null,"PrGLrEKJxNQzQSmx7tk8"))
            heroes.add(BenchmarksWod("Klepto", "4 ROUNDS FOR TIME","27 Box Jumps, 24/20 in\n20 Burpees\n11 Squat Cleans, 145/100 lbs","time",0,getListMovements(arrayOf("Box Jump","Burpee","Squat Clean")),"long",getListMovements(arrayOf("gym","lift")),"799JebL0KpsUSsKVzbLk",null,"yPJb9TOeaEkoNz8e3grn"))
            // Larger per-round total: 30 + 20 + 30 = 80.
            heroes.add(BenchmarksWod("Danny", "AMRAP 20","30 Box Jumps, 24/20 in\n20 Push Press, 115/75 lbs\n30 Pull-ups","rounds",80,getListMovements(arrayOf("Box Jump","Push Press","Pull-ups")),"long",getListMovements(arrayOf("gym","lift")),"FVKSIUT3PDokJ2isHGZ9",null,"HFUmCwD0KalShb25n7mV"))
            heroes.add(BenchmarksWod("Abbate", "FOR TIME","Run 1 mile\n21 Clean & Jerks, 155/105 lbs\nRun 800m\n21 Clean & Jerks, 155/105 lbs\nRun 1 mile","time",0,getListMovements(arrayOf("Run", "Clean & Jerk")),"endurance",getListMovements(arrayOf("lift","cardio")),"Qefdqa4El4xOJbsf0WTx",null,"IcQy96rlhaYGPJaYNa3A"))
            heroes.add(BenchmarksWod("Bradley", "10 ROUNDS FOR TIME","Sprint 100m\n10 Pull-ups\nSprint 100m\n10 Burpees\nRest 30 secs","time",0,getListMovements(arrayOf("Run","Pull-ups","Burpee")),"long",getListMovements(arrayOf("gym","cardio")),"j4Fx55FIOiZOJ9eFSX2S",null,"F3Wf8geRMNjboG5q3Nbd"))
            heroes.add(BenchmarksWod("Ryan", "5 ROUNDS FOR TIME","7 Muscle-ups\n21 Burpees","time",0,getListMovements(arrayOf("Muscle-up","Burpee")),"bodyweight",getListMovements(arrayOf("gym")),"HTwi18HNUxvEDRTKbmZi",null,"VBpmaM73O5RLoMNcGhtD"))
            heroes.add(BenchmarksWod("Zeus", "3 ROUNDS FOR TIME","30 Wall Balls, 20/14 lbs\n30 Sumo Deadlift High-pulls, 75/55 lbs\n30 Box Jumps, 20 in\n30 Push Press, 75/55 lbs\n30 Row Calories\n30 Push-ups\n10 Back Squats, 1x bodyweight","time",0,getListMovements(arrayOf("Wall Ball Shot","Sumo Deadlift High-Pull","Box Jump","Push Press","Row","Push-ups","Back Squat")),"long",getListMovements(arrayOf("gym","lift","cardio")),"VAwCuASCv8vPbh8929LG",null,"mkAPyz0h6udrFkq1CmEp"))
            heroes.add(BenchmarksWod("Holbrook", "3 ROUNDS FOR TIME","5 Thrusters, 115/75 lbs\n10 Pull-ups\nSprint 100 m\nRest 1 min between each round.","time",0,getListMovements(arrayOf("Thruster","Pull-ups","Sprint")),"heavy",getListMovements(arrayOf("gym","lift","cardio")),"wBzyyTVaZfpPHBaVjyFQ",null,"2nOxIsaf7gGBjceGSJDz"))
            heroes.add(BenchmarksWod("Roy", "5 ROUNDS FOR TIME","15 Deadlifts, 225/155 lbs\n20 Box Jumps, 24/20 in\n25 Pull-ups","time",0,getListMovements(arrayOf("Deadlift","Box Jump","Pull-ups")),"long",getListMovements(arrayOf("gym","lift")),"bUWVG8x3Rvv3dpcuc4cD",null,"1AuqWc2OCJJzAWwRkseN"))
            heroes.add(BenchmarksWod("Donny", "21-15-9-9-15-21 FOR TIME","Deadlift, 225/155 lbs\nBurpees","time",0,getListMovements(arrayOf("Deadlift","Burpee")),"light",getListMovements(arrayOf("gym","lift")),"EvRrAIVxK11Dhzqdysgk",null,"EnOiQkXZI7p1sj4TABpF"))
            // getListMovements(arrayOf()) yields an empty mainFL list rather than null, so code
            // that iterates mainFL on data rows needs no null check for this entry but gets zero
            // tags.
            heroes.add(BenchmarksWod("Chad", "FOR TIME","1000 Weighted Box Step-ups, 45 lbs, 20 in","time",0,getListMovements(arrayOf("Weighted Box Step-up")),"long",getListMovements(arrayOf()),"q8nq2DKntEXeEvQT6WR8",null,"CHAD"))
            heroes.add(BenchmarksWod("Omar", "FOR TIME","10 Thrusters, 95/65 lbs\n15 Bar Facing Burpees\n20 Thrusters, 95/65 lbs\n25 Bar Facing Burpees\n30 Thrusters, 95/65 lbs\n35 Bar Facing Burpees","time",0,getListMovements(arrayOf("Thruster","Bar Facing Burpee")),"light",getListMovements(arrayOf("gym","lift")),"w4tmxUOsdTDhjmryzJyW",null,"BecRmtgzDOA4B4hFIkPD"))
            heroes.add(BenchmarksWod("Tommy V", "FOR TIME","21 Thrusters, 115/75 lbs\n12 Rope Climbs, 15 ft\n15 Thrusters, 115/75 lbs\n9 Rope Climbs, 15 ft\n9 Thrusters, 115/75 lbs\n6 Rope Climbs, 15 ft","time",0,getListMovements(arrayOf("Thruster","Rope Climb")),"heavy",getListMovements(arrayOf("gym","lift")),"l10EULFKZL00wnxFKQjj",null,"QO8OshT4DmZqTNO7wCKx"))
            heroes.add(BenchmarksWod("Bulger", "10 ROUNDS FOR TIME","Run 150m\n7 Chest-to-bar Pull-ups\n7 Front Squats, 135/95 lbs\n7 Handstand Push-ups","time",0,getListMovements(arrayOf("Run","Chest-to-Bar","Front Squat","HSPU Kipping")),"long",getListMovements(arrayOf("gym","lift","cardio")),"fWI3agTEIeVfiqEsBLLf",null,"aXQOQfTQpOEfjW4fMR7V"))
            heroes.add(BenchmarksWod("Brenton", "5 ROUNDS FOR TIME","Bear Crawl, 100 ft\nStanding Broad Jump, 100 ft\n\nAfter every 5 broad jumps complete 3 burpees. If you've got a 20 lbs vest or body armor, wear it.","time",0,getListMovements(arrayOf("Bear Crawl","Standing Broad Jump")),"bodyweight",getListMovements(arrayOf("gym")),"kbFkXyQICNw8ap9s0uvX",null,"7tiKklsZWuAqTRBvQfq9"))
            heroes.add(BenchmarksWod("Moore", "AMRAP 20","1 Rope Climb, 15 ft\nRun 400m\nMax rep Handstand Push-ups","reps",0,getListMovements(arrayOf("Rope Climb","Run","HSPU Kipping")),"bodyweight",getListMovements(arrayOf("gym","cardio")),"0w8bo85Ju0O4ZuVRoXEd",null,"li6eGA8oqM12VVDiIg5O"))
            heroes.add(BenchmarksWod("Tyler", "5 ROUNDS FOR TIME","7 Muscle-ups\n21 Sumo Deadlift High Pulls, 95/65 lbs","time",0,getListMovements(arrayOf("Muscle-up","Sumo Deadlift High-Pull")),"heavy",getListMovements(arrayOf("gym","lift")),"W7RXQXeQwlj2EzrObe1v",null,"4mJbkqDTaRDJ3uBggNuv"))


            // Open list: header, then the recent Open workouts from arrayLastOpen in their own
            // order, then the older Open entries below.
            var opens = ArrayList<BenchmarksWod>()
            opens.add(BenchmarksWod("Open", "", "", "", 0, true, R.color.prCategory3))
            // arrayLastOpen builds new objects on each call, so the rows placed here are distinct
            // instances from those fetchFLList returns, even though the field values match.
            opens.addAll(arrayLastOpen())
            opens.add(BenchmarksWod("Open 17.2", "AMRAP 12", "2 rounds of:\nDumbbell Front Rack Walking Lunge, 50/35 lbs, 50 ft\n16 Toes-to-bars\n8 Dumbbell Power Cleans, 50/35 lbs\n-- then --\n2 rounds of:\nDumbbell Front Rack Walking Lunge, 50/35 lbs, 50 ft\n16 Bar Muscle-ups\n8 Dumbbell Power Cleans, 50/35 lbs\n...\nContinue alternating between Toes-to-bars and Bar Muscle-ups every 2 rounds.","reps", 0, getListMovements(arrayOf("Dumbbell Front Rack Walking Lunge","Toes-to-bar","Dumbbell Power Clean","Bar Muscle-ups")), "heavy", getListMovements(arrayOf("gym","lift")), "PIioeXX4sqfYVBV7pTM6", null,"cDKOL5hFUZc48orjCmfg"))
            opens.add(BenchmarksWod("Open 17.3", "", "Prior to 8:00, complete:\n3 rounds of:\n6 chest-to-bar pull-ups\n6 squat snatches, 95 lb.\nThen, 3 rounds of:\n7 chest-to-bar pull-ups\n5 squat snatches, 135 lb.\n*Prior to 12:00, complete 3 rounds of:\n8 chest-to-bar pull-ups\n4 squat snatches, 185 lb.\n*Prior to 16:00, complete 3 rounds of:\n9 chest-to-bar pull-ups\n3 squat snatches, 225 lb.\n*Prior to 20:00, complete 3 rounds of:\n10 chest-to-bar pull-ups\n2 squat snatches, 245 lb.\nPrior to 24:00, complete 3 rounds of:\n11 chest-to-bar pull-ups\n1 squat snatch 265 lb.\n\n*If all reps are completed, time cap extends by 4 minutes.","reps", 0, getListMovements(arrayOf("Chest-to-Bar", "Squat Snatch")), "heavy", getListMovements(arrayOf("gym","lift")), "d7FfRnibIPs8qMJSrkCR", null,"UZBViUV3yXmQP1BHyTWr"))
            opens.add(BenchmarksWod("Open 17.4 / 16.4", "AMRAP 13", "55 Deadlifts, 225/155 lbs\n55 Wall Balls, 20/14 lbs, 10/9 ft\n55 Row Calories\n55 Handstand Push-ups","reps", 0, getListMovements(arrayOf("Deadlift", "Wall Ball Shot", "Row", "HSPU Kipping")), "light", getListMovements(arrayOf("gym","lift","cardio")), "pIzAARuQb0QpucfyaMqV", null,"N9dshxO3QTdv7lIKLjvH"))
            // A "fortime" entry with a cap: 10 rounds of 9 + 35 reps gives repsinrounds 440, and
            // timecap 2400 seconds equals the 40 minutes written in the description.
            opens.add(BenchmarksWod("Open 17.5", "10 ROUNDS FOR TIME", "9 Thrusters, 95/65 lbs\n35 Double Unders\n\nTime cap: 40 min","fortime", 440, getListMovements(arrayOf("Thruster", "Double Unders")), "light", getListMovements(arrayOf("lift","cardio")), "s4XuqIYBIFeVsHPSZivS", 2400,"XLN55vt17p5zLF7J61kY"))
            opens.add(BenchmarksWod("Open 16.1", "AMRAP 20", "Overhead Walking Lunge, 95/65 lbs, 25 ft\n8 Bar Facing Burpees\nOverhead Walking Lunge, 95/65 lbs, 25 ft\n8 Chest-to-bar Pull-ups","rounds", 26, getListMovements(arrayOf("Overhead Walking Lunge","Bar Facing Burpee","Chest-to-Bar")), "light", getListMovements(arrayOf("gym","lift")), "9CFixBARSas7BjznxCqW",null,"PbuwxREGnuLNHDFDMQkz"))
            opens.add(BenchmarksWod("Open 16.3", "AMRAP 7", "10 Power Snatches, 75/55 lbs\n3 Bar Muscle-ups", "rounds",13, getListMovements(arrayOf("Power Snatch", "Bar Muscle-ups")), "light", getListMovements(arrayOf("gym","lift")), "b8uQhu20QqiIQwi7S1Wo", null,"dbBfuEZxdwiJkj7xEvjQ"))
            opens.add(BenchmarksWod("Open 16.5 / 14.5", "21-18-15-12-9-6-3 Reps FOR TIME", "Thruster, 95/65 lbs\nBar Facing Burpee","time", 0, getListMovements(arrayOf("Thruster","Bar Facing Burpee")), "long", getListMovements(arrayOf("gym","lift")), "xc5YPY1Y7mDuApd1gLaG", null,"7lmGEDEm4hqviVNFmMnC"))
            // FL passed as null; consumers reading FL must treat a missing tag as possible on
            // ordinary data rows, not only on headers.
            opens.add(BenchmarksWod("Open 15.1", "AMRAP 9", "15 Toes-to-bars\n10 Deadlifts, 115/75 lbs\n5 Snatches, 115/75 lbs", "rounds",30,getListMovements(arrayOf("Toes-to-bar","Deadlift","Snatch")),null,getListMovements(arrayOf("gym","lift")),"Yd1TBP56awRdspNlCoPB",null,"NZmw6bhnm5gyXXe7B8tb"))
            // A "lift" entry: the score is a load, so repsinrounds is 0 and timecap null.
            opens.add(BenchmarksWod("Open 15.1 A", "CLEAN & JERK 1RM", "Find 1 rep max: Clean & Jerk", "lift", 0, getListMovements(arrayOf("Clean & Jerk")), "olympic", getListMovements(arrayOf("lift")), "lYRjkjtKvSZ2Wlsmikuy",null,"8DsyoR49agSOAVBg1yUw"))
            opens.add(BenchmarksWod("Open 15.2 / 14.2", "EVERY MIN AS LONG AS POSSIBLE", "From 0:00-3:00\n2 rounds of:\n10 overhead squats, 95/65 lbs\n10 chest-to-bar pull-ups\n\nFrom 3:00-6:00\n2 rounds of:\n12 overhead squats, 95/65 lbs\n12 chest-to-bar pull-ups\n\nFrom 6:00-9:00\n2 rounds of:\n14 overhead squats, 95/65 lbs\n14 chest-to-bar pull-ups\n\nFollowing same pattern until you fail to complete both rounds","reps", 0, getListMovements(arrayOf("Overhead Squat","Chest-to-Bar")), "light", getListMovements(arrayOf("gym","lift")), "vxCkNyBcZ9b7bDnNbMy5", null,"N0Nf4HkngPDFin3sOc8V"))
            // Per-round total 7 + 50 + 100 = 157, the largest rounds value in this list.
            opens.add(BenchmarksWod("Open 15.3", "AMRAP 14", "7 Muscle-ups\n50 Wall Balls, 20/14 lbs, 10/9 ft\n100 Double Unders","rounds", 157, getListMovements(arrayOf("Muscle-up","Wall Ball Shot")), null, getListMovements(arrayOf("gym","cardio")), "TVFwciaLuefcCcUM8iht", null,"wRXX2m4B0HKeFVc86nOW"))
            opens.add(BenchmarksWod("Open 15.4", "AMRAP 8", "3 Handstand Push-ups\n3 Cleans, 185/125 lbs\n6 Handstand Push-ups\n3 Cleans, 185/125 lbs\n9 Handstand Push-ups\n3 Cleans, 185/125 lbs\n12 Handstand Push-ups\n6 Cleans, 185/125 lbs\n15 Handstand Push-ups\n6 Cleans, 185/125 lbs\n18 Handstand Push-ups\n6 Cleans, 185/125 lbs\n21 Handstand Push-ups\n\nContinue increasing Handstand Push-up reps by 3 each round and Clean reps by 3 every 3 rounds until time is complete.","reps",0,getListMovements(arrayOf("HSPU Kipping","Clean")),null,getListMovements(arrayOf("gym","lift")),"5ml7C7fTtY8WHehjBwqZ",null,"VK2oXEBOc2awVib9OlOC"))
            opens.add(BenchmarksWod("Open 15.5", "27-21-15-9 REPS FOR TIME", "Row Calories\nThruster, 95/65 lbs","time",0,getListMovements(arrayOf("Row","Thruster")),null,getListMovements(arrayOf("lift","cardio")),"lvBwzHsjlmKu4PLgY3jV",null,"EOXld6yXveYYLs6WaZGF"))
            opens.add(BenchmarksWod("Open 14.1 / 11.1", "AMRAP 10", "30 Double Unders\n15 Power Snatches, 75/55 lbs","rounds",45,getListMovements(arrayOf("Double Unders","Power Snatch")),"light",getListMovements(arrayOf("gym","lift")),"1OZAnIRw9dqP1bCgmn7w",null,"ervoWCa3p0U7KtMvqcue"))
            opens.add(BenchmarksWod("Open 14.3", "AMRAP 8", "10 Deadlifts, 135/95 lbs\n15 Box Jumps, 24/20 in\n15 Deadlifts, 185/135 lbs\n15 Box Jumps, 24/20 in\n20 Deadlifts, 225/155 lbs\n15 Box Jumps, 24/20 in\n25 Deadlifts, 275/185 lbs\n15 Box Jumps, 24/20 in\n30 Deadlifts, 315/205 lbs\n15 Box Jumps, 24/20 in\n35 Deadlifts, 365/225 lbs\n15 Box Jumps, 24/20 in","reps",0,getListMovements(arrayOf("Deadlift","Box Jump")),"heavy",getListMovements(arrayOf("gym","lift")),"zYJS73b9U5mWLZnEs5pn",null,"bkJya0clTUWwJ76UHzf6"))
            opens.add(BenchmarksWod("Open 14.4", "AMRAP 14", "60 Row Calories\n50 Toes-to-bars\n40 Wall Balls, 20/14 lbs, 10/9 ft\n30 Cleans, 135/95 lbs\n20 Muscle-ups","reps",0,getListMovements(arrayOf("Row","Toes-to-bar","Wall Ball Shot","Clean","Muscle-up")),"light",getListMovements(arrayOf("gym","lift")),"dlrw1UeorH6ZvmwtI74s",null,"hj8ZKwx5hpzc4r3QnTHo"))
            opens.add(BenchmarksWod("Open 13.1", "AMRAP 17", "40 Burpees\n30 Snatches, 75/45 lbs\n30 Burpees\n30 Snatches, 135/75 lbs\n20 Burpees\n30 Snatches, 165/100 lbs\n10 Burpees\n\nThen:\nAs many reps as possible in time remaining, Snatch, 210/120 lbs","reps",0,getListMovements(arrayOf("Burpee","Snatch")),"heavy",getListMovements(arrayOf("gym","lift")),"3poOXAORRdITAc5C2tGo",null,"5BbJNKjIQ9TGsF3zDHST"))
            opens.add(BenchmarksWod("Open 13.2", "AMRAP 10", "5 Shoulder-to-Overheads, 115/75 lbs\n10 Deadlifts, 115/75 lbs\n15 Box Jumps, 24/20 in","rounds",30,getListMovements(arrayOf("Shoulder-to-overhead","Deadlift","Box Jump")),"light",getListMovements(arrayOf("gym","lift")),"xGXHmUqjSOJi4KeoOWKS",null,"DSPFag5WWcR8t6Yce1dz"))
            opens.add(BenchmarksWod("Open 13.3 / 12.4", "AMRAP 12", "150 Wall Balls, 20/14 lbs\n90 Double Unders\n30 Muscle-ups","reps",0,getListMovements(arrayOf("Wall Ball Shot","Double Unders","Muscle-up")),"light",getListMovements(arrayOf("gym","lift")),"kVPJcZB0CfwHBA8euocv",null,"H6wF7QzJpIEYBDddujUY"))
            opens.add(BenchmarksWod("Open 13.4", "AMRAP 7", "3 Clean & Jerks, 135/95 lbs\n3 Toes-to-bars\n6 Clean & Jerks, 135/95 lbs\n6 Toes-to-bars\n9 Clean & Jerks, 135/95 lbs\n9 Toes-to-bars\n...\nContinue increasing reps by 3 each round until time is complete.",    "reps", 0, getListMovements(arrayOf("Clean & Jerk","Toes-to-bar")), "light", getListMovements(arrayOf("gym","lift")), "AlSFAv1Pph6TNF4MG1mm", null,"s2eom4UGirMVF5xjQozX"))
            opens.add(BenchmarksWod("Open 13.5", "AMRAP 4", "15 Thrusters, 100/65 lbs\n15 Chest-to-bar Pull-ups\n\n+4 minute Bonus for every 3 rounds completed.","reps", 0, getListMovements(arrayOf("Thruster","Chest-to-Bar")), "light", getListMovements(arrayOf("gym","lift")), "AWGMrzjUQDVuR1ewF2Z6", null,"hJZuyKi6LN6ybqgY0AvM"))
            opens.add(BenchmarksWod("Open 12.1", "AMRAP 7", "Max Burpees\n\nThis workout begins from the standing position. The athlete will move from flat on the ground to touching an object with both hands that is 6 inches above their max reach. Score is total reps completed in 7 mins.","reps", 0, getListMovements(arrayOf("Burpee")), "bodyweight", getListMovements(arrayOf("gym")), "LK1tTHFe0Fb91AIg950w", null,"76eJEeNzPlR8pF1gflVG"))
            opens.add(BenchmarksWod("Open 12.2", "AMRAP 10", "30 Snatches, 75/45 lbs\n30 Snatches, 135/75 lbs\n30 Snatches, 165/100 lbs\n\nThen:\nMax reps in time remaining, Snatch, 210/120 lbs","reps", 0, getListMovements(arrayOf("Snatch")), "heavy", getListMovements(arrayOf("lift")), "9CbYCKYemBNdkKZ4vk0a", null,"Ukf28BBSICKLWYROcBOk"))
            opens.add(BenchmarksWod("Open 12.3", "AMRAP 18", "15 Box Jumps, 24/20 in\n12 Push Press, 115/75 lbs\n9 Toes-to-bars","rounds", 36, getListMovements(arrayOf("Box Jump","Push Press","Toes-to-bar")), "light", getListMovements(arrayOf("gym","lift")),"A34xXAGJOKggAuWmCDWH", null,"S2vDCDJQ1GE66UMYuL2T"))
            opens.add(BenchmarksWod("Open 11.2", "AMRAP 15", "9 Deadlifts, 155/100 lbs\n12 Push-ups\n15 Box Jumps, 24/20 in","rounds", 36, getListMovements(arrayOf("Deadlift","Push-ups")), "light", getListMovements(arrayOf("gym","lift")), "jkVJcpYBMRX8rEfDB1Ry",null,"m4JtYFQZyIVgCz5rccze"))
            opens.add(BenchmarksWod("Open 11.3", "AMRAP 5", "Squat Clean, 165/110 lbs\nJerk, 165/110 lbs","reps", 0, getListMovements(arrayOf("Squat Clean","Jerk")), "heavy", getListMovements(arrayOf("lift")),"O7HUN982in9Wg9mQdoyX", null,"SlQk60OjUlVTeBOhSgRt"))
            opens.add(BenchmarksWod("Open 11.4", "AMRAP 10", "60 Bar Facing Burpees\n30 Overhead Squats, 120/90 lbs\n10 Muscle-ups","rounds", 100, getListMovements(arrayOf("Bar Facing Burpee","Overhead Squat","Muscle-up")), "heavy", getListMovements(arrayOf("gym","lift")),"fsBdkuXJxSw54Dg5xIgc", null,"GK6p94ZpMfi35E8sIJk2"))
            opens.add(BenchmarksWod("Open 11.5", "AMRAP 20", "5 Power Cleans, 145/100 lbs\n10 Toes-to-bars\n15 Wall Balls, 20/14 lbs, 10 ft","rounds", 30, getListMovements(arrayOf("Power Clean","Toes-to-bar","Wall Ball Shot")), "heavy", getListMovements(arrayOf("gym","lift")),"npDwieBaH8taZ0gEmSKM", null,"aVHDwfLa0PyozU5ib0wN"))


            // Notable list, same layout: header first, then entries in display order.
            var notables = ArrayList<BenchmarksWod>()
            notables.add(BenchmarksWod("Notable", "", "", "", 0, true, R.color.prCategory4))
            notables.add(BenchmarksWod("Fight Gone Bad", "3 ROUNDS, 1 min per station:","Wall Ball, 20/14 lbs, 10/9 ft\nSumo Deadlift High-pull, 75/55 lbs\nBox Jump, 20 in\nPush Press, 75/55 lbs\nRow Calories\nRest 1 min","reps",0,getListMovements(arrayOf("Wall Ball Shot","Sumo Deadlift High-Pull","Box Jump","Push Press","Row")),"light",getListMovements(arrayOf("gym","lift","cardio")),"doVCrWLM6gFJ6mIC7BuQ",null,"QsQMp3ygECSOc5tz5ph2"))
            notables.add(BenchmarksWod("CrossFit Total", "Sum of the best of each lift:","1RM Back Squat\n1RM Shoulder Press,\n1RM Deadlift\n\n(3 attempts at each lift)","lift",0,getListMovements(arrayOf("Back Squat","Shoulder Press","Deadlift")),"power",getListMovements(arrayOf("lift")),"Q9cTgmQE1qmwgieNw8F2",null,"gFVWOIElYpVnFP1XYM0M"))
            notables.add(BenchmarksWod("Filthy Fifty", "FOR TIME", "50 Box Jumps, 24/20 in\n50 Jumping Pull-ups\n50 Kettlebell Swings, 35/26 lbs\n50 Walking Lunges\n50 Knees-to-elbows\n50 Push Press, 45/35 lbs\n50 Back Extensions\n50 Wall Balls, 20/14 lbs\n50 Burpees\n50 Double Unders", "time",0, getListMovements(arrayOf("Box Jump","Jumping Pull-up","Kettlebell Swing", "Walking Lunge","Knees-to-elbow","Push Press","Back extension","Wall Ball Shot", "Burpee","Double Unders")), "long", getListMovements(arrayOf("gym","lift")), "RVYY0vbRfyPgxg4LSLec", null,"77iEVp70oz1XvqwUQ20W"))
            notables.add(BenchmarksWod("Tabata Something Else","Tabata x 4","Tabata Pull-up\nTabata Push-up\nTabata AbMat Sit-up\nTabata Air Squat","reps",0,getListMovements(arrayOf("Pull-ups","Push-ups","Sit-ups","Air Squat")),"bodyweight",getListMovements(arrayOf("gym")),"aZcsgAPXJH3QQZVU7L8M",null,"goFtjp8hvchpZ8OlMA7y"))
            notables.add(BenchmarksWod("Nasty Girls","3 ROUNDS FOR TIME","50 Air Squats\n7 Muscle-ups\n10 Hang Power Cleans, 135/95 lbs","time",0,getListMovements(arrayOf("Air Squat","Muscle-up","Hang Power Clean")),"light",getListMovements(arrayOf("gym","lift")),"gMqGV0fJP1l6b4KyonXd",null,"l6SUOgDgAlRAbrLR9TY9"))
            // repsinrounds -1 on a "rounds" entry whose rep count rises every minute; code that
            // divides or multiplies by repsinrounds must handle this negative value as well as 0.
            notables.add(BenchmarksWod("Death By - Pull-ups ", "EMOM FOR AS LONG AS POSSIBLE", "1 Pull-up in the first minute,\n2 Pull-ups in the second minute\n3 Pull-ups in the third minute\n\nEtc...", "rounds",-1,getListMovements(arrayOf("Pull-ups")),"bodyweight",getListMovements(arrayOf("gym")),"uiOOtZFpSz8rh01BilaM",null,"MGm4wBr6sVaCQznqhG6H"))
            notables.add(BenchmarksWod("Death By - Burpees ", "EMOM FOR AS LONG AS POSSIBLE", "1 Burpee in the first minute,\n2 Burpees in the second minute\n3 Burpees in the third minute\n\nEtc...", "rounds",-1,getListMovements(arrayOf("Burpee")),"bodyweight",getListMovements(arrayOf("gym")),"MSzft749i4dKo9phDD7f",null,"KTYZwKiQcyaGByAmtfnx"))
            notables.add(BenchmarksWod("Tabata This!","Tabata x 5","Tabata Row Calories\nRest 1 min\nTabata Air Squat\nRest 1 min\nTabata Pull-up\nRest 1 min\nTabata Push-up\nRest 1 min\nTabata AbMat Sit-up","reps",0,getListMovements(arrayOf("Row","Air Squat","Pull-ups","Push-ups","Sit-ups")),"bodyweight",getListMovements(arrayOf("gym","cardio")),"8pAn9PtAJknuPX3amXrP",null,"p8U6U966tx64ha8W13LA"))
            notables.add(BenchmarksWod("Jeremy", "21-15-9 FOR TIME", "Overhead Squat, 95/65 lbs\nBurpees", "time", 0,getListMovements(arrayOf("Overhead Squat","Burpee")),"light",getListMovements(arrayOf("gym","lift")),"YL1KIEf7b00rJboIkWQS",null,"tUOKd3nOWNbjftq6Ar4x"))
            notables.add(BenchmarksWod("Muscle-ups: 30 Reps For Time", "FOR TIME", "30 Muscle-ups", "time",0, getListMovements(arrayOf("Muscle-up")), "bodyweight", getListMovements(arrayOf("gym")), "lkwDzp16RWMEEZ2aYUEL", null,"CPseuFb12ckZ5qilB4gZ"))
            notables.add(BenchmarksWod("AbMat Sit-ups: 100 Reps For Time", "FOR TIME", "100 AbMat Sit-ups", "time",0, getListMovements(arrayOf("Sit-ups")), "bodyweight", getListMovements(arrayOf("gym")), "hN5MK8IvkCKehDQspEuL", null,"idDGfNLmWa5cKApPoLi3"))
            notables.add(BenchmarksWod("Double Unders: 100 Reps For Time", "FOR TIME", "100 Double Unders", "time",0, getListMovements(arrayOf("Double Unders")), "bodyweight", getListMovements(arrayOf("gym")), "FlT7ftKypzpK2WezFw56", null,"SkhOOErScRpmQqfcOlt2"))
            notables.add(BenchmarksWod("Double Unders: AMRAP 2min", "AMRAP 2", "Double Unders", "reps",0, getListMovements(arrayOf("Double Unders")), "bodyweight", getListMovements(arrayOf("gym")), "WCWZn8xdRGvU7eAI5wsC", null,"HPYTnZHFGTmljjbJ0juW"))
            notables.add(BenchmarksWod("Beast 12","FOR TIME","25 Walking Lunges\n20 Pull-ups\n50 Box Jumps, 20 in\n20 Double Unders\n25 Ring Dips\n20 Knees To Elbows\n30 Kettlebell Swings, 2/1.5 pood\n30 Sit-up (standard)s\n20 Dumbbell Hang Squat Cleans, 35/25 lbs\n25 Back Extensions\n30 Wall Balls, 20/14 lbs\n3 Rope Climbs, 15 ft","time",0,getListMovements(arrayOf("Walking Lunge","Pull-ups","Box Jump","Double Unders","Ring Dips","Knees-to-elbow","Kettlebell Swing","Sit-ups","Dumbbell Hang Squat Clean","Back extension","Wall Ball Shot","Rope Climb")),"long",getListMovements(arrayOf("gym","lift")),"pOQ7J5BjzEWYMIAGrIbj",null,"L1MClOvOY9sz6LMGxroG"))
            notables.add(BenchmarksWod("Saved by the Barbell","3 ROUNDS, 1 min per station:","Burpees\nWall Ball, 20/14 lbs\nDeadlift, 115/75 lbs\nMedicine Ball Sit-up, 20/14 lbs\nHang Power Clean, 115/75 lbs\nRest 1 min","reps",0,getListMovements(arrayOf("Burpee","Wall Ball Shot","Deadlift","Medecine Ball Sit-up","Hang Power Clean")),null,getListMovements(arrayOf("gym","lift")),"tYOIHEL89MOoY222rRoz",null,"sXuHZqaNF1qbNBKzybGY"))
            // 50 + 30 + 15 = 95 reps per round.
            notables.add(BenchmarksWod("Hope For Kenya","AMRAP 12","50 Air Squats\n30 Push-ups\n15 Pull-ups","rounds",95,getListMovements(arrayOf("Air Squat","Push-ups","Pull-ups")),"bodyweight",getListMovements(arrayOf("gym")),"0nRxhvgOJLQM2cL275oy",null,"zgAztyIrkD0HfXKsoEWd"))
            // 3 + 6 + 9 = 18 reps per round, even though the description asks for a count per
            // cycle over five cycles.
            notables.add(BenchmarksWod("The Chief","Max Rounds in 3 minutes of:","3 Power Cleans, 135/95 lbs\n6 Push-ups\n9 Air Squats\n\nRest 1 minute. Repeat for a total of 5 cycles.\nCount rounds completed for each of the 5 cycles.","rounds",18,getListMovements(arrayOf("Power Clean","Push-ups","Air Squat")),"light",getListMovements(arrayOf("gym","lift")),"OcfA4gLKvsQzzF0Dw5Bb",null,"SMr2gTSNyCfwHfaxmnct"))
            notables.add(BenchmarksWod("Baseline",	"FOR TIME","Row 500m\n40 Air Squats\n30 AbMat Sit-ups\n20 Push-ups\n10 Pull-ups",	"time",0,getListMovements(arrayOf("Row","Air Squat","Sit-ups","Push-ups","Pull-ups")),"bodyweight",getListMovements(arrayOf("gym","cardio")),"WDUePDfoEECaVrnkq3pV",null,"eGWmgK4fIbt8Wl2CcwfY"))
            notables.add(BenchmarksWod("The Ghost", "6 ROUNDS, 1 min per station:", "Row Calories\nBurpees\nDouble-unders\nRest 1 min","reps",0,getListMovements(arrayOf("Row","Burpee","Double Unders")),"bodyweight",getListMovements(arrayOf("gym","cardio")),"USHG9W3OK5oECOr6Lo5f",null,"bkGFrKxbwbKbrmeeQNyY"))
            notables.add(BenchmarksWod("G.I. Jane", "FOR TIME", "100 Burpee Pull-ups", "time",0, getListMovements(arrayOf("Burpee Pull-up")), "bodyweight", getListMovements(arrayOf("gym")), "y0dU3oqzFEP1co4fPftz", null,"iFja5rGBzvLss9DXeqRi"))
            notables.add(BenchmarksWod("Dirty Thirty", "FOR TIME", "30 Box Jumps, 24/20 in\n30 Jumping Pull-ups\n30 Kettlebell Swings, 35/26 lbs\n30 Lunges\n30 Knees-to-elbows\n30 Push Press, 45/33 lbs\n30 Back Extensions\n30 Wall Ball Shots, 20/14 lbs\n30 Burpees\n30 Double Unders", "time",0,getListMovements(arrayOf("Box Jump","Jumping Pull-up","Kettlebell Swing","Lunge","Knees-to-elbow","Push Press","Back extension","Wall Ball Shot","Burpee","Double Unders")),"light",getListMovements(arrayOf("gym","lift")),"SxqxMn7gUa0u4c1h6vCm",null,"haj9Pjxitx6HomswC0jc"))
            notables.add(BenchmarksWod("Cindy XXX", "AMRAP 20", "10 Pull-ups\n20 Push-ups\n30 Air Squats\n15 Pull-ups\n30 Push-ups\n45 Air Squats\n20 Pull-ups\n40 Push-ups\n60 Air Squats\n25 Pull-ups\n50 Push-ups\n75 Air Squats\n30 Pull-ups\n60 Push-ups\n90 Air Squats", "reps",0,getListMovements(arrayOf("Pull-ups","Push-ups","Air Squat")),"bodyweight",getListMovements(arrayOf("gym")),"bTHqIez9kX7HYocdJ1o8",null,"jQygfDHDTvZqfqKeNbOC"))
            notables.add(BenchmarksWod("Kalsu", "FOR TIME", "On the minute:\n5 Burpees\nMax Thrusters, 135/95 lbs\n\n(Repeat until you complete 100 reps of Thrusters).", "time",0,getListMovements(arrayOf("Thruster")),null,getListMovements(arrayOf("gym","lift")),"qzSVNt41zjfu54kSMItb",null,"qT6i18FjWdMvhhMb75Tz"))
            // Both mainFL and baseID carry no content here: mainFL is an empty list and baseID is
            // an empty string, not null.
            notables.add(BenchmarksWod("Fast and Heavy", "FOR TIME", "21 Dumbbell Thrusters\n400 meter Run\n18 Dumbbell Thrusters\n400 meter Run\n15 Dumbbell Thrusters\n400 meter Run", "time",0,getListMovements(arrayOf("Dumbbell Thruster","Run")),null,getListMovements(arrayOf()),"",null,"FAST_AND_HEAVY"))


            // Category selection; values outside 0 to 3, including negatives, fall through to a
            // new empty list, so callers get no exception and no header row for an unknown
            // category.
            return when (category) {
                0 -> benchmarks
                1 -> heroes
                2 -> opens
                3 -> notables
                else -> ArrayList<BenchmarksWod>()
            }
        }

        /**
         * Copies the array into a new ArrayList element by element, keeping order and duplicates;
         * an empty array gives an empty list. A new list is made for every call, so no two rows
         * share a movements or mainFL list.
         */
        private fun getListMovements(movements: Array<String>): ArrayList<String> {
            val listMovements = ArrayList<String>()
            for (movement in movements) {
                listMovements.add(movement)
            }
            return listMovements
        }

        /**
         * Builds the recent Open workouts without a header row. It is used both inside the Open
         * category, after its header, and alone as category 0 of fetchFLList, so adding a header
         * here would put one into both.
         */
        private fun arrayLastOpen(): ArrayList<BenchmarksWod> {
            val arrayOpens = ArrayList<BenchmarksWod>()

            // "fortime" total reps: 1 + 10 + 3 + 30 + 6 + 60 + 9 + 90 + 15 + 150 + 21 + 210 = 605,
            // and timecap 900 seconds equals the 15 minute cap in the text.
            arrayOpens.add(BenchmarksWod("Open 21.1","FOR TIME","1 Wall Walk\n10 Double Unders\n3 Wall Walks\n30 Double Unders\n6 Wall Walks\n60 Double Unders\n9 Wall Walks\n90 Double Unders\n15 Wall Walks\n150 Double Unders\n21 Wall Walks\n210 Double Unders\n\nTime cap: 15 min","fortime",605,getListMovements(arrayOf("Wall Walk","Double Unders")),"bodyweight",getListMovements(arrayOf("cardio","gym")),"IvV3d2l39JhMYJWTPsWQ", 900,"zRB8KeuZl2nd2NPUDNgG"))
            // Total reps 10 + 20 + 30 + 40 + 50 snatches plus 5 × 15 jump-overs = 150 + 75 = 225;
            // cap 1200 seconds is 20 minutes.
            arrayOpens.add(BenchmarksWod("Open 17.1","FOR TIME","10 Alternating Dumbbell Snatches, 50/35 lbs\n15 Burpee Box Jump Overs, 24/20 in\n20 Alternating Dumbbell Snatches, 50/35 lbs\n15 Burpee Box Jump Overs, 24/20 in\n30 Alternating Dumbbell Snatches, 50/35 lbs\n15 Burpee Box Jump Overs, 24/20 in\n40 Alternating Dumbbell Snatches, 50/35 lbs\n15 Burpee Box Jump Overs, 24/20 in\n50 Alternating Dumbbell Snatches, 50/35 lbs\n15 Burpee Box Jump Overs, 24/20 in\n\nTime cap: 20min","fortime",225,getListMovements(arrayOf("Dumbbell Snatch", "Burpee Box Jump Over")),"light",getListMovements(arrayOf("gym","lift")),"clFAhNRa49GJTQSlSuj2", 1200,"lnMCknq4jGho9v4y7Vrn"))
            // Three blocks of 15 + 30 + 15 = 60 reps give 180; the cap is 900 seconds.
            arrayOpens.add(BenchmarksWod("Open 21.3","FOR TIME","15 Front Squats, 95/65 lbs\n30 Toes-to-bars\n15 Thrusters, 95/65 lbs\nRest 1 min\n15 Front Squats, 95/65 lbs\n30 Chest-to-bar Pull-ups\n15 Thrusters, 95/65 lbs\nRest 1 min\n15 Front Squats, 95/65 lbs\n30 Bar Muscle-ups\n15 Thrusters, 95/65 lbs\n\nTime cap: 15 min","fortime",180,getListMovements(arrayOf("Front Squat","Toes-to-bar","Thruster","Chest-to-Bar","Bar Muscle-ups")),null,getListMovements(arrayOf("lift","gym")),"CnYBOo1D9BU7m6BrsFUR", 900,"96C5k8D2EfVWrgNHAqy4"))
            // A "lift" entry whose text mentions a 7 minute cap, yet timecap is null; the cap
            // field is set here only on "fortime" entries.
            arrayOpens.add(BenchmarksWod("Open 21.4","Complete the complex for max load","1 Deadlift\n1 Clean\n1 Hang Clean\n1 Jerk\n\nTime begins immediately following the completion of 21.3.\n\nTime cap: 7 min","lift",0,getListMovements(arrayOf("Deadlift","Clean","Hang Clean","Jerk")),"heavy",getListMovements(arrayOf("lift")),"NYMaREaTYCv8NzlJptiF",null,"81vQgUttshfYbNCtyQ8Q"))
            // 10 rounds of 8 + 10 = 180 total reps with a 900 second cap.
            arrayOpens.add(BenchmarksWod("Open 20.1","10 ROUNDS FOR TIME","8 Ground-to-Overheads, 95/65 lbs\n10 Bar Facing Burpees\nTime cap: 15 minutes","fortime",180,getListMovements(arrayOf("Ground-to-Overhead","Bar Facing Burpee")),"light",getListMovements(arrayOf("lift","cardio")),"SlCWe1qQwBwaF2KNVnfZ",900,"TtCqGMxYPCLf3HZlonPi"))
            // Per-round reps 4 + 6 + 24 = 34 for this "rounds" entry.
            arrayOpens.add(BenchmarksWod("Open 20.2","AMRAP 20min","4 Dumbbell Thrusters, 50/35 lbs\n6 Toes-to-bars\n24 Double Unders","rounds",34,getListMovements(arrayOf("Dumbbell Thruster","Toes-to-bar","Double Unders")),"light",getListMovements(arrayOf("lift","gym")),"TZQrGG7Sqn9BGGVFI7ca",null,"pDHfhoFgxFC7LiUusoEt"))
            arrayOpens.add(BenchmarksWod("Open 18.4","FOR TIME","21 Deadlifts, 225/155 lbs\n21 Handstand Push-ups\n15 Deadlifts, 225/155 lbs\n15 Handstand Push-ups\n9 Deadlifts, 225/155 lbs\n9 Handstand Push-ups\n21 Deadlifts, 315/205 lbs\nHandstand Walk, 50 ft\n15 Deadlifts, 315/205 lbs\nHandstand Walk, 50 ft\n9 Deadlifts, 315/205 lbs\nHandstand Walk, 50 ft\n\nTime cap: 9 mins","fortime",165,getListMovements(arrayOf("Deadlift","HSPU Kipping","Handstand Walk")),"heavy",getListMovements(arrayOf("gym","lift","cardio")),"ERu3DELF7jk9D8454APT",540,"8SMM7VBCwa8NLgZVKe3k"))
            arrayOpens.add(BenchmarksWod("Open 20.4","FOR TIME","30 Box Jump, 24/20 in\n15 Clean & Jerks, 95/65 lbs\n30 Box Jump, 24/20 in\n15 Clean & Jerks, 135/85 lbs\n30 Box Jump, 24/20 in\n10 Clean & Jerks, 185/115 lbs\n30 Single-Leg Squats\n10 Clean & Jerks, 225/145 lbs\n30 Single-Leg Squats\n5 Clean & Jerks, 275/175 lbs\n30 Single-Leg Squats\n5 Clean & Jerks, 315/205 lbs\n\nTime cap: 20 minutes","fortime",240,getListMovements(arrayOf("Box Jump","Clean & Jerk","Pistols")),"heavy",getListMovements(arrayOf("lift","gym")),"wDK4b7LAI1nTXuv4XIa6",1200,"vpf7esp0u14aixJUxqRK"))
            arrayOpens.add(BenchmarksWod("Open 20.5","FOR TIME, Partitioned any way","40 Muscle-ups\n80 Row Calories\n120 Wall Balls, 20/14 lbs, 10/9 ft\n\nTime cap: 20 minutes","fortime",240,getListMovements(arrayOf("Muscle-up","Row","Wall Ball Shot")),"light",getListMovements(arrayOf("lift","gym","cardio")),"NpHjNoKVJ7C5Bhwg3aaQ",1200,"4wliMeUGkkD0vfqMzAPK"))
            // 19 + 19 = 38 reps per round.
            arrayOpens.add(BenchmarksWod("Open 19.1","AMRAP 15","19 Wall Balls, 20/14 lbs, 10/9 ft\n19 Row Calories","rounds",38,getListMovements(arrayOf("Wall Ball Shot","Row")),"light",getListMovements(arrayOf("lift","cardio")),"ApZR7MjxI1ruvqvyKjOV",null,"2k9yH4iYxYDN6nhVEFWT"))
            arrayOpens.add(BenchmarksWod("Open 19.2 / 16.2","","Beginning on an 8-minute clock, complete as many reps as possible of:\n\n25 toes-to-bars\n50 double-unders\n15 squat cleans, 135 lb.\n25 toes-to-bars\n50 double-unders\n13 squat cleans, 185 lb.\n\nIf completed before 8 minutes, add 4 minutes to the clock and proceed to:\n\n25 toes-to-bars\n50 double-unders\n11 squat cleans, 225 lb.\n\nIf completed before 12 minutes, add 4 minutes to the clock and proceed to:\n25 toes-to-bars\n50 double-unders\n9 squat cleans, 275 lb.\n\nIf completed before 16 minutes, add 4 minutes to the clock and proceed to:\n\n25 toes-to-bars\n50 double-unders\n7 squat cleans, 315 lb.\n\nStop at 20 minutes.","reps",0,getListMovements(arrayOf("Toes-to-bar","Double Unders","Squat Clean")),"heavy",getListMovements(arrayOf("gym","lift","cardio")),"SJsc0AACZKF7TkAeaDt3",null,"d4r82Xtjc53ndMXrM5LJ"))
            arrayOpens.add(BenchmarksWod("Open 19.3","FOR TIME","200-ft Single Arm Dumbbell Overhead Walking Lunge, 50/35 lbs\n50 Single Dumbbell Box Step-ups, 50/35 lbs, 24/20 in\n50 Strict Handstand Push-ups\n200-ft Handstand Walk\n\nTime cap: 10min","fortime",180,getListMovements(arrayOf("Overhead Walking Lunge","Dumbbell Box Step-up","HSPU Strict","Handstand Walk")),"light",getListMovements(arrayOf("gym","lift","cardio")),"Ip18iO6vl4l5soGSCCLq",600,"ak2dF5Ej8yPDFqndWIDM"))
            // Two blocks of 3 rounds of 10 + 12 reps: 66 + 66 = 132 total, cap 720 seconds for 12
            // minutes.
            arrayOpens.add(BenchmarksWod("Open 19.4","FOR TOTAL TIME","3 ROUNDS OF:\n10 Snatches, 95/65 lbs\n12 Bar Facing Burpees\n\n\nRest 3min\n\n\n3 ROUNDS OF:\n10 Bar Muscle-ups\n12 Bar Facing Burpees\n\n\nTime cap: 12min","fortime",132,getListMovements(arrayOf("Snatch","Bar Facing Burpee","Dumbbell Snatch","Bar Muscle-ups")),"light",getListMovements(arrayOf("gym","lift")),"kWXSafNDagnlYDH5nA4o",720,"TeKKXV3u2qCsURamR9cg"))
            // Reps per movement 33 + 27 + 21 + 15 + 9 = 105, times two movements gives 210; cap
            // 1200 seconds.
            arrayOpens.add(BenchmarksWod("Open 19.5","33-27-21-15-9 REPS FOR TIME","Thruster, 95/65 lbs\nChest-to-bar Pull-up\n\nTime cap: 20min","fortime",210,getListMovements(arrayOf("Thruster","Chest-to-Bar")),"heavy",getListMovements(arrayOf("gym","lift")),"3p4XWnyvnplMcinGlBjJ",1200,"EVDfCR3Ali0EFI4QykLN"))
            arrayOpens.add(BenchmarksWod("Open 18.1","AMRAP 20","8 Toes-to-bars\n10 Dumbbell Hang Clean & Jerks, 50/35 lbs\n14/12 Row Calories","rounds",32,getListMovements(arrayOf("Toes-to-bar","Dumbbell Hang Clean & Jerk","Row")),"heavy",getListMovements(arrayOf("gym","lift","cardio")),"ZRlUFg3Y7UbWXOPnVGnH",null,"MaEwbcJVLH75c7FqHB28"))
            // Reps 1 through 10 sum to 55 per movement, times two movements gives 110; timecap 720
            // is set although the description shows no cap line.
            arrayOpens.add(BenchmarksWod("Open 18.2","1-2-3-4-5-6-7-8-9-10 REPS FOR TIME","Dumbbell Squat, 50/35 lbs\nBar Facing Burpee","fortime",110,getListMovements(arrayOf("Dumbbell Squat","Bar Facing Burpee")),"light",getListMovements(arrayOf("gym","lift")),"UaZQb3qFQhZ4xdqmibH8",720,"dfJzJnBqU6T4rsonEFEM"))
            arrayOpens.add(BenchmarksWod("Open 18.2 A","CLEAN 1RM","Find 1 rep max: Clean","lift",0,getListMovements(arrayOf("Clean")),"olympic",getListMovements(arrayOf("lift")),"N4NzK3xLiFkSpbIv2IaA",null,"Lbaqvo4JGX5EazsxwBsE"))
            // repsinrounds 928 repeats the total written in the description; cap 840 seconds is 14
            // minutes.
            arrayOpens.add(BenchmarksWod("Open 18.3","2 ROUNDS FOR TIME","100 Double Unders\n20 Overhead Squats, 115/80 lbs\n100 Double Unders\n12 Muscle-ups\n100 Double Unders\n20 Dumbbell Snatches, 50/35 lbs\n100 Double Unders\n12 Bar Muscle-ups\n\nTime cap: 14 min\n(Total possible reps: 928)","fortime",928,getListMovements(arrayOf("Double Unders","Overhead Squat","Muscle-up","Dumbbell Snatch","Bar Muscle-ups")),"heavy",getListMovements(arrayOf("gym","lift","cardio")),"Q8GDVWDS4ttsErWUPfvv",840,"FJlaQJYt4zQriVpr16ul"))
            // A "reps" entry that adds 3 reps each round, so no fixed per-round total exists and
            // repsinrounds stays 0.
            arrayOpens.add(BenchmarksWod("Open 18.5 / 12.5 / 11.6","AMRAP 7","3 Thrusters, 100/65 lbs\n3 Chest-to-bar Pull-ups\n6 Thrusters, 100/65 lbs\n6 Chest-to-bar Pull-ups\n9 Thrusters, 100/65 lbs\n9 Chest-to-bar Pull-ups\n...\nContinue increasing reps by 3 each round until time is complete.","reps",0,getListMovements(arrayOf("Thruster","Chest-to-Bar")),"heavy",getListMovements(arrayOf("gym","lift","cardio")),"bWYzqv1CI9UWVaaY58AF",null,"3cHey1WmJOd67odvvdKA"))
            return arrayOpens
        }


        /**
         * Returns one of two lists for the FL screen: 0 gives the recent Open workouts from
         * arrayLastOpen, 1 gives a short fixed list, and any other value a new empty list. Neither
         * list has a header row, unlike the lists from fetchBenchmarks. The entries repeat data
         * also built in fetchBenchmarks but are separate objects, so editing values here does not
         * change those rows.
         */
        fun fetchFLList(category: Int): ArrayList<BenchmarksWod> {

            // Built even when category is 1 or unknown, since the when at the end only chooses
            // among already built lists.
            var lastOpens = arrayLastOpen()

            // Fixed list mixing entries from the Girls and Heroes categories; each row's field
            // values match the same entry in fetchBenchmarks.
            var benchmarks = ArrayList<BenchmarksWod>()
            benchmarks.add(BenchmarksWod("Annie","50-40-30-20-10","Double-unders\nSit-ups","time",0,getListMovements(arrayOf("Double Unders","Sit-ups")),"bodyweight",getListMovements(arrayOf("gym")),"MX5PPBA1mXxCUsm9T02B",null,"NAyRt3cN9que0yqmE5tK"))
            benchmarks.add(BenchmarksWod("Cindy","AMRAP 20","5 Pull-ups\n10 Push-ups\n15 Squats","rounds",30,getListMovements(arrayOf("Pull-ups","Push-ups","Air Squat")),"bodyweight",getListMovements(arrayOf("gym")),"usVOAIXl4EKaKAzoQ4dZ",null,"5QkZBhf8eGW1qBAvAEX6"))
            benchmarks.add(BenchmarksWod("Diane","21-15-9","Deadlifts, 225/155lb\nHandstand Push-ups","time",0,getListMovements(arrayOf("Deadlift","HSPU Kipping")),"light",getListMovements(arrayOf("gym","lift")),"D1FYCLLkXCnoDAorDwzL",null,"LHD25oBpsIB5IVvRBxX9"))
            benchmarks.add(BenchmarksWod("DT","5 ROUNDS FOR TIME","12 Deadlifts, 155/105 lbs\n9 Hang Power Cleans, 155/105 lbs\n6 Push Jerks, 155/105 lbs","time",0,getListMovements(arrayOf("Deadlift","Hang Power Clean","Push Jerk")),"heavy",getListMovements(arrayOf("lift")),"UGH5c99MfjsozeAmtJIi",null,"NWoctIuwmMXdXOm5Gwqs"))
            benchmarks.add(BenchmarksWod("Fran","21-15-9","Thrusters 95/65lb\nPull-ups","time",0,getListMovements(arrayOf("Thruster","Pull-ups")),"light",getListMovements(arrayOf("gym","lift")),"QpPcVN7LzJeMzBbyXfro",null,"9wFLm4jkNkZoPhjoWxdl"))
            benchmarks.add(BenchmarksWod("Grace","30 REPS FOR TIME","Clean and Jerks, 135/95lb","time",0,getListMovements(arrayOf("Clean & Jerk")),"light",getListMovements(arrayOf("lift")),"5J2ZC0AocbBhRbA3xioE",null,"NKAEDFIFmAhIM3KNjIO8"))
            benchmarks.add(BenchmarksWod("Helen","3 ROUNDS FOR TIME","Run 400m\n21 KB american swings 1.5/1 pood\n12 Pull-ups","time",0,getListMovements(arrayOf("Run", "Kettlebell Swing","Pull-ups")),"light",getListMovements(arrayOf("gym","lift","cardio")),"W331DtRby1fe6ucZU4bF",null,"PqVVvFQpwZznoa5A7pSa"))
            benchmarks.add(BenchmarksWod("Jackie","FOR TIME","Row 1000m\n50 Thrusters, 45/35lb\n30 Pull-ups","time",0,getListMovements(arrayOf("Row","Thruster")),"light",getListMovements(arrayOf("gym","lift","cardio")),"AJiK94ihbzPP1FDUZnTk",null,"rDu0v0dSgIlOE43j0Pn8"))
            benchmarks.add(BenchmarksWod("Murph","FOR TIME","Run 1 mile\n100 Pull-ups\n200 Push-ups\n300 Air Squats\nRun 1 mile","time",0,getListMovements(arrayOf("Run","Pull-ups","Push-ups","Air Squat")),"long",getListMovements(arrayOf("gym","cardio")),"mClnGG5n1bVtwd61lpP6",null,"1XNUgzfjgE3bs0wv1P5o"))
            benchmarks.add(BenchmarksWod("Randy","FOR TIME","75 Power Snatches, 75/55 lbs","time",0,getListMovements(arrayOf("Power Snatch")),"light",getListMovements(arrayOf("lift")),"DgoJCdQva2kBqNkvW129",null,"9gXvdc9MdUv57MHNZWu2"))
            benchmarks.add(BenchmarksWod("Nate", "AMRAP 20","2 Muscle-ups\n4 Handstand Push-ups\n8 Kettlebell Swings, 2/1.5 pood","rounds",14,getListMovements(arrayOf("Muscle-up","HSPU Kipping","Kettlebell Swing")),"heavy",getListMovements(arrayOf("gym","lift")),"xeDDkMZsuoigjFqzIoh9",null,"Kp6Mz9YZhegvR4MGBo7h"))
            // The selection mirrors fetchBenchmarks: unknown categories give an empty list rather
            // than an error.
            return when (category) {
                0 -> lastOpens
                1 -> benchmarks
                else -> ArrayList<BenchmarksWod>()
            }
        }

        /**
         * Returns one list with the Girls, Heroes, Open and Notable lists joined in that order,
         * including all four header rows. Each fetchBenchmarks call builds all four lists, so this
         * builds the full catalogue four times and keeps one category from each pass.
         */
        fun fetchAllBenchmarks(): ArrayList<BenchmarksWod> {

            // Category numbers 0 to 3 must stay in step with the when in fetchBenchmarks; any
            // other number there would add nothing here.
            var benchmarkGirls = fetchBenchmarks(0)
            var benchmarkHeroes = fetchBenchmarks(1)
            var benchmarkOpens = fetchBenchmarks(2)
            var benchmarkNotable = fetchBenchmarks(3)

            // addAll keeps each category's internal order, so every header row is directly
            // followed by its own entries.
            var benchmarks = ArrayList<BenchmarksWod>()
            benchmarks.addAll(benchmarkGirls)
            benchmarks.addAll(benchmarkHeroes)
            benchmarks.addAll(benchmarkOpens)
            benchmarks.addAll(benchmarkNotable)

            // A new list each call; its rows are not shared with any earlier call's rows.
            return benchmarks
        }
    }
}
