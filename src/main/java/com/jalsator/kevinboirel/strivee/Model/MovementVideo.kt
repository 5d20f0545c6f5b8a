/*
 * Holds fixed tables of demonstration videos keyed by a movement or benchmark name, and looks
 * entries up by exact name and by a category tag of "default" or "related". Each lookup method
 * builds its own table from scratch on every call. A local helper then scans the table front to
 * back and copies matching entries into a new result list, so table order is kept.
 * fetchBenchmarkMovements does the widest search: it filters its own table, then appends the
 * matches from fetchMovements, fetchGymMovements and fetchCardioMovements. Nothing is stored
 * between calls.
 */
package com.jalsator.kevinboirel.strivee.Model

/**
 * One video record. pRName is the key compared with the name passed to the fetch methods, title is
 * display text, videoID identifies the clip on the service named in from, and category is the tag
 * the lookups filter on. All five are nullable mutable properties with null defaults. Every entry
 * built in this file passes all five as non-null strings, so a null key is never compared here.
 */
class MovementVideo ( var pRName: String? = null,
                      var title: String? = null,
                      var videoID: String? = null,
                      var from : String? = null,
                      var category : String? = null
){


    /**
     * Every lookup lives in the companion, so it is called on the class with no instance, and none
     * of the lookups reads or writes shared state.
     */
    companion object {

        /**
         * Returns the entries whose pRName equals name exactly and whose category equals the given
         * tag. This table holds one entry, tagged "related". Only that exact name with "related"
         * yields a one-item list. The same name with "default", any other name, or any other tag
         * string yields an empty list.
         */
        fun fetchBenchmarkRelated(name : String,category: String): ArrayList<MovementVideo> {
            // The table is rebuilt on every call, so the records are new objects each time. A
            // caller may change a returned record without affecting later lookups.
            val moveList = ArrayList<MovementVideo>()
            // Entries are appended in the listed order, and results keep that order because the
            // scan below walks the list from index 0 upward.
            moveList += listOf(
                    // AMANDA
                    MovementVideo("Amanda","CrossFit \"Amanda\" - Noah Ohlsen","_9PT5Du-cjo","youtube","related"))

            // The result list is filled only by infoType and stays empty when nothing matches.
            val info = ArrayList<MovementVideo>()


            // This local helper captures moveList, info and name. Its parameter shadows the outer
            // category and receives the same value. Only the exact strings "default" and "related"
            // pick a branch, so any other tag, including a differently cased one, adds nothing.
            fun infoType(category: String) {
                if (category == "default") {
                    // The range 0..size-1 visits every index, and it is empty when size is 0, so
                    // an empty table gives an empty result rather than an error.
                    for (i in 0..moveList.size - 1) {
                        // Both tests use case-sensitive whole-string equality, so a partial name
                        // or a name with different letter case does not match.
                        if (moveList[i].pRName == name && moveList[i].category == "default") {
                            info += moveList[i]
                        }
                    }
                }
                else if (category == "related") {
                    // This is the same scan as the "default" branch, but it keeps only entries
                    // tagged "related".
                    for (i in 0..moveList.size - 1) {
                        if (moveList[i].pRName == name && moveList[i].category == "related") {
                            info += moveList[i]
                        }
                    }
                }
            }

            // This call must come before the return, because info is filled only here.
            infoType(category)

            // Returns a list created in this call, so the caller owns it and may add to it or
            // clear it.
            return info
        }

        /**
         * Filters this method's own table by PRName and category, then appends the matches from
         * fetchMovements, fetchGymMovements and fetchCardioMovements, in that order. For example,
         * "Back Squat" with "default" finds nothing here and two entries in fetchMovements, so two
         * are returned. With "related", the single related Back Squat entry is returned. Nothing
         * removes duplicates: a name present in several tables would come back once per table.
         */
        fun fetchBenchmarkMovements(PRName : String,category: String): ArrayList<MovementVideo> {
            // No name in this table appears in the three appended tables, so a match found here is
            // returned once.
            val moveList = ArrayList<MovementVideo>()
            // Every entry in this table is tagged "default", so it adds nothing to a "related"
            // lookup. Related results from this method come only from the appended tables.
            moveList += listOf(

                    // AIR SQUAT
                    MovementVideo("Air Squat","How to Do an Air Squat by Wodstar","3gqTBy0KlxM","youtube","default"),
                    MovementVideo("Air Squat","The Air Squat","C_VtOYc6j5c","youtube","default"),

                    // SIT-UP

                    MovementVideo("Sit-ups","How to Do a Sit-Up by Wodstar","JZlJNxqSRW0","youtube","default"),
                    MovementVideo("Sit-ups","The AbMat Sit-up","_HDZODOx7Zw","youtube","default"),


                    //KETTLEBELL SWING


                    MovementVideo("Kettlebell Swing","How to do a Russian Kettlebell Swing by Wodstar","RU88iqRVunk","youtube","default"),
                    MovementVideo("Kettlebell Swing","How to Do a Kettlebell Swing By Wodstar","0WtJaq2qwqU","youtube","default"),

                    MovementVideo("Kettlebell Swing","The Kettlebell Swing","vdezTMulJ-k","youtube","default"),



                    // WALL-BALL SHOT

                    MovementVideo("Wall Ball Shot","How to Do a Wallball Shot by Wodstar","9Xwivh-28dc","youtube","default"),

                    MovementVideo("Wall Ball Shot","The Wall Ball","fpUD0mcFp_0","youtube","default"),


                    //BOX JUMP

                    MovementVideo("Box Jump","How to Do a Box Jump by Wodstar","1McrNPCcN-o","youtube","default"),

                    MovementVideo("Box Jump","The Box Jump","52r_Ul5k03g","youtube","default"),


                    //GROUND-TO-OVERHEAD

                    MovementVideo("Ground-to-Overhead","Ground To Overhead","8nkfjXhk2zM","youtube","default"),




                    //DUMBBELL THRUSTER

                    MovementVideo("Dumbbell Thruster","The Dumbbell Thruster","u3wKkZjE8QM","youtube","default")
                    )

            // This table's matches are collected first. The three appended groups follow them in
            // the result.
            val info = ArrayList<MovementVideo>()


            // Uses the same two-branch filter as fetchBenchmarkRelated, here keyed on PRName.
            fun infoType(category: String) {
                if (category == "default") {
                    for (i in 0..moveList.size - 1) {
                        // pRName and category must both match. A name that matches under the other
                        // tag is skipped in this pass.
                        if (moveList[i].pRName == PRName && moveList[i].category == "default") {
                            info += moveList[i]
                        }
                    }
                }
                else if (category == "related") {
                    for (i in 0..moveList.size - 1) {
                        if (moveList[i].pRName == PRName && moveList[i].category == "related") {
                            info += moveList[i]
                        }
                    }
                }
            }

            // Runs before the appends, so this table's matches sit at the front of the returned
            // list.
            infoType(category)

            // Adds the matches from fetchMovements for the same PRName and category. For
            // "Shoulder-to-overhead" with "default", that adds five entries after any found here.
            if(fetchMovements(PRName,category) != null) {
                info += fetchMovements(PRName, category)
            }

            // Adds the matches from fetchGymMovements next. For "Muscle-up" with "default", that
            // adds six entries.
            if(fetchGymMovements(PRName,category) != null) {
                info += fetchGymMovements(PRName, category)
            }

            // Adds the matches from fetchCardioMovements last. There the key parameter is named
            // type but is compared the same way. "Sprint" adds one entry for "default" and a
            // different one for "related".
            if(fetchCardioMovements(PRName,category) != null) {
                info += fetchCardioMovements(PRName, category)
            }

            // For example, "Air Squat" with "default" returns its two entries from this table,
            // because none of the appended tables holds that name. An unknown name returns an
            // empty list.
            return info
        }



        /**
         * Filters the largest table by exact name and tag. Several keys reuse the same title and
         * video, so one clip can be returned under different names. For example, "Jerk" with
         * "default" returns three entries, one of which is the only entry for "Push Jerk".
         */
        fun fetchMovements(PRName : String,category: String): ArrayList<MovementVideo> {
            // A new list is built on each call, so repeated lookups do not share records.
            val moveList = ArrayList<MovementVideo>()
            // Only two entries in this table carry "related": one under "Dumbbell Squat" and one
            // under "Back Squat". So "Dumbbell Squat" with "default" returns an empty list, while
            // "Back Squat" has results under both tags.
            moveList += listOf(

                    // DB Hang Squat Clean

                    MovementVideo("Dumbbell Hang Squat Clean","How to Do a Dumbbell Squat Clean by Wodstar","JwaGTOxUSeg","youtube","default"),

                    MovementVideo("Dumbbell Hang Squat Clean","The Dumbbell Hang Clean","loJGqTGkXEo","youtube","default"),

                    //Medecine Ball Sit-up

                    MovementVideo("Medecine Ball Sit-up","Med Ball Situps","O3lkN99vPRY","youtube","default"),


                    // Dumbbell Squat clean

                    MovementVideo("Dumbbell Squat Clean","The Dumbbell Clean","CUaxieWW0tw","youtube","default"),



                    // Bar Facing Burpee

                    MovementVideo("Bar Facing Burpee","Bar Facing Burpee by Wodstar","F4Osiwr4g1w","youtube","default"),

                    // Dumbbell Hang Clean & Jerk

                    MovementVideo("Dumbbell Hang Clean & Jerk","The Dumbbell Hang Clean and Push Jerk","hTtXNkoqHyY","youtube","default"),

                    MovementVideo("Dumbbell Hang Clean & Jerk","Movement Demo - Dumbbell Hang Power Clean And Press (Push Press/Push Jerk)","2YedyLmkDRE","youtube","default"),



                    // DUMBBELL SQUAT

                    MovementVideo("Dumbbell Squat","Open 18.2 Dumbell Standards & Tips","2YedyLmkDRE","youtube","related"),

                    // DUMBBELL SNATCH

                    MovementVideo("Dumbbell Snatch","The Dumbbell Snatch","R0mhHuVrLHA","youtube","default"),


                    MovementVideo("Dumbbell Snatch","The Dumbbell Power Snatch","9520DJiFmvE","youtube","default"),


                    //DUMBBELL POWER CLEAN

                    MovementVideo("Dumbbell Power Clean","The Dumbbell Power Clean","vh0Tj7G4k0c","youtube","default"),


                    //SHOULDER-TO-OVERHEAD


                    MovementVideo("Shoulder-to-overhead","CrossFit - Shoulder Press/Push Press/Push Jerk tri-panel","MDE7fgut2Zs","youtube","default"),

                    MovementVideo("Shoulder-to-overhead","How to Do a Push Press by Wodstar","XKeF_XMC9GM","youtube","default"),

                    MovementVideo("Shoulder-to-overhead","The Push Press","X6-DMh-t4nQ","youtube","default"),

                    MovementVideo("Shoulder-to-overhead","The Shoulder Press","xe19t2_6yis","youtube","default"),

                    MovementVideo("Shoulder-to-overhead","The Push Jerk","V-hKuAfWNUw","youtube","default"),



                    // BACK SQUAT
                    MovementVideo("Back Squat","How to Do a Back Squat by Wodstar","k_HVVrGXBTs","youtube","default"),

                    MovementVideo("Back Squat","The Back Squat","ultWZbUMPL8","youtube","default"),


                    // BACK SQUAT Benchmark Related

                    MovementVideo("Back Squat","How to Do a Low Bar Back Squat by Wodstar","lYf8lz3sVLA","youtube","related"),


                    // FRONT SQUAT

                    MovementVideo("Front Squat","How to Do a Front Squat by Wodstar","8LpRB3YCJv8","youtube","default"),

                    MovementVideo("Front Squat","The Front Squat","m4ytaCJZpl0","youtube","default"),



                    // OVERHEAD SQUAT

                    MovementVideo("Overhead Squat","How to Do an Overhead Squat by Wodstar","L5ik3oTNYn8","youtube","default"),

                    MovementVideo("Overhead Squat","The Overhead Squat","RD_vUnqwqqI","youtube","default"),



                    // CLEAN
                    MovementVideo("Clean","The Clean","EKRiW9Yt3Ps","youtube","default"),



                    // HANG POWER CLEAN

                    MovementVideo("Hang Power Clean","How to Do a Hang Power Clean by Wodstar","GvfFf4xDNqM","youtube","default"),

                    MovementVideo("Hang Power Clean","The Hang Power Clean","_iUFG1-H7d0","youtube","default"),


                    //HANG SQUAT CLEAN

                    MovementVideo("Hang Squat Clean","How to Do a Hang Squat Clean by Wodstar","YZUdVyVV3uI","youtube","default"),


                    MovementVideo("Hang Squat Clean","The Hang Clean","TjTEOme9fvw","youtube","default"),


                    //MUSCLE CLEAN

                    MovementVideo("Muscle Clean","The Muscle Clean","K7CctePUCYA","youtube","default"),


                    //POWER CLEAN

                    MovementVideo("Power Clean","How to Do a Power Clean by Wodstar","vy-4yChc7-k","youtube","default"),


                    MovementVideo("Power Clean","The Power Clean","GVt4uQ0sDJE","youtube","default"),


                    //SQUAT CLEAN

                    MovementVideo("Squat Clean","How to Do a Squat Clean by Wodstar","yTNZ9PQKWEw","youtube","default"),


                    //BENCH PRESS

                    MovementVideo("Bench Press","How to do a Bench Press by Wodstar","uqAsj8ozt40","youtube","default"),

                    MovementVideo("Bench Press","The Bench Press","XSza8hVTlmM","youtube","default"),


                    // PUSH PRESS

                    MovementVideo("Push Press","How to Do a Push Press by Wodstar","XKeF_XMC9GM","youtube","default"),
                    MovementVideo("Push Press","The Push Press","X6-DMh-t4nQ","youtube","default"),




                    // SHOULDER PRESS

                    MovementVideo("Shoulder Press","How to Do a Strict Press by Wodstar","J9nSWwSXUbU","youtube","default"),

                    MovementVideo("Shoulder Press","The Shoulder Press","xe19t2_6yis","youtube","default"),

                    //THRUSTER

                    MovementVideo("Thruster","How to Do a Thruster by Wodstar","qHrYG3mOLRk","youtube","default"),

                    MovementVideo("Thruster","The Thruster","aea5BGj9a8Y","youtube","default"),

                    //CLUSTER

                    MovementVideo("Cluster","Movement Demo - The Cluster","plCzO45g9nc","youtube","default"),


                    //PUSH JERK

                    MovementVideo("Push Jerk","The Push Jerk","V-hKuAfWNUw","youtube","default"),


                    //SPLIT JERK

                    MovementVideo("Split Jerk","How to Do a Split Jerk by Wodstar","xYBq_WmS79E","youtube","default"),

                    MovementVideo("Split Jerk","The Split Jerk","PsiO8lZTU2I","youtube","default"),


                    //JERK

                    MovementVideo("Jerk","The Push Jerk","V-hKuAfWNUw","youtube","default"),

                    MovementVideo("Jerk","How to Do a Split Jerk by Wodstar","xYBq_WmS79E","youtube","default"),

                    MovementVideo("Jerk","The Split Jerk","PsiO8lZTU2I","youtube","default"),



                    //HANG POWER SNATCH

                    MovementVideo("Hang Power Snatch","How to do a Hang Power Snatch by Wodstar","TP0fh70I0Jo","youtube","default"),


                    MovementVideo("Hang Power Snatch","The Hang Power Snatch","8AyTzORaBM8","youtube","default"),

                    //HANG SQUAT SNATCH

                    MovementVideo("Hang Squat Snatch","How to do a Hang Squat Snatch by Wodstar","HtaGMwHaO1o","youtube","default"),



                    MovementVideo("Hang Squat Snatch","The Hang Snatch","oTlSsPZaewg","youtube","default"),




                    //MUSCLE SNATCH


                    MovementVideo("Muscle Snatch","The Muscle Snatch","LRcTB2-Xyg8","youtube","default"),


                    //POWER SNATCH


                    MovementVideo("Power Snatch","How to Do a Power Snatch by Wodstar","zMjYXpn7trA","youtube","default"),

                    MovementVideo("Power Snatch","The Power Snatch","tuOiNeTvLJs","youtube","default"),


                    //SNATCH


                    MovementVideo("Snatch","The Snatch","9xQp2sldyts","youtube","default"),



                    // SNATCH BALANCE


                    MovementVideo("Snatch Balance","How to Do a Snatch Balance by Wodstar","NDrOF672WEI","youtube","default"),


                    MovementVideo("Snatch Balance","The Snatch Balance","XuFaD1sAVGI","youtube","default"),


                    //SQUAT SNATCH

                    MovementVideo("Squat Snatch","How to Do a Squat Snatch by Wodstar","2JiFUn2-dyQ","youtube","default"),


                    //DEADLIFT


                    MovementVideo("Deadlift","How to Do a Deadlift by Wodstar","tMoVOgyv5qU","youtube","default"),

                    MovementVideo("Deadlift","The Deadlift","op9kVnSso6Q","youtube","default"),


                    //SNATCH GRIP DEADLIFT


                    MovementVideo("Snatch Grip Deadlift","How to Do a Snatch Grip Deadlift by Wodstar","NMDPXmGJI88","youtube","default"),



                    //SUMO DEADLIFT

                    MovementVideo("Sumo Deadlift","The Sumo Deadlift","wQHSYDSgDn8","youtube","default"),


                    //SUMO DEADLIFT HIGH-PULL


                    MovementVideo("Sumo Deadlift High-Pull","How to Do a Sumo Deadlift High Pull by Wodstar","7nt5dOoBSog","youtube","default"),


                    MovementVideo("Sumo Deadlift High-Pull","The Sumo Deadlift High Pull","gh55vVlwlQg","youtube","default"),


                    //CLEAN & JERK

                    MovementVideo("Clean & Jerk","How to Do a Clean and Jerk by Wodstar","oVAJkyyVj3o","youtube","default"),


                    // POWER CLEAN & JERK

                    MovementVideo("Power Clean & Jerk","The Power Clean And Push Jerk","Cw0YyyJ8Tgw","youtube","default")
            )

            // Receives this table's matches, in the order they are listed.
            val info = ArrayList<MovementVideo>()


            // Uses the same filter as the other methods. A category other than "default" or
            // "related" leaves info empty.
            fun infoType(category: String) {
                if (category == "default") {
                    // Indexes run in ascending order, which is why entries for one name come back
                    // in the order written above.
                    for (i in 0..moveList.size - 1) {
                        if (moveList[i].pRName == PRName && moveList[i].category == "default") {
                            info += moveList[i]
                        }
                    }
                }
                else if (category == "related") {
                    for (i in 0..moveList.size - 1) {
                        if (moveList[i].pRName == PRName && moveList[i].category == "related") {
                            info += moveList[i]
                        }
                    }
                }
            }

            // Fills info before it is returned. No other step adds to it.
            infoType(category)


            // For example, "Power Clean" with "default" returns its two entries in the listed
            // order, and "Clean & Jerk" returns one.
            return info

        }

        /**
         * Filters this table by exact name and tag. Every entry here is tagged "default", so a
         * "related" lookup on this table always returns an empty list. Names such as "HSPU Strict"
         * and "HSPU Kipping" are separate keys, so each must be passed as its full string.
         */
        fun fetchGymMovements(PRName : String,category: String): ArrayList<MovementVideo> {
            val moveList = ArrayList<MovementVideo>()
            // "Muscle-up" and "Ring Muscle-ups" are separate keys that share four videos.
            // "Muscle-up" returns six entries and "Ring Muscle-ups" returns four. Likewise
            // "Dumbbell Front Rack Walking Lunge" reuses the "Walking Lunge" video under its own
            // key.
            moveList += listOf(

                    //MUSCLE-UP
                    MovementVideo("Muscle-up","How to Do a Strict Ring Muscle-Up","pHOg8-0Ojtw","youtube","default"),

                    MovementVideo("Muscle-up","How to Do a Kipping Ring Muscle-Up","fHrGdxGi_Og","youtube","default"),


                    MovementVideo("Muscle-up","The Strict Muscle-up","rtF51pQB6Wc","youtube","default"),

                    MovementVideo("Muscle-up","The Kipping Muscle-Up","KD-jGoqn_Gg","youtube","default"),

                    MovementVideo("Muscle-up","Movement Demo - The False Grip Ring Muscle Up (Strict/Kipping)","UB5VE2N_obE","youtube","default"),

                    MovementVideo("Muscle-up","Movement Demo - True Grip Muscle Up","z_QavZEFFSM","youtube","default"),


                    //ROPE CLIMB

                    MovementVideo("Rope Climb","How to Do a Rope Climb by Wodstar","OZxluv-QWPc","youtube","default"),

                    MovementVideo("Rope Climb","Rope Legless Rope Climb","IZy8BrH18E8","youtube","default"),


                    MovementVideo("Rope Climb","The Rope Climb (Basket)","qFE7pgOrj5w","youtube","default"),

                    MovementVideo("Rope Climb","The Rope Climb (Wrapping)","5xv1lBNFA5U","youtube","default"),

                    MovementVideo("Rope Climb","Legless Rope Climb","rfr-Tw3Pxh8","youtube","default"),

                    //BURPEE PULL-UP

                    MovementVideo("Burpee Pull-up","Burpee pull ups","IcnxbHXu3Vc","youtube","default"),

                    MovementVideo("Burpee Pull-up","CrossFit - \"The Burpee Pull-up\" with Greg Amundson","RWysgOhr0vM","youtube","default"),


                    //Burpee Box Jump

                    MovementVideo("Burpee Box Jump","Burpee Box Jumps - CrossFit Exercise Guide","QJTztnjOoMM","youtube","default"),


                    //DUMBBELL BOX STEP-UP


                    MovementVideo("Dumbbell Box Step-up","Dumbbell Box Step-Up - Four Barrel CrossFit","8apVstrFT4Y","youtube","default"),


                    //RING MUSCLE-UPS


                    MovementVideo("Ring Muscle-ups","How to Do a Strict Ring Muscle-Up","pHOg8-0Ojtw","youtube","default"),


                    MovementVideo("Ring Muscle-ups","How to Do a Kipping Ring Muscle-Up","fHrGdxGi_Og","youtube","default"),



                    MovementVideo("Ring Muscle-ups","The Strict Muscle-up","rtF51pQB6Wc","youtube","default"),

                    MovementVideo("Ring Muscle-ups","The Kipping Muscle-Up","KD-jGoqn_Gg","youtube","default"),



                    //BAR MUSCLE-UPS


                    MovementVideo("Bar Muscle-ups","How to Do a Kipping Bar Muscle-Up","kLgzlpP4KrM","youtube","default"),


                    MovementVideo("Bar Muscle-ups","Kipping Bar Muscle-Up","OCg3UXgzftc","youtube","default"),



                    //DOUBLE UNDERS

                    MovementVideo("Double Unders","How to Do Double Unders By Wodstar","pxlbyMJm1hk","youtube","default"),
                    MovementVideo("Double Unders","The Double-under","-tF3hUsPZAI","youtube","default"),

                    //HANDSTAND PUSH UP


                    MovementVideo("HSPU Strict","How do Do a Handstand Push-Up by Wodstar","cvYsiwTra1g","youtube","default"),


                    MovementVideo("HSPU Strict","The Strict Handstand Push-up","hvoQiF0kBI8","youtube","default"),



                    MovementVideo("HSPU Kipping","Kipping Handstand Push-Up by Wodstar","APQhH9LwmuU","youtube","default"),



                    MovementVideo("HSPU Kipping","The Kipping Handstand Push-Up","InRvHNUOlSs","youtube","default"),



                    //CHEST-TO-BAR STRICT

                    MovementVideo("Chest-to-Bar Strict","How to Do a Chest to Bar Pull-Up by Wodstar","BElqRw22vxY","youtube","default"),


                    MovementVideo("Chest-to-Bar Strict","The Strict Chest-to-Bar Pull-up","PmdNNN8nLGI","youtube","default"),


                    //CHEST-TO-BAR


                    MovementVideo("Chest-to-Bar","How to Do a Kipping Chest to Bar Pull-Up by Wodstar","PDLtkRJVY0o","youtube","default"),


                    MovementVideo("Chest-to-Bar","How to Do a Chest to Bar Butterfly Pull-Up by Wodstar","jN1vdAiZ0sE","youtube","default"),


                    MovementVideo("Chest-to-Bar","Kipping Chest-To-Bar PullUp","p9Stan68FYM","youtube","default"),




                    //PISTOLS


                    MovementVideo("Pistols","How to Do a Pistol Squat by Wodstar","jpti0puT4GU","youtube","default"),


                    MovementVideo("Pistols","The Pistol","qDcniqddTeE","youtube","default"),



                    //PULL UPS STRICT

                    MovementVideo("Pull-ups Strict","How to Do a Strict Pull-Up by Wodstar","8AimtEoyst8","youtube","default"),

                    MovementVideo("Pull-ups Strict","The Pull-Up","aAggnpPyR6E","youtube","default"),



                    // PULL-UPS

                    MovementVideo("Pull-ups","How to Do A Kipping Pull-Up by Wodstar","L7eeSsJ8q7I","youtube","default"),



                    MovementVideo("Pull-ups","The Kipping Pull-Up","r45xLlH7r_M","youtube","default"),



                    MovementVideo("Pull-ups","How to Do a Butterfly Pull-Up by Wodstar","QQKCEC1YOqA","youtube","default"),



                    MovementVideo("Pull-ups","The Butterfly Pull-Up","OenVG15QMj8","youtube","default"),



                    //PUSH-UPS


                    MovementVideo("Push-ups","How to Do a Push Up by Wodstar","LV5esAMtgl0","youtube","default"),



                    MovementVideo("Push-ups","The Push-Up","_l3ySVKYVJ8","youtube","default"),

                    //RING PUSH-UPS

                    MovementVideo("Ring Push-ups","How to Do a Ring Push Up by Wodstar","iWW4ZtUjPX4","youtube","default"),

                    MovementVideo("Ring Push-ups","The Ring Push-Up","FRiiZRhapeU","youtube","default"),


                    // DIPS

                    MovementVideo("Dips","The Bar Dip","eERwCQHZqfA","youtube","default"),

                    //RING DIPS

                    MovementVideo("Ring Dips","How to Do Ring Dips by Wodstar","ZBiLetJ1XD4","youtube","default"),


                    MovementVideo("Ring Dips","The Ring Dip","Vt0lO4jpIDo","youtube","default"),

                    //TOES-TO-BAR

                    MovementVideo("Toes-to-bar","How to Do Toes to Bar by Wodstar","HHjvtdJKMhg","youtube","default"),

                    MovementVideo("Toes-to-bar","How to Do Kipping Toes to Bar by Wodsta","BContPDoOpk","youtube","default"),

                    MovementVideo("Toes-to-bar","The Kipping Toes-to-bar","_03pCKOv4l4","youtube","default"),


                    //WEIGHTED PULL-UP

                    MovementVideo("Weighted Pull-up","Weighted Pull-up Variations","lLMWO67K_lo","youtube","default"),

                    //WEIGHTED DIP

                    MovementVideo("Weighted Dip","Bar Dip Demo (Weighted)","hST6JQdynO4","youtube","default"),

                    //HANDSTAND WALK

                    MovementVideo("Handstand Walk","How to Do a Handstand Walk by Wodstar","LcD6a47JvYM","youtube","default"),

                    MovementVideo("Handstand Walk","The Handstand Walk","I5p2VVDupq8","youtube","default"),


                    //L-SIT

                    MovementVideo("L-sit","How to Do an L-Sit with Parallelettes by Wodstar","63IZyYnDalY","youtube","default"),

                    MovementVideo("L-sit","How to Do a Ring L-Sit by Wodstar","G_mJSO-oouI","youtube","default"),

                    MovementVideo("L-sit","The L-Sit","DemH-mw1O9I","youtube","default"),

                    //JUMPING PULL-UP

                    MovementVideo("Jumping Pull-up","How to Do a Jumping Pull-Up by Wodstar","9K4h8gJ1z8M","youtube","default"),

                    //WALKING LUNGE


                    MovementVideo("Walking Lunge","The Walking Lunge","L8fvypPrzzs","youtube","default"),

                    //LUNGE

                    MovementVideo("Lunge","How to Do a Lunge by Wodstar","GBaWQsV_SHg","youtube","default"),


                    //KNEES-TO-ELBOW

                    MovementVideo("Knees-to-elbow","How to Do Knees to Elbow by Wodstar","CwX4Dk3h26M","youtube","default"),


                    //BACK EXTENSION


                    MovementVideo("Back extension","How to do a GHD Hip And Back Extension by Wodstar","mV_CPkNq1is","youtube","default"),


                    MovementVideo("Back extension","The GHD Back Extension","xMyFXMZ6Ch0","youtube","default"),


                    //GHD SIT-UP

                    MovementVideo("GHD Sit-ups","How to do a GHD Sit-Up by Wodstar","Lipm4hpfYso","youtube","default"),



                    MovementVideo("GHD Sit-ups","Movement Demo - GHD Sit Ups","pMS2dU0FuPk","youtube","default"),


                    MovementVideo("GHD Sit-ups","The GHD Sit-up","1pbZ8mX2D1U","youtube","default"),


                    //PLATE OVERHEAD WALKING LUNGE

                    MovementVideo("Plate Overhead Walking Lunge","Overhead Plate Lunge","yx63pt6150A","youtube","default"),


                    //BURPEE BOX JUMP OVER


                    MovementVideo("Burpee Box Jump Over","Burpee Box Jump Over Efficiency Tips","Y4Ocdlyzeo4","youtube","default"),



                    MovementVideo("Burpee Box Jump Over","Burpee Box Jump Over","fZ4L4Q3Er20","youtube","default"),



                    //DUMBBELL FRONT RACK WALKING LUNGE


                    MovementVideo("Dumbbell Front Rack Walking Lunge","The Walking Lunge","L8fvypPrzzs","youtube","default"),



                    //OVERHEAD WALKING LUNGE


                    MovementVideo("Overhead Walking Lunge","Overhead Walking Barbell Lunge by Wodstar","q6uT4qlEAoo","youtube","default"),


                    MovementVideo("Overhead Walking Lunge","The Overhead Lunge","m6MczOv_Ayg","youtube","default")




                )

            // Starts empty and stays empty when PRName is not a key in this table.
            val info = ArrayList<MovementVideo>()


            // Compares each entry with PRName and the tag. The "related" branch runs but finds
            // nothing in this table.
            fun infoType(category: String) {
                if (category == "default") {
                    // An empty table would make this range empty and skip the loop.
                    for (i in 0..moveList.size - 1) {
                        if (moveList[i].pRName == PRName && moveList[i].category == "default") {
                            info += moveList[i]
                        }
                    }
                }
                else if (category == "related") {
                    for (i in 0..moveList.size - 1) {
                        if (moveList[i].pRName == PRName && moveList[i].category == "related") {
                            info += moveList[i]
                        }
                    }
                }
            }

            // Populates info. For example, "Pull-ups" with "default" yields four entries, and
            // "Pull-ups Strict" yields two different ones.
            infoType(category)

            // Returns a list created in this call, in table order.
            return info
        }

        /**
         * Applies the same filter as the other tables, but the name parameter here is called type.
         * Keys include lowercase "ski" and "bike", and matching is case-sensitive, so "Ski" or
         * "Bike" return nothing. "Run" has only a "related" entry, so "Run" with "default" returns
         * an empty list.
         */
        fun fetchCardioMovements(type : String,category: String): ArrayList<MovementVideo> {
            val moveList = ArrayList<MovementVideo>()
            // "Sprint" has one entry under each tag, and its "related" entry repeats the video
            // used for "Run". Asking for either name with "related" therefore returns that same
            // clip.
            moveList += listOf(

                    // SPRINT

                    MovementVideo("Sprint","CrossFit - WOD 111020 Demo with Members of the CrossFit L1 Staff","41r3tSyWgZk","youtube","default"),

                    MovementVideo("Sprint","CrossFit - Running Fundamentals (CrossFit Journal)","eAfxef1Cd0Y","youtube","related"),

                    //RUNNING

                    MovementVideo("Run","CrossFit - Running Fundamentals (CrossFit Journal)","eAfxef1Cd0Y","youtube","related"),


                    // STANDING BROAD JUMP

                    MovementVideo("Standing Broad Jump","How to do a Broad Jump Stretch by Wodstar","ktqGhl6bDlw","youtube","default"),

                    MovementVideo("Standing Broad Jump","Broad Jumps","96zJo3nlmHI","youtube","default"),


                    // BEAR CRAWL

                    MovementVideo("Bear Crawl","The Bear Walk","jNwx_LsGgrc","youtube","default"),

                    MovementVideo("Bear Crawl","Reebok CrossFit ONE Movement Demo \"Bear Crawl\"","2yAWjVCT1VQ","youtube","default"),


                    //ROW

                    MovementVideo("Row","How to Row on a Rowing Machine by Wodstar","87vRn9w5NGU","youtube","default"),

                    MovementVideo("Row","Rowing","S7HEm-fd534","youtube","default"),

                    //SKI

                    MovementVideo("ski","SkiErg demo with Jason Khalipa","IvqnHWRhZg4","youtube","default"),

                    //BIKE

                    MovementVideo("bike","How to Get Better at The Assault Bike Part 1","3suAxCsGRj4","youtube","default"),

                    MovementVideo("bike","How to Get Better at the Assault Bike- Part 2","1raYU5DJJEk","youtube","default"),

                    //BURPEE

                    MovementVideo("Burpee","How to Do a Burpee by Wodstar","cJzlEvzrqkg","youtube","default"),

                    MovementVideo("Burpee","The Burpee","TU8QYVW0gDU","youtube","default")

            )

            // Holds only the entries that pass the filter below.
            val info = ArrayList<MovementVideo>()


            // Compares pRName with type, so this parameter is the lookup key here.
            fun infoType(category: String) {
                if (category == "default") {
                    for (i in 0..moveList.size - 1) {
                        // Needs the whole key and the tag to match. For example, "Burpee" matches,
                        // but "Burpee Pull-up" does not, because that key is only in
                        // fetchGymMovements.
                        if (moveList[i].pRName == type && moveList[i].category == "default") {
                            info += moveList[i]
                        }
                    }
                }
                else if (category == "related") {
                    for (i in 0..moveList.size - 1) {
                        if (moveList[i].pRName == type && moveList[i].category == "related") {
                            info += moveList[i]
                        }
                    }
                }
            }

            // Populates info. For example, "Burpee" with "default" adds two entries and "Row" with
            // "default" adds two.
            infoType(category)

            // Returns the matches, or an empty list when the key or tag is not found.
            return info
        }
    }

}
