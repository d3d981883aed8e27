package app.kitchen.ui

/** The recipes list shows a cooking time as the recipe form holds it: 90 gives "01:30". */
fun Int.minutesInStringFormat(): String = formatTime(this)
