/*
 * Shows a date picker in a dialog that can't be cancelled by tapping outside it, set up from the
 * Bundle that newInstance builds. OK sends RESULT_DATE with the picker's year, month and day to
 * the activity's supportFragmentManager, and Cancel sends an empty RESULT_CANCEL. Both then close
 * the dialog. A value of -1 for year, month or day hides that spinner, and a hidden year also
 * limits the range to the year 2020.
 */
package com.lanvarel.android.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import app.binding.DatePickerDialogBinding
import com.lanvarel.android.activity.R
import java.util.Calendar

class DatePickerDialogFragment : BaseDialogFragment() {

    private var binding: DatePickerDialogBinding? = null

    override fun getLayoutResId(): Int = R.layout.dialog_fragment_date_picker
    override fun getTitle(): String = "DatePickerBBDF"
    /**
     * getInt returns 0 when the key is missing, so the elvis 0 only applies when there are no
     * arguments at all.
     */
    override fun getMessageResId(): Int? = arguments?.getInt(PARAMETERS_TITLE) ?: 0

    private var selectedYear: Int? = null

    private var selectedMonth: Int? = null

    private var selectedDay: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view binding is kept in a field so the click listeners can read the picker later,
        // and onDestroyView clears it.
        binding = DatePickerDialogBinding.bind(contentView!!)

        binding?.cancelButton?.setOnClickListener {
            activity?.supportFragmentManager?.setFragmentResult(RESULT_CANCEL, bundleOf())
            dismissAllowingStateLoss()
        }

        // The values are read when OK is clicked, not when the dialog opens. The month is 0-based
        // as the DatePicker reports it, so May is 4.
        binding?.okButton?.setOnClickListener {
            activity?.supportFragmentManager?.setFragmentResult(
                RESULT_DATE,
                bundleOf(
                    Pair(PARAMETERS_YEAR, binding?.datePicker?.year),
                    Pair(PARAMETERS_MONTH, binding?.datePicker?.month),
                    Pair(PARAMETERS_DAY, binding?.datePicker?.dayOfMonth)
                )
            )
            dismissAllowingStateLoss()
        }

        // A missing key reads as 0, not -1, so a part is only hidden when the caller passed -1 on
        // purpose, which is what the newInstance defaults do.
        selectedYear = arguments?.getInt(PARAMETERS_YEAR) ?: -1
        selectedMonth = arguments?.getInt(PARAMETERS_MONTH) ?: -1
        selectedDay = arguments?.getInt(PARAMETERS_DAY) ?: -1

        val showDateInThePast = arguments?.getBoolean(PARAMETERS_SHOW_DATETIME_IN_THE_PAST, true) ?: true

        // Each part that isn't -1 keeps its value, and each -1 falls back to 2020, January (0) or
        // day 1. For example, monthOfYear 4 and dayOfMonth 15 with no year open on 15 May 2020.
        binding?.datePicker?.init(
            if (selectedYear == null || selectedYear != -1) selectedYear!! else 2020,
            if (selectedMonth == null || selectedMonth != -1) selectedMonth ?: 0 else 0,
            if (selectedDay == null || selectedDay != -1) selectedDay ?: 1 else 1,
            null
        )

        // The maximum is set first, from month 11 and day 31, and the same calendar is then moved
        // to 1 January for the minimum. The current time of day stays on both limits.
        if (selectedYear == -1) {
            //Set min and max if year was hidden:
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, 2020)
            calendar.set(Calendar.MONTH, 11)
            calendar.set(Calendar.DAY_OF_MONTH, 31)
            binding?.datePicker?.maxDate = calendar.timeInMillis
            calendar.set(Calendar.MONTH, 0)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            binding?.datePicker?.minDate = calendar.timeInMillis
        }
        // When the year is shown and past dates aren't allowed, today becomes the earliest date
        // that can be picked.
        if (selectedYear != -1 && !showDateInThePast) {
            binding?.datePicker?.minDate = Calendar.getInstance().timeInMillis
        }

        // The spinners are found through the platform's own "year", "month" and "day" ids. A
        // lookup that finds nothing leaves the picker as it is.
        context?.let {
            if (selectedYear == -1) {
                binding?.datePicker?.findViewById<View>(it.resources.getIdentifier("year", "id", "android"))?.visibility = View.GONE
            }
            if (selectedMonth == -1) {
                binding?.datePicker?.findViewById<View>(it.resources.getIdentifier("month", "id", "android"))?.visibility = View.GONE
            }
            if (selectedDay == -1) {
                binding?.datePicker?.findViewById<View>(it.resources.getIdentifier("day", "id", "android"))?.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val PARAMETERS_TITLE = "title"
        private const val PARAMETERS_YEAR = "year"
        private const val PARAMETERS_MONTH = "monthOfYear"
        private const val PARAMETERS_DAY = "dayOfMonth"
        private const val PARAMETERS_SHOW_DATETIME_IN_THE_PAST = "showDateInThePast"
        private const val RESULT_CANCEL = "cancel"
        private const val RESULT_DATE = "dateResult"

        /**
         * Returns the arguments Bundle, not a fragment, so the caller has to attach it to the
         * dialog. A part left at its default of -1 is hidden.
         */
        fun newInstance(
            @StringRes title:(Int),
            year: Int = -1,
            monthOfYear: (Int) = -1,
            dayOfMonth: (Int) = -1,
            showDateInThePast: Boolean = true
        ): Bundle {
            return Bundle().apply {
                putInt(PARAMETERS_TITLE, title)
                putInt(PARAMETERS_YEAR, year)
                putInt(PARAMETERS_MONTH, monthOfYear)
                putInt(PARAMETERS_DAY, dayOfMonth)
                putBoolean(PARAMETERS_SHOW_DATETIME_IN_THE_PAST, showDateInThePast)
            }
        }
    }
}
