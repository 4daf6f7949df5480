/*
 * Shows a bottom-anchored dialog for choosing a time of day stored as minutes since midnight. Init
 * inflates the binding, tints the selection area, sets the title and limits the hour and minute
 * wheels to 00:00 through 23:59:59, preselecting initialTimeMinute. Tapping closeTv dismisses the
 * dialog and reports the chosen minutes through onTimeSelected.
 */
package app.display

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import androidx.annotation.StringRes
import app.binding.RedmineTimePickerBinding
import app.resources.AttrIds
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import theme2.ThemeHelper

@SuppressLint("Range")
class TimePickerDialog(
    context: Context,
    @StringRes titleRes: Int,
    private val initialTimeMinute: Int,
    private val onTimeSelected: (Int) -> Unit
) : BaseDialog(context) {

    init {
        setGravity(Gravity.BOTTOM)
        val binding = RedmineTimePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val themeHelper = ThemeHelper.getInstance()
        themeHelper.setBackgroundColor(binding.selectAreaView, themeHelper.getColor(AttrIds.commonChildBackgroundGray))

        binding.titleTv.setText(titleRes)

        val timeLayout = binding.timeLayout
        // Wheels advance in steps of one unit.
        timeLayout.setTimeStep(1, 1, 1)
        val mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        timeLayout.hourWheelView.typeface = mediumTypeface
        timeLayout.minuteWheelView.typeface = mediumTypeface
        // The initial minute count is split into hour and minute, so 570 preselects 9:30; seconds
        // are fixed at zero.
        timeLayout.setRange(
            TimeEntity.target(0, 0, 0),
            TimeEntity.target(23, 59, 59),
            TimeEntity.target(initialTimeMinute / 60, initialTimeMinute % 60, 0)
        )

        // Only report a selection that differs from the initial time.
        binding.closeTv.setOnClickListener {
            // Converts back to minutes since midnight, so 14:05 gives 845.
            val selectedTime = timeLayout.selectedHour * 60 + timeLayout.selectedMinute
            dismiss()
            if (selectedTime != initialTimeMinute) {
                onTimeSelected(selectedTime)
            }
        }
    }

    override fun shouldCancel() = false
    override fun hasNoTitle() = true
}
