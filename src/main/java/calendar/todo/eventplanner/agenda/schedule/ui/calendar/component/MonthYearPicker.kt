/*
 * Shows a dialog for picking a month and a year within a date range, then reports the choice
 * through callbacks. The dates become Calendar objects and are checked first. The year range is
 * turned into labels for one number picker, and locale month names fill the other. The pickers
 * hold indices, not years: the year picker's value is an offset from the minimum year. The Done
 * handler converts both values back, calls onSelected and onSelectedNatural, then dismisses the
 * dialog.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.component

import android.graphics.Typeface
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import calendar.todo.eventplanner.agenda.schedule.databinding.DialogMonthYearPickerBinding
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.createCustomDialog
import com.azikar24.monthyearpicker.MonthYearPickerViewModel
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale

object MonthYearPicker {
    fun showMonthYearPicker(activity: FragmentActivity,
        minDate: Date = Calendar.getInstance().apply { set(2020, 2, 0) }.time,
        maxDate: Date = Calendar.getInstance().apply { set(2030, 2, 11) }.time,
        selectedDate: Date = Date(),
        isShortMonths: Boolean = false,
        isShowMonthSpinner: Boolean = false,
        typeFace: Typeface? = null,
        locale: Locale = Locale.getDefault(),
        onSelected: (year: Int, month: Int) -> Unit = { _, _ -> },
        onSelectedNatural: ((year: Int, month: Int) -> Unit)? = null,
    ) = with(activity) {
        createCustomDialog(
            bindingInflater = DialogMonthYearPickerBinding::inflate
        ) { dialog, binding ->

            val viewModel = ViewModelProvider(this)[MonthYearPickerViewModel::class.java]

            val min = Calendar.getInstance().apply { time = minDate }
            val max = Calendar.getInstance().apply { time = maxDate }
            val selected = Calendar.getInstance().apply { time = selectedDate }

            // Throws IllegalArgumentException when the range is inverted or the selected date
            // falls outside it; equal dates pass both checks.
            require(!min.after(max)) { "Min date must be before max date" }
            require(!selected.before(min) && !selected.after(max)) {
                "Selected date must be between min and max"
            }

            // ---------------- Month Spinner ----------------
            binding.monthSpinner.isVisible = isShowMonthSpinner

            val monthNames = DateFormatSymbols(locale).let {
                // DateFormatSymbols returns thirteen month entries, the last one empty for the
                // Gregorian calendar, so take(12) keeps the labels aligned with picker values 0 to
                // 11.
                if (isShortMonths) it.shortMonths else it.months
            }.take(12)

            // Zero-based Calendar month, so March is 2, which matches the picker's 0..11 range.
            val currentMonth = selected[Calendar.MONTH]

            binding.monthSpinner.apply {
                wrapSelectorWheel = false
                minValue = 0
                maxValue = 11
                displayedValues = monthNames.toTypedArray()
                value = currentMonth
                setSelectedTypeface(typeFace)
                setTypeface(typeFace)
            }

            // ---------------- Year Spinner ----------------
            val yearValues = (min[Calendar.YEAR]..max[Calendar.YEAR])
                .map { it.toString() }

            // Index into yearValues: with min 2020 and selected 2024 this is 4; the require above
            // keeps it within 0..size-1.
            val currentYearIndex = selected[Calendar.YEAR] - min[Calendar.YEAR]

            binding.yearSpinner.apply {
                wrapSelectorWheel = false
                minValue = 0
                maxValue = yearValues.size - 1
                displayedValues = yearValues.toTypedArray()
                value = currentYearIndex
                setSelectedTypeface(typeFace)
                setTypeface(typeFace)
            }

            binding.yearSpinner.setOnValueChangedListener { _, _, newVal ->
                val selectedYear = min[Calendar.YEAR] + newVal
                // Only mirrors the year into the activity-scoped view model; the Done handler
                // reads the picker itself, not this value.
                viewModel.selectedYear.value = selectedYear
            }

            // ---------------- Actions ----------------
            binding.btnDone.setOnClickListener {
                // Read even when the month picker is hidden, in which case it still holds the
                // selected date's month.
                val month = binding.monthSpinner.value
                val year = min[Calendar.YEAR] + binding.yearSpinner.value
                onSelected(year, month)
                // The natural form is 1-based, so picking March calls onSelected(year, 2) and
                // onSelectedNatural(year, 3).
                onSelectedNatural?.invoke(year, month + 1)
                dialog.dismiss()
            }

            binding.btnClose.setOnClickListener { dialog.dismiss() }
            // Close and Cancel both dismiss without invoking either callback.
            binding.btnCancel.setOnClickListener { dialog.dismiss() }
        }.show()
    }

}
