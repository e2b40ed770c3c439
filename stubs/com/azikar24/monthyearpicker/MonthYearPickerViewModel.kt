// Stand-in for com.azikar24.monthyearpicker (the library is not served): only the ViewModel member
// that ui/calendar/component/MonthYearPicker.kt uses.
package com.azikar24.monthyearpicker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Holds the year last chosen on the picker's year spinner. */
class MonthYearPickerViewModel : ViewModel() {
    val selectedYear = MutableLiveData<Int>()
}
