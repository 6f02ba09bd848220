package com.mellezo.kdntfwb.ui.bill

import android.app.Activity
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Date pickers for the bank-account form, and the date texts it shows. */
object TimePickerUtils {
    const val formatDate = "yyyy-MM-dd"

    /** Picks a day, starting at calendar; onPicked gets that day at midnight. */
    fun showTimePicker(activity: Activity, calendar: Calendar, onPicked: (Date) -> Unit) {
        val picker = DatePicker(activity)
        picker.setOnDatePickedListener { year, month, day ->
            val picked = calendar.clone() as Calendar
            picked.clear()
            picked.set(year, month - 1, day)
            onPicked(picked.time)
        }
        picker.show()
    }

    /**
     * Offers options next to "选择日期": a chosen option goes to onOption; choosing the date opens
     * the day picker, whose day goes to onPicked as epoch milliseconds in text.
     */
    fun showTimePicker(
        activity: Activity,
        calendar: Calendar,
        options: List<String>,
        onOption: (String) -> Unit,
        onPicked: (String?) -> Unit
    ) {
        val items = ArrayList(options)
        items.add("选择日期")
        val picker = OptionPicker(activity)
        picker.setData(items)
        picker.setOnOptionPickedListener { position, _ ->
            if (position < options.size) {
                onOption(options[position])
            } else {
                showTimePicker(activity, calendar) { date -> onPicked(date.time.toString()) }
            }
        }
        picker.show()
    }

    /** date in pattern, or "" for no date. */
    fun format(date: Date?, pattern: String): String =
        if (date == null) "" else SimpleDateFormat(pattern, Locale.CHINA).format(date)

    /** Epoch milliseconds as yyyy-MM-dd. */
    fun fromUnixTimestamp2DateByDay(millis: Long): String =
        SimpleDateFormat(formatDate, Locale.CHINA).format(Date(millis))
}
