/*
 * Moves between screens without a launcher: an activity's last started intent is checked against
 * the expected class and then built into that activity. The new screen therefore gets the same
 * extras the app sent. The object also advances the main looper's clock and collects the visible
 * texts of a view tree.
 */
package com.example.kitchen.activities

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Steps of the recipes and timer tests: screens opened by the app, the clock, shown texts. */
object Screens {
    /** Builds and shows the activity that [from] started last, with the intent it sent. */
    fun <T : Activity> opened(from: Activity, type: Class<T>): T = openedScreen(from, type).get()

    fun <T : Activity> openedScreen(from: Activity, type: Class<T>): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        // Fails with the component that was really opened when it is not the expected class.
        // nextStartedActivity also removes the intent, so each intent is used only once.
        check(intent.component!!.className == type.name) { "opened ${intent.component}" }
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Opens the main menu and the screen its button opens. */
    fun <T : Activity> fromMenu(button: Int, type: Class<T>): ActivityController<T> {
        val menu = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        menu.findViewById<View>(button).performClick()
        return openedScreen(menu, type)
    }

    /**
     * Advances the main looper's clock by the given seconds and runs the tasks that fall due.
     */
    fun passTime(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Every shown text under [root], in order. */
    fun texts(root: View): List<String> = when {
        // A view that is not visible hides its whole subtree, whether GONE or INVISIBLE. Buttons
        // are TextViews, so their labels are collected too.
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }
}
