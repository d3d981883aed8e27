// Stand-in for Material's UtcDates under its merged name: f() is today's calendar in UTC, handed on
// to Material's own UtcDates.
package com.google.android.material.datepicker

import java.util.Calendar

object h0_2 {
    @JvmStatic
    fun f(): Calendar = UtcDates.getTodayCalendar()
}
