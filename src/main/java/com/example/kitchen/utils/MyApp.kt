/*
 * At start-up the app activates AppMetrica, builds an InitConfig for the ads SDK, then picks one
 * AdsInitializer and stores it in the companion's manager. The choice depends on whether this is
 * the app's main process and on whether SdkManager.managers already holds a live SdkInitializer
 * for the same casId. onCreate runs once per process, so every process repeats the AppMetrica
 * activation and the lifecycle observer registration. Only the main process can create or reuse an
 * SdkInitializer.
 */
package com.example.kitchen.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.util.Log
import ads.AdsInitializer
import ads.ConsentFlow
import ads.InitialConfig
import adnetwork.AdListener
import com.velvovik.internal.impl.DisabledManager
import androidx.lifecycle.ProcessLifecycleOwner
import callbacks.InitCallback
import app.ads.AdInitCallback
import app.ads.AppLifecycleObserver
import app.ads.PlacedAdRevenueListener
import app.ads.PlacedAdRevenueListenerAlt
import app.kitchen.ui.SplashHolder
import com.velvovik.adapters.AudienceNetworkSettings
import com.velvovik.internal.impl.InitConfig
import com.velvovik.internal.impl.SdkInitializer
import com.velvovik.internal.services.SdkManager
import io.appmetrica.analytics.AdType
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import java.lang.ref.WeakReference
import kitchen.digital.weight.scales.helper.recipebook.R
import utils.AdsUtils
import y2.SettingsEntry

class MyApp : Application() {
    /**
     * These are static slots shared across the process; manager is written only at the end of
     * onCreate, so it stays null until then.
     */
    companion object{
        @JvmField
        var manager: AdsInitializer? = null
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var splashHolder: SplashHolder? = null
    }
    /**
     * Chooses the revenue listener by ad type: AdType.INTERSTITIAL gets PlacedAdRevenueListener,
     * and every other type gets PlacedAdRevenueListenerAlt.
     */
    fun createAd(adType: AdType, placementName: String): AdListener {
        return if(adType == AdType.INTERSTITIAL){
            PlacedAdRevenueListener(adType, placementName)
        }else{
            PlacedAdRevenueListenerAlt(adType, placementName)
        }
    }
    override fun onCreate() {
        super.onCreate()
        // The AppMetrica key is read from a string resource, and location tracking is switched off
        // on the builder before activate receives the built config.
        val configBuilder = AppMetricaConfig.newConfigBuilder(getString(R.string.appmetrica_ID))
        configBuilder.withLocationTracking(false)
        AppMetrica.activate(this, configBuilder.build())
        AppMetrica.enableActivityAutoTracking(this)
        SettingsEntry.instance.setInterstitialInterval(30)
        AudienceNetworkSettings.setDataProcessingOptions(arrayOf(""))
        val config = InitConfig()
        config.casId = "kitchen.digital.weight.scales.helper.recipebook"
        // Every init result passed to this listener is forwarded to AdInitCallback.onInitialized.
        config.listener = InitCallback { AdInitCallback.onInitialized(it) }
        config.consentFlow = ConsentFlow().apply {
            privacyPolicyUrl = "https://privacy.example/policy.html"
        }
        val formats = arrayOf(ads.AdType.Banner, ads.AdType.Interstitial, ads.AdType.AppOpen)
        // config.adTypes is a bit mask: it starts at 0 and each format's flag() is OR-ed in, enabling
        // all three formats.
        config.adTypes = 0
        for (format in formats) {
            config.adTypes = config.adTypes.or(format.flag())
        }
        config.demoMode = false
        val services = SdkManager.startContextService(this)
        val context = services.getContext()

        // The ads SDK is only fully initialized in the app's main process
        var isMainProcess = true
        // Finds the running-process entry whose pid equals this one and compares its name with the
        // package name. A null list, a missing entry or a thrown error all leave isMainProcess
        // true, so any doubt falls back to the main-process path.
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val processes = activityManager?.runningAppProcesses
            if (processes != null) {
                val myPid = android.os.Process.myPid()
                for (info in processes) {
                    if (info.pid == myPid) {
                        isMainProcess = context.packageName == info.processName
                        break
                    }
                }
            }
        } catch (e: Throwable) {
            AdsUtils.logWarning(e, "Check main process error:: ", e)
        }

        val result: AdsInitializer
        // A secondary process gets a DisabledManager, not an SdkInitializer, and errors from the
        // second-process hook are ignored.
        if (!isMainProcess) {
            Log.d("CAS.AI",
                "Second process initialized!\nThe second process could be created by services such as Yandex App Metric.\nThe code in the Application.onCreate() method runs for each processes.\nMake sure the third party libraries is initialized in the main process only.")
            SdkManager.debugMode = false
            try {
                DisabledManager.adapterFor("Yandex").initMainFromSecondProcess(context)
            } catch (e: Throwable) {
            }
            // This DisabledManager keeps the configured casId, unlike the "Invalid" one built for
            // an empty ID below.
            result = DisabledManager(config.casId)
        } else {
            // Only the main-process path attaches the context service to the config.
            config.contextService = services
            // An empty ID with demoMode false throws when no callback is set; otherwise the callback gets
            // "Not registered ID".
            if (config.casId.length == 0 && !config.demoMode) {
                Log.e("CAS.AI",
                    "The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application.")
                if (config.listener == null) {
                    throw RuntimeException("The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application.")
                }
                val invalidManager = DisabledManager("Invalid")
                if (config.listener != null) {
                    AdInitCallback.onInitialized(InitialConfig("Not registered ID", invalidManager, null, false))
                }
                result = invalidManager
            } else {
                // An empty ID only reaches here when demoMode is true, and it then falls back to "demo".
                if (config.casId.length == 0) {
                    config.casId = "demo"
                }
                val managerId = config.casId
                // SdkManager.managers maps a casId to a weak reference. A missing entry and a
                // collected referent both yield null, which leads to a new SdkInitializer.
                val reference = SdkManager.managers[managerId] as WeakReference<*>?
                val existing = reference?.get() as SdkInitializer?
                if (existing != null) {
                    if (SdkManager.debugMode) {
                        Log.d("CAS.AI", "MediationManager with ID " + config.casId + " already initialized")
                    }
                    val listener = config.listener
                    if (listener != null) {
                        // An already-initialized manager reports to the callback at once;
                        // otherwise the listener is handed to existing.preloadCache.
                        if (existing.initialized) {
                            AdInitCallback.onInitialized(existing.createInitialConfig())
                        } else {
                            existing.preloadCache.add(listener)
                        }
                    }
                    result = existing
                } else {
                    // No live manager exists for this ID, so a new SdkInitializer is created from
                    // the full config.
                    result = SdkInitializer(config)
                }
            }
        }
        // Whichever branch ran, manager ends up non-null: a DisabledManager, the reused
        // SdkInitializer or a new one.
        manager = result
        // The lifecycle observer is added in every process, including secondary ones that got a
        // DisabledManager.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
    }
}
