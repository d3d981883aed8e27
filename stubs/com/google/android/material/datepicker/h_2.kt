// Stand-in for Material's DateFormatTextWatcher (package-private fields there): the text input
// layout it checks (b), the date format the text must follow (d), and the hook run when a date is
// invalid (onInvalidDate).
package com.google.android.material.datepicker

import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat

open class h_2(@JvmField val b: TextInputLayout, @JvmField val d: DateFormat) {
    open fun onInvalidDate() {}
}
