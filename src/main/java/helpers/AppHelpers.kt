package helpers

import android.app.Activity
import android.content.Context

object AppHelpers {
    /**
     * True the first time a screen asks under its tag, false ever after: the answer is stored in
     * the "firstLaunch" preferences.
     */
    @JvmStatic
    fun isFirstLaunch(activity: Activity, tag: String): Boolean {
        val prefs = activity.getSharedPreferences("firstLaunch", Context.MODE_PRIVATE)
        if (!prefs.getBoolean(tag, true)) return false
        prefs.edit().putBoolean(tag, false).apply()
        return true
    }
}
