/*
 * Holds a fixed catalogue of bodyweight workouts and hands out one of them at random. Each call to
 * getRandomWorkout rebuilds the whole list through fetchWorkouts and picks one index with
 * java.util.Random. No state is kept between calls, so every returned object is a fresh instance.
 * Each entry pairs its text (name, title, description) with the numbers a timer mode needs: a
 * timecap in seconds, a round count and a break length, each of which may be null.
 */
package com.jalsator.kevinboirel.strivee.Model

import java.util.Random

/**
 * resultType is "time", "reps" or "rounds", and timerMode is "FOR TIME", "EMOM", "AMRAP",
 * "INTERVAL" or "TABATA"; level runs from 1 to 3 in this catalogue. repsinrounds is nonzero only
 * for Chelsea and Cindy, where 30 = 5 + 10 + 15 reps per round.
 */
class BodyweightWorkout(var name: String, var title: String, var description: String, var resultType: String, var repsinrounds: Int, var level: Int, var timerMode: String, var timecap : Int?, var rounds : Int?, var timeBreak : Int?) {

    companion object {
        /**
         * The list is built anew on every call, and the order of the add calls fixes each
         * workout's index for the random pick.
         */
        private fun fetchWorkouts(): ArrayList<BodyweightWorkout> {
            var workouts: ArrayList<BodyweightWorkout> = ArrayList()

            //Hero workouts
            workouts.add(BodyweightWorkout("Angie", "FOR TIME" , "100 Pull-ups\n100 Push-ups\n100 Sit-ups\n100 Squats", "time", 0, 1, "FOR TIME", null, null, null))
            // "FOR TIME" entries leave timecap, rounds and timeBreak null, because they run until
            // the work is done rather than against a set length.
            workouts.add(BodyweightWorkout("Annie", "50-40-30-20-10" , "Double-unders\nSit-ups", "time", 0, 1, "FOR TIME", null, null, null))
            workouts.add(BodyweightWorkout("Barbara", "5 ROUNDS" , "20 Pull-ups\n30 Push-ups\n40 Sit-ups\n50 Squats\n3 minutes rest", "time", 0, 2, "FOR TIME", null, null, null))

            // 1800 seconds = 30 minutes, split into 30 rounds, which gives one round every 60
            // seconds.
            workouts.add(BodyweightWorkout("Chelsea", "EMOM 30 Minutes" , "5 Pull-ups\n10 Push-ups\n15 Squats", "rounds", 30, 1, "EMOM", 1800, 30, null))
            // An AMRAP sets only the timecap, here 20 × 60 = 1200 seconds; rounds stays null
            // because the athlete completes as many as they can.
            workouts.add(BodyweightWorkout("Cindy", "AMRAP 20" , "5 Pull-ups\n10 Push-ups\n15 Squats", "rounds", 30, 1, "AMRAP", 1200, null, null))
            workouts.add(BodyweightWorkout("Mary", "AMRAP 20" , "5 Handstand Push-ups\n10 Pistols\n15 Pull-ups", "rounds", 0, 2, "AMRAP", 1200, null, null))
            workouts.add(BodyweightWorkout("Nicole", "AMRAP 20" , "Run 400m\nMax-reps Pull-ups", "reps", 0, 1, "AMRAP", 1200, null, null))

            workouts.add(BodyweightWorkout("6 Rounds FOR TIME", "" , "- 14 Burpees\n- 7 Ring dips\n- 30 Double-unders", "time", 0, 2, "FOR TIME", null, null, null))
            // 3 rounds of 5 one-minute stations give 15 rounds, and 15 × 60 = 900 seconds.
            workouts.add(BodyweightWorkout("3 Rounds FOR TIME", "Interval: 1min per station (15min)" , "- Air squats\n- Ring dips\n- Double-unders\n- Burpees\n- Rest", "reps", 0, 2, "EMOM", 900, 15, null))

            workouts.add(BodyweightWorkout("5 Rounds FOR TIME", "" , "- 2 Muscle-ups\n- 12 Burpees", "time", 0, 3, "FOR TIME", null, null, null))

            // 14 × 60 = 840 seconds; the other AMRAP timecaps follow the same rule, e.g. 10 min →
            // 600 and 7 min → 420.
            workouts.add(BodyweightWorkout("AMRAP 14min", "2-4-6-8-etc reps of:" , "- Chest-to-Bar Pull-ups\n- Pistols\n\nKeep adding reps untils you hit the timecap of 14 min", "reps", 0, 2, "AMRAP", 840, null, null))
            workouts.add(BodyweightWorkout("AMRAP 14min", "" , "- 12 Chest-to-Bar Pull-ups\n- 13 Burpees", "reps", 0, 1, "AMRAP", 840, null, null))

            // The only entry that uses timeBreak: each of the 3 rounds is a 300-second (5 min)
            // cycle, and the 60-second break matches the 1 min rest in the description.
            workouts.add(BodyweightWorkout("3 Cycles AMRAP", "AMRAP 5min:" , "- 4 Burpees\n- 8 Chest-to-Bar Pull-ups\n- 12 Pistols\n- Rest 1min between each cycle", "reps", 0, 2, "INTERVAL", 300, 3, 60))

            //HSPU, Pull-ups...
            workouts.add(BodyweightWorkout("AMRAP 10min", "1-2-3-4-etc reps of:" , "- HSPU\n- Pull-ups\n\nKeep adding reps untils you hit the timecap of 10 min", "reps", 0, 2, "AMRAP", 600, null, null))
            workouts.add(BodyweightWorkout("AMRAP 10min", "1-2-3-4-etc reps of:" , "- Lunges\n- Toes-to-bar\n\nKeep adding reps untils you hit the timecap of 10 min", "reps", 0, 2, "AMRAP", 600, null, null))
            workouts.add(BodyweightWorkout("AMRAP 8min", "1-2-3-4-etc reps of:" , "- HRPUs\n- Ring dips\n\nKeep adding reps untils you hit the timecap of 8 min", "reps", 0, 2, "AMRAP", 480, null, null))
            workouts.add(BodyweightWorkout("AMRAP 30min", "" , "- 25 Push-ups\n- 12 Pull-ups\n- 7 HSPUs\n\nKeep adding reps untils you hit the timecap of 30 min", "reps", 0, 1, "AMRAP", 1800, null, null))

            workouts.add(BodyweightWorkout("FORTIME", "Alternating between:" , "10-9-8-7-6-5-4-3-2-1 reps of:\n- Chin-ups\n\n1-2-3-4-5-6-7-8-9-10 reps of:\nChest-to-Bar Pull-ups", "time", 0, 2, "FOR TIME", null, null, null))
            workouts.add(BodyweightWorkout("3 Rounds FORTIME", "Alternating between:" , "10-9-8-7-6-5-4-3-2-1 reps of:\n- Push-ups\n\n1-2-3-4-5-6-7-8-9-10 reps of:\nAir-squat", "time", 0, 1, "FOR TIME", null, null, null))

            // The only EMOM entry with no timecap; rounds is set to 99 instead.
            workouts.add(BodyweightWorkout("Death by: reps", "" , "- Min 1: 1 knees-to-elbows & 1 HRPU\n- Min 2: 2 knees-to-elbows & 2 HRPU\n- Min 3: 3 knees-to-elbows & 3 HRPU\n- ...", "reps", 0, 1, "EMOM", null, 99, null))

            //Bodyweight only workouts
            workouts.add(BodyweightWorkout("FOR TIME", "12-9-6 reps for time:" , "- Burpees\n- Wall-climb\n- Ring dips", "time", 0, 2, "FOR TIME", null, null, null))
            workouts.add(BodyweightWorkout("FOR TIME", "15-12-9-6-3 reps for time:" , "- Burpees\n- Muscle-ups", "time", 0, 3, "FOR TIME", null, null, null))
            workouts.add(BodyweightWorkout("FOR TIME", "15-12-9-6-3 reps for time:" , "- Pistols\n- Burpees\n- Strict Ring Dips", "time", 0, 2, "FOR TIME", null, null, null))
            workouts.add(BodyweightWorkout("FOR TIME", "15-12-9-6-3 reps for time:" , "- Air-squats\n- Pistols\n- Double-Unders\n- HSPUs", "time", 0, 2, "FOR TIME", null, null, null))
            workouts.add(BodyweightWorkout("FOR TIME", "15-12-9-6-3 reps for time:" , "- Ring Dips\n- Bar Dips\n- Strict HSPU", "time", 0, 2, "FOR TIME", null, null, null))
            workouts.add(BodyweightWorkout("FOR TIME", "15-12-9-6-3 reps for time:" , "- Push-ups\n- Chest-to-Bar Pull-ups\n- Toes-to-bar", "time", 0, 2, "FOR TIME", null, null, null))
            workouts.add(BodyweightWorkout("FOR TIME", "15-12-9-6-3 reps for time:" , "- Strict Muscle-ups\n- Strict Chest-to-bar Pull-ups", "time", 0, 3, "FOR TIME", null, null, null))

            //AMRAPS
            workouts.add(BodyweightWorkout("AMRAP 7min", "3-6-9-12-etc reps of:" , "- Bar Muscle-ups\n- Strict Muscle-ups\n\nKeep adding reps untils you hit the timecap of 7 min", "reps", 0, 3, "AMRAP", 420, null, null))
            workouts.add(BodyweightWorkout("AMRAP 7min", "3-6-9-12-etc reps of:" , "- Chin-ups\n- Toes-to-bar\n\nKeep adding reps untils you hit the timecap of 7 min", "reps", 0, 2, "AMRAP", 420, null, null))
            workouts.add(BodyweightWorkout("AMRAP 7min", "3-6-9-12-etc reps of:" , "- Strict Muscle-ups\n- Toes-to-Bar\n\nKeep adding reps untils you hit the timecap of 7 min", "reps", 0, 3, "AMRAP", 420, null, null))

            //Short For Times
            workouts.add(BodyweightWorkout("FOR TIME", "12-9-6 reps for time:" , "- Air-squats\n- Strict Muscle-ups\n- Knees-to-elbows", "time", 0, 3, "FOR TIME", null, null, null))
            workouts.add(BodyweightWorkout("FOR TIME", "12-9-6 reps for time:" , "- Wall-climb\n- Strict Muscle-ups\n- Strict HSPU", "time", 0, 3, "FOR TIME", null, null, null))
            workouts.add(BodyweightWorkout("FOR TIME", "12-9-6 reps for time:" , "- Burpees\n- Knees-to-elbows\n- HSPU", "time", 0, 2, "FOR TIME", null, null, null))

            //AMRAPs
            workouts.add(BodyweightWorkout("AMRAP 15min", "2-4-6-8-etc reps of:" , "- Chest-to-Bar Pull-ups\n- Push-ups\n- Knees-to-elbows\n\nKeep adding reps untils you hit the timecap of 15 min", "reps", 0, 2, "AMRAP", 900, null, null))

            //TABATA workouts
            workouts.add(BodyweightWorkout("TABATA", "" , "- Handstand push-ups\n- Rest 1min\n- Muscle-ups\n- Rest 1min\n- Pistols", "reps", 0, 2, "TABATA", null, null, null))
            // TABATA entries leave timecap, rounds and timeBreak all null.
            workouts.add(BodyweightWorkout("TABATA", "" , "- Chest-to-Bar Pull-ups\n- Rest 1min\n- HSPU\n- Rest 1min\n- Knees-to-elbows\n- Rest 1min\n- Pull-ups", "reps", 0, 2, "TABATA", null, null, null))
            workouts.add(BodyweightWorkout("TABATA", "" , "- Air squats\n- Rest 1min\n- Burpees\n- Rest 1min\n- Knees-to-elbows\n- Rest 1min\n- Toes-to-bar", "reps", 0, 2, "TABATA", null, null, null))
            workouts.add(BodyweightWorkout("TABATA", "" , "- Knees-to-elbows\n- Rest 1min\n- Muscle-ups\n- Rest 1min\n- Push-ups\n- Rest 1min\n- Toes-to-bar", "reps", 0, 3, "TABATA", null, null, null))
            workouts.add(BodyweightWorkout("TABATA", "" , "- Knees-to-elbows\n- Rest 1min\n- Lunges\n- Rest 1min\n- Ring dips\n- Rest 1min\n- Toes-to-bar", "reps", 0, 2, "TABATA", null, null, null))
            workouts.add(BodyweightWorkout("TABATA", "" , "- Dips\n- Rest 1min\n- Push-ups", "reps", 0, 1, "TABATA", null, null, null))

            return workouts
        }

        /**
         * nextInt(size) returns an index from 0 to size - 1. The list is never empty, so the pick
         * cannot throw, and a new Random is created for every call.
         */
        fun getRandomWorkout(): BodyweightWorkout {
            var bodyweightWorkouts = fetchWorkouts()
            return bodyweightWorkouts [Random().nextInt(bodyweightWorkouts.size)]
        }
    }

}
