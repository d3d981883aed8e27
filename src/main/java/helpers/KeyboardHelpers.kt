/*
 * Hides the soft keyboard through the input method manager, using the window token of the view
 * that has focus in the activity.
 */
package helpers

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard from the activity's focused view, or its window when nothing has focus. */
fun hideKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: View(activity)
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
