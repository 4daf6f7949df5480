/*
 * Shows a bottom-anchored dialog for picking a year and month, limited to the span from the
 * earlier of the stored install date and today up to today. The wheel range and the confirm button
 * are only set up when the context is an Activity, while cancel is always wired. On confirm, the
 * wheel's current year and month are read, the month is formatted, both are handed to the callback
 * as strings, and the dialog is dismissed.
 */
package app.date.picker

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import com.selravel.utils.DateUtils
import app.binding.QuoteRecordDatePickerBinding
import app.display.BaseDialog
import formatter.MonthFormatter
import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener
import logging.Logger
import prefs.PrefsHelper
import app.resources.AttrIds
import theme2.ThemeHelper

@SuppressLint("Range")
class DatePickerDialog(
    context: Context,
    year: Int,
    month: Int,
    callBack: (String, String) -> Unit
) : BaseDialog(context) {
    private val todayDate = DateUtils.getToday()
    /**
     * When no install time is stored, the current time is used, so installDate becomes today and
     * the wheel range shrinks to today alone.
     */
    private val installQuoteTime =
        PrefsHelper.getLong("new_install_quote_time", System.currentTimeMillis())

    /**
     * Formatted as fixed-width yyyyMMdd so that plain string comparison with todayDate follows
     * calendar order when both share that format.
     */
    private val installDate = DateUtils.formatMillis(installQuoteTime, "yyyyMMdd")

    init {
        val binding = QuoteRecordDatePickerBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        setGravity(Gravity.BOTTOM)
        // With a non-Activity context the wheel keeps no range and the confirm button has no
        // listener, so cancel is the only working action.
        if (context is Activity) {
            ThemeHelper.getInstance().tintBackground(
                binding.contentLayout,
                AttrIds.commonAlertBackground,
                true
            )
            val dateWheelLayout = binding.dateWheelLayout
            // The range never starts after today.
            val startDateString =
                if (installDate < todayDate) installDate else todayDate
            val startDate = DateEntity.target(
                DateUtils.getYear(startDateString), DateUtils.getMonth(startDateString), DateUtils.getDay(startDateString)
            )
            val endDate = DateEntity.target(
                DateUtils.getYear(todayDate), DateUtils.getMonth(todayDate), DateUtils.getDay(todayDate)
            )
            // The day is fixed at 1 because only the year and month are ever reported back.
            val selectedDate = DateEntity.target(year, month, 1)
            dateWheelLayout.setRange(
                startDate,
                endDate,
                selectedDate
            )
            dateWheelLayout.setOnDateSelectedListener(
                DateSelectListener()
            )

            binding.selectTv.setOnClickListener {
                onConfirmClicked(
                    dateWheelLayout,
                    callBack,
                    this,
                    it
                )
            }
        }
        binding.cancelTv.setOnClickListener { onCancelClicked(this, it) }

    }

    override fun shouldCancel(): Boolean {
        return true
    }

    override fun hasNoTitle(): Boolean {
        return true
    }

    /**
     * Only logs each change; the chosen value is read from the wheel when confirm is pressed.
     */
    private class DateSelectListener : OnDateSelectedListener {
        override fun onDateSelected(year: Int, month: Int, day: Int) {
            Logger.log("$year$month")
        }
    }

    companion object {
        private fun onCancelClicked(dialog: DatePickerDialog, view: View) {
            dialog.dismiss()
        }

        private fun onConfirmClicked(
            dateWheelLayout: DateWheelLayout,
            callBack: (String, String) -> Unit,
            dialog: DatePickerDialog,
            view: View,
        ) {
            val year = dateWheelLayout.selectedYear
            val month = dateWheelLayout.selectedMonth
            val monthStr = MonthFormatter().formatMonth(month)
            Logger.log("$year$monthStr")
            // The callback runs before dismiss, so it still sees the dialog as showing.
            callBack.invoke(year.toString(), monthStr)
            dialog.dismiss()
        }
    }
}
