/*
 * Reacts to the load result of a splash-screen app open ad. On failure it logs the error text from
 * AdsUtils, sets the adFinished flag and lets SplashActivity.proceed continue. On success it takes
 * the ad held by the AdMob agent behind the AppOpenAdImpl, attaches full-screen and paid-event
 * callbacks that report to that impl, and shows the ad over the splash activity. With no agent or
 * no held ad it reports error 1001 through onShowFailed instead.
 */
package app.kitchen.ui;

import android.util.Log;

import ads.AdCallback;
import ads.AdError;
import com.example.kitchen.activities.SplashActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;
import loading.LoadCallback;
import utils.AdsUtils;

public final class AppOpenAdCallback implements LoadCallback {
    public final SplashActivity activity;
    public final AdCallback adapterCallback;
    public AppOpenAdCallback(SplashActivity activity, com.velvovik.internal.impl.AppOpenAdImpl adapterCallback) {
        this.activity = activity;
        this.adapterCallback = adapterCallback;
    }
    public final void onFailed(AdError error) {
        Log.e(activity.logTag, "App Open Ad failed to load: ".concat(AdsUtils.createError(error.code)));
        activity.adFinished.set(true);
        SplashActivity.proceed(activity);
    }

    public final void onAdLoaded() {
        Log.d(activity.logTag, "App Open Ad loaded");
        // The constructor only takes an AppOpenAdImpl, so this cast holds for instances it built.
        com.velvovik.internal.impl.AppOpenAdImpl adapterCallback = (com.velvovik.internal.impl.AppOpenAdImpl) this.adapterCallback;
        com.velvovik.mediation.AppOpenAdAgent adapter = adapterCallback.getAdapter();
        // reported when no loaded ad can be shown
        String error = AdsUtils.createError(1001);
        if (adapter != null) {
            // Throws ClassCastException if the agent is not an AdMob one; only that agent type is
            // handled here.
            com.velvovik.adapters.admob.AdMobAppOpenAgent admobAdapter = (com.velvovik.adapters.admob.AdMobAppOpenAgent) adapter;
            if (admobAdapter.loadedAd != null) {
                if (com.velvovik.internal.services.SdkManager.debugMode) {
                    Log.println(Log.DEBUG, "CAS.AI", "AppOpenAd: Begin show adapter ad");
                }
                AppOpenAd ad = admobAdapter.loadedAd;
                if (ad == null) {
                    adapterCallback.onShowFailed(error);
                    return;
                }
                // Clearing the field before showing means a second onAdLoaded finds no held ad and
                // reports the error instead of showing the same ad twice.
                admobAdapter.loadedAd = null;
                ad.setFullScreenContentCallback(new com.velvovik.adapters.admob.AdMobFullScreenCallback(adapterCallback, admobAdapter));
                ad.setOnPaidEventListener(new com.velvovik.adapters.admob.AdMobPaidListener(4, admobAdapter, adapterCallback));
                ad.setImmersiveMode(false);
                ad.show(activity);
                return;
            }
        }
        adapterCallback.onShowFailed(error);
    }
}
