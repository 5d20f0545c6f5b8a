/*
 * Turns Date values into localized display strings, fixed-width yyyyMMdd codes and relative "time
 * ago" labels, and computes day starts and Monday-based weeks, all in one stateless singleton.
 * Month and weekday names come from string-array resources indexed by Calendar fields, so those
 * arrays must start with January and with Sunday. Word order switches only on whether the default
 * locale's language is "en". codeDateString and dateDecoded are a matched pair, which
 * getNextOccurence chains with addDaysToDate to step a code forward one week. Most methods read
 * the device's default time zone through Calendar.getInstance(), so the same instant can format
 * differently on another device.
 */
package com.jalsator.kevinboirel.strivee.Utils.Helpers

import android.content.Context
import android.content.res.Resources
import android.text.format.DateFormat
import android.util.Log

import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateHelper {

    /**
     * Builds the weekday, day number and full month name, e.g. "<day>, <month> 22" in English and
     * "<day> 22 <month>" otherwise.
     */
    fun dateToTextWorkoutString(date: Date, mContext: Context): String {
        val cal = Calendar.getInstance()
        cal.setTime(date)
        // Calendar.MONTH is zero-based, so November is 10 and reads months[10].
        val month = cal.get(Calendar.MONTH)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), which is why the lookup below
        // subtracts 1.
        val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)

        val resources: Resources = mContext.getResources()
        val months: Array<String> = resources.getStringArray(R.array.months)
        val days: Array<String> = resources.getStringArray(R.array.days)

        val daysNumber = DateFormat.format("d", date) as String // Ex: "22"
        // Only the language is checked, so every English region gets the month-before-day order.
        return if (Locale.getDefault().language == "en") {
            days[dayOfWeek - 1].toString() + ", " + months[month].toString() + " " + daysNumber
        } else {
            days[dayOfWeek - 1].toString() + " " + daysNumber + " " + months[month].toString()
        }
    }

    /**
     * Uses the abbreviated monthsCut array and is always day-first, whatever the locale.
     */
    fun dateToTextWorkoutStringCut(date: Date, mContext: Context): String {
        val cal = Calendar.getInstance()
        cal.setTime(date)
        val month = cal.get(Calendar.MONTH)

        val resources: Resources = mContext.getResources()
        val months: Array<String> = resources.getStringArray(R.array.monthsCut)

        val daysNumber = DateFormat.format("d", date) as String // Ex: "22"

        // EX : 12 Nov
        return daysNumber + " " + months[month].toString()
    }

    /**
     * Same as the workout string but with the year and no weekday, e.g. "<month> 22, 2019" in
     * English or "22 <month> 2019".
     */
    fun dateToTextString(date: Date, mContext: Context): String {
        val cal = Calendar.getInstance()
        cal.setTime(date)
        val month = cal.get(Calendar.MONTH)
        val daysNumber = DateFormat.format("d", date) as String // Example : 22

        val resources: Resources = mContext.getResources()
        val months: Array<String> = resources.getStringArray(R.array.months)

        val year = DateFormat.format("yyyy", date) as String

        return if (Locale.getDefault().language == "en") {
            months[month].toString() + " " + daysNumber + ", " + year
        } else {
            daysNumber + " " + months[month].toString() + " " + year
        }
    }

    /**
     * Day and month are zero-padded, so 2 December 2019 gives "12/02/2019" in English and
     * "02/12/2019" otherwise.
     */
    fun dateToSlash(date: Date): String {
        val cal = Calendar.getInstance()
        cal.setTime(date)
        val day = DateFormat.format("dd", date) as String // Example : 02
        val month = DateFormat.format("MM", date) as String // Example : 12
        val year = DateFormat.format("yyyy", date) as String

        return if (Locale.getDefault().language == "en") {
            month + "/" + day + "/" + year
        } else {
            day + "/" + month + "/" + year
        }
    }

    //Current day DATE with the time set to 0h.
    fun getCurrentDay(): Date {
        val cal = Calendar.getInstance()
        // Setting HOUR_OF_DAY rather than HOUR also clears the AM/PM half, which gives local
        // midnight.
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0

        return cal.getTime()

    }

    /**
     * Copies the workout's year and day-of-year onto a calendar that still holds the current clock
     * time. The result is the workout's day at the present hour and minute.
     */
    fun getDayWorkoutAndChangeHour(workoutDate: Date): Date {
        val myCal = Calendar.getInstance()
        myCal.setTime(workoutDate)
        val cal = Calendar.getInstance()

        cal.set(Calendar.YEAR, myCal.get(Calendar.YEAR))
        // DAY_OF_YEAR is the date field set last, so Calendar resolves the date from year plus
        // day-of-year. The current month and day-of-month left in cal are ignored.
        cal.set(Calendar.DAY_OF_YEAR, myCal.get(Calendar.DAY_OF_YEAR))

        return cal.getTime()
    }

    //Returns current date
    fun getCurrentDate(): Date {
        val c = Calendar.getInstance()
        return c.getTime()
    }

    // Returns ID date item with this format ex: "20190913" Pensez a changer la fonction dateDecoded() si modifié
    fun codeDateString(date: Date): String {
        val cal = Calendar.getInstance()
        cal.setTime(date)
        val day = DateFormat.format("dd", date) as String // Example : 01, 22, 13
        val month = DateFormat.format("MM", date) as String // Example : 01, 04, 12
        val year = DateFormat.format("yyyy", date) as String // Example : 2018
        return year + month + day
    }

    //Returns current date code
    fun getcurrentCodeDateString(): String {
        val c = Calendar.getInstance()
        val date = c.getTime()
        val day = DateFormat.format("dd", date) as String // Example : 01, 22, 13
        val month = DateFormat.format("MM", date) as String // Example : 01, 04, 12
        val year = DateFormat.format("yyyy", date) as String // Example : 2018
        return year + month + day
    }

    // Converts a code date string back to DATE
    fun dateDecoded(dateString: String): Date? {
        val year = dateString.substring(0, 4)
        val month = dateString.substring(4, 6)
        val day = dateString.substring(6, 8)
        val dateStringConverted = year + " " + month + " " + day
        // SimpleDateFormat is lenient by default, so out-of-range parts roll over: "20191301"
        // decodes to 1 January 2020. The result is local midnight.
        val sdf = SimpleDateFormat("yyyy MM dd", Locale.getDefault())

        var myDate: Date? = null
        try {
            myDate = sdf.parse(dateStringConverted)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return myDate
    }

    //Same day as the given DATE with the time set to 0h.
    fun getDayFromDate(date: Date): Date {
        val cal = Calendar.getInstance()
        // Works like getCurrentDay but keeps the given date's calendar day instead of today's.
        cal.time = date
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0

        return cal.time

    }

    // if shorten = true , it will be like 6m
    // if shorten = false , it will be like  6 minutes ago
    fun getDifferenceBtwTime(dateTime: Date, shorten: Boolean, mContext: Context): String {
        val dateNow = Date()
        val msDiff = dateNow.getTime() - dateTime.time
        val secDiff = msDiff / 1000
        val minDiff = msDiff / (1000 * 60)
        val hrDiff = msDiff / (1000 * 60 * 60)
        val dayDiff = msDiff / (1000 * 60 * 60 * 24)
        val weekDiff = msDiff / (1000 * 60 * 60 * 24 * 7)
        // A month is taken as 365/12 days, computed as a Double and truncated. Years below use a
        // flat 365 days.
        val montsDiff = (msDiff / (1000 * 60 * 60 * 24 * 30.41666666)).toLong()
        val yearDiff = msDiff / (1000L * 60 * 60 * 24 * 365)

        var translateStringTemp: String

        var translateStringAgo = mContext.getResources().getString(R.string.ago)

        var translateStringSeconds = mContext.getResources().getString(R.string.seconds)
        var translateStringSecond = mContext.getResources().getString(R.string.second)

        var translateStringMinutes = mContext.getResources().getString(R.string.minutes)
        var translateStringMinute = mContext.getResources().getString(R.string.minute)

        var translateStringHours = mContext.getResources().getString(R.string.hours)
        var translateStringHour = mContext.getResources().getString(R.string.hour)

        var translateStringDays = mContext.getResources().getString(R.string.days)
        var translateStringDay = mContext.getResources().getString(R.string.day)

        var translateStringWeeks = mContext.getResources().getString(R.string.weeks)
        var translateStringWeek = mContext.getResources().getString(R.string.week)

        var translateStringMonths = mContext.getResources().getString(R.string.months)
        var translateStringMonth = mContext.getResources().getString(R.string.month)

        var translateStringYears = mContext.getResources().getString(R.string.years)
        var translateStringYear = mContext.getResources().getString(R.string.year)

        // In short form the singular and plural share one string, and "ago" is dropped.
        if (shorten) {
            translateStringSecond = mContext.getResources().getString(R.string.second_short)
            translateStringSeconds = mContext.getResources().getString(R.string.second_short)
            translateStringMinute = mContext.getResources().getString(R.string.minute_short)
            translateStringMinutes = mContext.getResources().getString(R.string.minute_short)
            translateStringHour = mContext.getResources().getString(R.string.hour_short)
            translateStringHours = mContext.getResources().getString(R.string.hour_short)
            translateStringDay = mContext.getResources().getString(R.string.day_short)
            translateStringDays = mContext.getResources().getString(R.string.day_short)
            translateStringWeek = mContext.getResources().getString(R.string.week_short)
            translateStringWeeks = mContext.getResources().getString(R.string.week_short)
            translateStringMonth = mContext.getResources().getString(R.string.month_short)
            translateStringMonths = mContext.getResources().getString(R.string.month_short)
            translateStringYear = mContext.getResources().getString(R.string.years_short)
            translateStringYears = mContext.getResources().getString(R.string.year_short)
            translateStringAgo = ""

        }

        when {
            // The branches are tested top-down and the first match wins. For example, 29 days
            // gives weekDiff 4 and reads "4 weeks". 364 days reaches the month branch with
            // montsDiff 11.
            secDiff <= 0 -> return mContext.getResources().getString(R.string.Now)
            minDiff < 1 -> {
                translateStringTemp = secDiff.toString()
                // The singular is used only when the count is exactly 1.
                translateStringTemp += if (secDiff > 1) " " + translateStringSeconds else " " + translateStringSecond
            }
            hrDiff < 1 -> {
                translateStringTemp = minDiff.toString()
                translateStringTemp += if (minDiff > 1) " " + translateStringMinutes else " " + translateStringMinute
            }
            dayDiff < 1 -> {
                translateStringTemp = hrDiff.toString()
                translateStringTemp += if (hrDiff > 1) " " + translateStringHours else " " + translateStringHour
            }
            weekDiff < 1 -> {
                translateStringTemp = dayDiff.toString()
                translateStringTemp += if (dayDiff > 1) " " + translateStringDays else " " + translateStringDay
            }
            montsDiff < 1 -> {
                translateStringTemp = weekDiff.toString()
                translateStringTemp += if (weekDiff > 1) " " + translateStringWeeks else " " + translateStringWeek
            }
            yearDiff < 1 -> {
                translateStringTemp = montsDiff.toString()
                translateStringTemp += if (montsDiff > 1) " " + translateStringMonths else " " + translateStringMonth
            }

            else -> {
                translateStringTemp = yearDiff.toString()
                translateStringTemp += if (yearDiff > 1) " " + translateStringYears else " " + translateStringYear
            }
        }


        // English appends "ago" after the count. Other languages put it in front with no space
        // added between, so any separator must come from the resource itself.
        if (Locale.getDefault().language == "en") {
            if (!shorten)
                translateStringTemp += " " + translateStringAgo
        } else {
            // In short form, non-English text is returned unchanged.
            if (shorten)
                translateStringTemp += ""
            else
                translateStringTemp = translateStringAgo + translateStringTemp
        }

        return translateStringTemp
    }

    /**
     * Returns date2 minus date1 in milliseconds, which is positive when date2 is later.
     */
    private fun getDifferenceBetweenTwoDates(date1: Date, date2: Date): Long {

        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()

        cal1.time = date1
        cal2.time = date2

        return (cal2.timeInMillis - cal1.timeInMillis)

    }

    /**
     * Short relative distance between now and the given date
     */
    fun relativeDate(date: Date): String {
        val diffMillis = getDifferenceBetweenTwoDates(getCurrentDate(), date)

        val seconds = diffMillis / 1000 % 60
        val minutes = diffMillis / (60 * 1000) % 60
        val hours = diffMillis / (60 * 60 * 1000) % 24
        val days = diffMillis / (24 * 60 * 60 * 1000)
        val weeks = diffMillis / (7 * 24 * 60 * 60 * 1000)

        // Get mosts relevent date distant
        var rtn = ""
        rtn = if (seconds <= 0) "Maintenant" else ""
        rtn = if (seconds > 0 && minutes == 0L) seconds.toString() + " s" else rtn // Seconds (#secondes)
        rtn = if (minutes > 0 && hours == 0L) minutes.toString() + " m" else rtn // Minutes (#minuter)
        // This branch also covers exact whole hours: 2 h 0 m 0 s ahead starts as "Maintenant" and
        // ends as "2 h".
        rtn = if (hours > 0 && days == 0L) hours.toString() + " h" else rtn // Hours (#timmer)
        rtn = if (days > 0 && weeks == 0L) days.toString() + " j" else rtn // Days (#dagar) (#days)
        rtn = if (weeks > 0) weeks.toString() + " sem" else rtn // (#vecko) (#week)
        return rtn
    }

    /**
     * Formats the current local time as zero-padded "HH:mm" and compares it with hideUntil as a
     * string. It returns true once now is at or after that time, e.g. "14:30" against "14:00".
     * This only orders correctly when hideUntil uses the same padded 24-hour form.
     */
    fun checkDate(hideUntil: String): Boolean {
        val date = Date()
        val cal = Calendar.getInstance()
        cal.setTime(date)

        val hours = cal.get(Calendar.HOUR_OF_DAY)
        val minutes = cal.get(Calendar.MINUTE)

        val formatHour_dateWorkout: String = String.format("%02d", hours)
        val formatTime_dateWorkout: String = String.format("%02d", minutes)
        val dateWorkoutString: String = formatHour_dateWorkout + ":" + formatTime_dateWorkout

        return if ((dateWorkoutString.compareTo(hideUntil) >= 0)) {
            Log.d("DateHelper", "checkDate: OUI")

            true
        } else {
            Log.d("DateHelper", "checkDate: NON")

            false
        }


    }

    //Returns the date moved by the given number of days
    fun addDaysToDate(date: Date, days: Int): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        cal.add(Calendar.DATE, days)
        return Date(cal.timeInMillis)
    }

    /**
     * Returns the seven dates from Monday to Sunday of the week that contains refDate, keeping
     * refDate's time of day. Every slot is filled, so nothing is skipped.
     */
    fun getDateDaysOfWeek(refDate: Date): ArrayList<Date> {
        val myDates = ArrayList<Date>()
        val daysTemp: Array<Date?> = getDaysOfWeek(refDate, Calendar.MONDAY)
        for (d in daysTemp) {
            if (d == null) continue
            myDates.add(d)
        }
        return myDates
    }

    //Auxiliar method that gathers the dates of Week
    private fun getDaysOfWeek(refDate: Date?, firstDayOfWeek: Int): Array<Date?> {
        val c: Calendar = Calendar.getInstance()
        c.time = refDate
        //if today is sunday
        if (c[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
            c.add(Calendar.DAY_OF_MONTH, -6)
        }
        c[Calendar.DAY_OF_WEEK] = firstDayOfWeek
        val daysOfWeek = arrayOfNulls<Date>(7)
        for (i in 0..6) {
            daysOfWeek[i] = c.time
            c.add(Calendar.DAY_OF_MONTH, 1)
        }
        return daysOfWeek
    }

    /**
     * Returns null only when decoding fails, e.g. "20191230" becomes "20200106" across the year
     * boundary.
     */
    fun getNextOccurence(initialDateString: String): String? {
        val dat = dateDecoded(initialDateString)   // 1 Convert this string into date

        val dat1 = dat?.let { addDaysToDate(it, 7) }  // 2 Take that date and add 7 DAYS

        return if (dat1 != null) {
            codeDateString(dat1)       // 3 Convert modify date (+7 Days) to string format
        } else null
    }

    //Method used to Define Chat item date display
     fun getDateDisplayChat(date: Date) : String {

        Calendar.getInstance()
        var d1 = Calendar.getInstance()
        d1.time = date

        return if (d1.isToday()) { // <- Today ? so day String is the time, like 21:30.
            DateFormat.format("HH:mm", date) as String //ex: 15:22
        } else {
            //Check if message was sent in the last week
            val date1 = Calendar.getInstance().timeInMillis
            val date2 = date.time
            val mills = date1 - date2
            // toDays truncates, so 5 days 23 hours still counts as under 6. A future date on
            // another day gives a negative value and also shows the weekday.
            if (TimeUnit.MILLISECONDS.toDays(mills) < 6) {
                DateFormat.format("EE", date) as String
            } else {
                DateFormat.format("d MMM", date) as String
            }
        }



    }

    /**
     * Compares year and day-of-year with now in the default zone, so the time of day plays no
     * part.
     */
    fun Calendar.isToday(): Boolean {
        val today = Calendar.getInstance()
        return today[Calendar.YEAR] == this[Calendar.YEAR] && today[Calendar.DAY_OF_YEAR] == this[Calendar.DAY_OF_YEAR]
    }

    /**
     * Same layout as dateToTextWorkoutString plus "  |  HH:mm". It reads its resources from
     * App.appContext instead of taking a Context.
     */
    fun dateChatMessageString(date: Date): String {
        val cal = Calendar.getInstance()
        cal.setTime(date)
        val month = cal.get(Calendar.MONTH)
        val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)

        val myHour = DateFormat.format("HH:mm", date) as String // Example : 14:42

        val resources: Resources = App.appContext.resources
        val months: Array<String> = resources.getStringArray(R.array.months)
        val days: Array<String> = resources.getStringArray(R.array.days)

        val daysNumber = DateFormat.format("d", date) as String // Ex: "22"

        return if (Locale.getDefault().language == "en") {
            days[dayOfWeek - 1].toString() + ", " + months[month] + " " + daysNumber  + "  |  " + myHour
        } else {
            days[dayOfWeek - 1].toString() + " " + daysNumber + " " + months[month] + "  |  " + myHour
        }
    }

}
