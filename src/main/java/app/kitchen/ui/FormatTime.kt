package app.kitchen.ui

import java.util.Locale

/** Minutes as "HH:mm", the form the recipe form's time text holds: 90 gives "01:30". */
fun formatTime(minutes: Int): String =
    String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60)
