package app.kitchen.ui

import java.util.Locale

/**
 * A cooking time in minutes as "HH:mm", e.g. 90 gives "01:30": the form the editor's time field
 * holds and its save step splits on ':'. The recipes list shows it the same way.
 */
fun formatTime(minutes: Int): String = String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60)

fun Int.minutesInStringFormat(): String = formatTime(this)
