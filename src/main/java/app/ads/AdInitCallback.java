/*
 * Reports the ad SDK's initialization result to the splash screen. Success and failure are logged
 * under the "CAS Sample" tag with different text. In both cases, if MyApp.splashHolder is set, the
 * outcome is also logged under the activity's own tag and SplashActivity.onAdsInitialized is
 * called, so the splash screen moves on either way.
 */
package app.ads;

import android.util.Log;

import com.example.kitchen.activities.SplashActivity;
import com.example.kitchen.utils.MyApp;

import ads.InitialConfig;

import app.kitchen.ui.SplashHolder;

public final class AdInitCallback {
    public static void onInitialized(InitialConfig initialConfig) {
        SplashActivity splashActivity;
        if (initialConfig.error == null) {
            Log.d("CAS Sample", "Ad manager initialized");
            SplashHolder holder = MyApp.splashHolder;
            // With no splash holder registered, nothing is notified.
            if (holder != null) {
                splashActivity = holder.activity;
                Log.d(splashActivity.logTag, "onInitializationComplete: true");
                SplashActivity.onAdsInitialized(splashActivity);
                return;
            }
            return;
        }
        // A failed init is not passed on as an error; the activity gets the same call as on
        // success.
        Log.d("CAS Sample", "Ad manager initialization failed: " + initialConfig.error);
        SplashHolder holder2 = MyApp.splashHolder;
        if (holder2 != null) {
            splashActivity = holder2.activity;
            Log.d(splashActivity.logTag, "onInitializationComplete: false");
            SplashActivity.onAdsInitialized(splashActivity);
        }
    }
}
