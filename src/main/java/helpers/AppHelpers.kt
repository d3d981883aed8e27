/*
 * Small screen helpers shared by activities: a once-per-tag flag kept in shared preferences, a
 * first-launch alert built on that flag, and banner views sized from dp. showFirstLaunchAlert
 * calls isFirstLaunch before it looks at the settings, so the flag is used up on the first call
 * even when the settings keep the alert hidden. createBanner takes its manager and revenue
 * listener from MyApp, and it sets them before it loads.
 */
package helpers

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import app.kitchen.ui.ActionClickListener
import com.example.kitchen.models.AdSettings
import com.example.kitchen.utils.MyApp
import com.velvovik.internal.impl.BannerView
import io.appmetrica.analytics.AdType
import kitchen.digital.weight.scales.helper.recipebook.R

object AppHelpers {
    /**
     * True the first time a screen asks under its tag, false ever after: the answer is stored in
     * the "firstLaunch" preferences.
     */
    @JvmStatic
    fun isFirstLaunch(activity: Activity, tag: String): Boolean {
        val prefs = activity.getSharedPreferences("firstLaunch", Context.MODE_PRIVATE)
        // A missing key reads as true, so a tag that was never asked before counts as a first
        // launch.
        if (!prefs.getBoolean(tag, true)) return false
        // The flag is written before true is returned, so a second call under the same tag returns
        // false, even before apply reaches disk.
        prefs.edit().putBoolean(tag, false).apply()
        return true
    }

    /**
     * A screen's first-launch alert, shown when the settings ask for it; its button closes it and
     * shows the interstitial of that screen (ActionClickListener of the given type).
     */
    @JvmStatic
    fun showFirstLaunchAlert(activity: Activity, tag: String, settings: AdSettings?, type: Int) {
        if (isFirstLaunch(activity, tag)) {
            // Both flags must be exactly true. Null settings or a null flag show nothing.
            if (settings?.showAds == true && settings.afterAlertInter == true) {
                val dialogView = activity.layoutInflater.inflate(R.layout.info_alert, null)
                val dialog = AlertDialog.Builder(activity).setView(dialogView).create()
                dialogView.findViewById<Button>(R.id.btn_info_alert_ok)
                    .setOnClickListener(ActionClickListener(type, dialog, activity))
                dialog.show()
            }
        }
    }

    /**
     * A banner for the placement: the ad SDK's banner view for MyApp's manager, an adaptive banner
     * of the given width in dp (50 dp high), or a 300 x 250 dp rectangle when the width is null.
     * It reports to the placement's listener and is asked to load at once.
     */
    @JvmStatic
    fun createBanner(activity: Activity, widthDp: Int?, placement: String): View {
        val density = activity.resources.displayMetrics.density
        return BannerView(activity).apply {
            tag = placement
            manager = MyApp.manager
            listener = MyApp().createAd(AdType.BANNER, placement)
            // Example at density 2.0: a 320 dp width gives 640 x 100 px, and a null width gives
            // 600 x 500 px.
            minimumWidth = ((widthDp ?: 300) * density).toInt()
            minimumHeight = ((if (widthDp == null) 250 else 50) * density).toInt()
            layoutParams = ViewGroup.LayoutParams(minimumWidth, minimumHeight)
            // load runs last, after the manager, listener and size are set.
            load()
        }
    }
}
