/*
 * Connects an app open ad to a mediation adapter and passes the adapter's events on to the app.
 * When the adapter reports initialization through onMediationInitialized, an ad unit id is taken
 * from the registered manager, from stored remote settings or from a fixed value. An agent is then
 * created and a load task is posted. Load failures go through failLoad, which reports to
 * loadCallback at most once. Shown, clicked, closed, show-failed and revenue events from the agent
 * go to adListener when it is set.
 */
package com.velvovik.internal.impl

import ads.AdCallback
import ads.AdContentInfo
import ads.AdError
import ads.AdPaidCallback
import ads.AppOpenAdBase
import android.content.Context
import android.util.Log
import com.velvovik.internal.ManagerIdHolder
import com.velvovik.internal.RemoteSettings
import com.velvovik.internal.content.AdContentWrapper
import com.velvovik.internal.services.ContextService
import com.velvovik.internal.services.SdkManager
import com.velvovik.mediation.AppOpenAdAgent
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.MediationInitListener
import com.velvovik.sdk.base.TaskScheduler
import helpers.Helpers
import loading.LoadCallback
import utils.AdsUtils
import java.lang.ref.Reference
import java.lang.ref.WeakReference

class AppOpenAdImpl : AppOpenAdBase(), MediationInitListener, AdPaidCallback, ManagerIdHolder {

    var adapter: AppOpenAdAgent? = null
    var context: Context? = null
    var loadCallback: LoadCallback? = null
    var adListener: AdCallback? = null
    val managerId: String = "YOUR_MANAGER_ID"

    /**
     * The callback is cleared before posting, so a second failure finds it null and reports
     * nothing; DispatchRunnable type 1 then calls onFailed from the scheduler.
     */
    fun failLoad(error: AdError) {
        val callback = loadCallback
        if (callback != null) {
            loadCallback = null
            TaskScheduler.post(DispatchRunnable(1, callback, error))
        }
    }

    override fun onShown(ad: AdContentInfo) {
        adListener?.onShown(ad)
    }

    override fun onAdRevenuePaid(ad: AdContentInfo) {
        // Revenue is recorded as an impression before the listener hears of it, and only a
        // listener that also implements AdPaidCallback receives the wrapper.
        val wrapper = AdContentWrapper(ad)
        SdkManager.trackImpression(wrapper, "AppOpen")
        val listener = adListener
        if (listener is AdPaidCallback) {
            listener.onAdRevenuePaid(wrapper)
        }
    }

    override fun onShowFailed(message: String) {
        Log.println(Log.ERROR, "CAS.AI", "AppOpenAd: $message")
        // The agent's message is only logged; the listener gets a generic error created from code
        // 0.
        adListener?.onShowFailed(AdsUtils.createError(0))
    }

    override fun onClicked() {
        adListener?.onClicked()
    }

    override fun onClosed() {
        adListener?.onClosed()
    }

    override fun onMediationInitialized(wrapper: MediationAdapter) {
        var ctx = context
        if (ctx == null) {
            ctx = (SdkManager.contextService as ContextService).getContext()
        }
        var adUnitId: String? = null
        // Cleared so the ad does not keep the context after initialization; ctx still holds it for
        // the rest of this call.
        context = null

        val managerID = managerId
        val reference: Reference<*>? = SdkManager.managers[managerID] as WeakReference<*>?
        val manager = if (reference != null) reference.get() as SdkInitializer? else null
        // The fixed id is used for manager id "demo", or when the manager is registered and test
        // ad mode is on.
        if (managerID != "demo" && !(manager != null && SdkManager.isTestAdMode())) {
            // An unregistered manager reads the settings stored under its key, then the fallback
            // settings; if both are null, adUnitId stays null and the invalid id branch reports
            // error 6.
            if (manager == null) {
                val settingsKey = Helpers.createSettingsKey(DisabledManager(managerID))
                var settings: RemoteSettings? = Helpers.loadSettings(ctx, settingsKey)
                if (settings == null) {
                    settings = Helpers.loadFallbackSettings(ctx, settingsKey)
                }
                if (settings != null) {
                    adUnitId = settings.appOpenAdUnitId
                }
            } else {
                adUnitId = manager.remoteSettings.appOpenAdUnitId
            }
        } else {
            adUnitId = "ca-app-pub-3940256099942544/9257395921"
        }

        // An accepted id is non-empty and contains a slash, so an id such as "12345" fails here.
        if (!adUnitId.isNullOrEmpty() && adUnitId.contains('/')) {
            if (!wrapper.isInitialized()) {
                Log.println(Log.WARN, "CAS.AI", "AppOpenAd: Adapter initialization failed")
                failLoad(AdError(0))
                return
            }

            val newAdapter = wrapper.initAppOpenAd(adUnitId, this)
            if (newAdapter == null) {
                Log.println(Log.WARN, "CAS.AI", "AppOpenAd: Adapter not supported required format")
                failLoad(AdError(0))
                return
            }
            if (SdkManager.debugMode) {
                Log.println(Log.DEBUG, "CAS.AI", "AppOpenAd: Adapter initialized")
            }
            adapter = newAdapter
            TaskScheduler.post(AppOpenLoadTask(this, newAdapter, ctx, 10))
            return
        }

        Log.println(Log.WARN, "CAS.AI", "AppOpenAd: " + "Invalid AdUnit ID $adUnitId")
        failLoad(AdError(6))
    }

    override fun getManagerIdentifier(): String {
        throw NullPointerException()
    }

    override fun onComplete() {
    }
}
