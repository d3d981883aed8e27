package app.ads;

import android.util.Log;

import com.example.kitchen.activities.SplashActivity;
import com.example.kitchen.utils.MyApp;

import ads.AdsInitializer;
import ads.InitialConfig;

import app.kitchen.ui.SplashHolder;

public final class AdInitCallback {
    /**
     * A null error means success; the splash screen is told to continue on both outcomes.
     */
    public static void onInitialized(InitialConfig configContent) {
        SplashActivity dataActivity;
        AdsInitializer adInitializedHandler = MyApp.manager;
        if (((String) configContent.error) == null) {
            Log.d("CAS Sample", "Ad manager initialized");
            SplashHolder holder = MyApp.consentHelper;
            // With no consent helper registered, nothing is notified.
            if (holder != null) {
                dataActivity = holder.activity;
                Log.d(dataActivity.logTag, "onInitializationComplete: true");
                SplashActivity.onAdsInitialized(dataActivity);
                return;
            }
            return;
        }
        Log.d("CAS Sample", "Ad manager initialization failed: " + ((String) configContent.error));
        SplashHolder holder2 = MyApp.consentHelper;
        // Failure still calls onAdsInitialized so the splash screen never waits on ads.
        if (holder2 != null) {
            dataActivity = holder2.activity;
            Log.d(dataActivity.logTag, "onInitializationComplete: false");
            SplashActivity.onAdsInitialized(dataActivity);
        }
    }
}
