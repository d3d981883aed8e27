package com.example.kitchen.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.util.Log
import androidx.appcompat.widget.b0_2
import app.ads.AdInitCallback
import app.ads.AppLifecycleObserver
import app.ads.PlacedAdRevenueListener
import app.ads.PlacedAdRevenueListenerAlt
import app.kitchen.ui.SplashHolder
import com.velvovik.adapters.AudienceNetworkSettings
import com.velvovik.internal.impl.h_2
import com.velvovik.internal.services.m_2
import d5.y_2
import io.appmetrica.analytics.AdType
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import java.lang.ref.WeakReference
import kitchen.digital.weight.scales.helper.recipebook.R
import x2.c_2
import x2.f_2
import x2.j_2
import x2.k_2
import x2.l_2
import y2.a_2
import app.media.i_2

class MyApp : Application() {
    companion object{
        var manager: l_2? = null
        @SuppressLint("StaticFieldLeak")
        var splashHolder: SplashHolder? = null

        /**
         * Interstitials get PlacedAdRevenueListener; every other ad type gets the Alt variant.
         */
        fun createAd(adType: AdType, placementName: String?): c_2 {
            return if(adType == AdType.INTERSTITIAL){
                PlacedAdRevenueListener(adType, placementName)
            }else{
                PlacedAdRevenueListenerAlt(adType, placementName)
            }
        }
    }
    override fun onCreate() {
        super.onCreate()
        val configBuilder = AppMetricaConfig.newConfigBuilder(getString(R.string.appmetrica_ID))
        configBuilder.withLocationTracking(false)
        AppMetrica.activate(this, configBuilder.build())
        AppMetrica.enableActivityAutoTracking(this)
        a_2.a.c(30)
        AudienceNetworkSettings.setDataProcessingOptions(arrayOf(""))
        val config = h_2()
        config.c = "kitchen.digital.weight.scales.helper.recipebook"
        config.b = AdInitCallback()
        config.g = j_2().apply {
            a = "https://privacy.example/policy.html"
        }
        val formats = arrayOf(f_2.Banner, f_2.Interstitial, f_2.AppOpen)
        // config.e is a bit mask: it starts at 0 and each format's e() value is OR-ed in, enabling
        // all three formats.
        config.e = 0
        for (format in formats) {
            config.e = config.e.or(format.e())
        }
        config.d = false
        val services = m_2.e(this)
        val context = services.b()

        // The ads SDK is only fully initialized in the app's main process
        var isMainProcess = true
        // Any failure reading the process list leaves isMainProcess true, so setup then continues
        // as in the main process.
        try {
            val activityManager = context.getSystemService("activity") as? ActivityManager
            val processes = activityManager?.runningAppProcesses
            if (processes != null) {
                val myPid = android.os.Process.myPid()
                for (info in processes) {
                    if (info.pid == myPid) {
                        // Only the process named exactly after the package counts as main; the
                        // app's other processes have different names.
                        isMainProcess = context.packageName == info.processName
                        break
                    }
                }
            }
        } catch (e: Throwable) {
            y_2.D3(e, "Check main process error:: ", e)
        }

        val result: l_2
        // A secondary process gets a b0_2 manager instead of a j_2 one, and errors from the
        // second-process hook are ignored.
        if (!isMainProcess) {
            Log.d("CAS.AI",
                "Second process initialized!\nThe second process could be created by services such as Yandex App Metric.\nThe code in the Application.onCreate() method runs for each processes.\nMake sure the third party libraries is initialized in the main process only.")
            m_2.m = false
            try {
                b0_2.I("Yandex").initMainFromSecondProcess(context)
            } catch (e: Throwable) {
            }
            result = b0_2(config.c)
        } else {
            config.a = services
            // An empty ID with d false throws when no callback is set; otherwise the callback gets
            // "Not registered ID".
            if (config.c.length == 0 && !config.d) {
                Log.e("CAS.AI",
                    "The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application.")
                if (config.b == null) {
                    throw RuntimeException("The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application.")
                }
                val invalidManager = b0_2("Invalid")
                if (config.b != null) {
                    AdInitCallback.onInitialized(k_2("Not registered ID", invalidManager, null, false))
                }
                result = invalidManager
            } else {
                // An empty ID only reaches here when d is true, and it then falls back to "demo".
                if (config.c.length == 0) {
                    config.c = "demo"
                }
                val managerId = config.c
                // Managers are held by ID through weak references, so initializing again with the
                // same ID reuses a still-live instance.
                val reference = m_2.v[managerId] as WeakReference<*>?
                val existing = reference?.get() as com.velvovik.internal.impl.j_2?
                if (existing != null) {
                    if (m_2.m) {
                        Log.d("CAS.AI", "MediationManager with ID " + config.c + " already initialized")
                    }
                    val listener = config.b
                    if (listener != null) {
                        // An already-initialized manager reports to the callback at once;
                        // otherwise the listener is handed to existing.j.
                        if (existing.h) {
                            AdInitCallback.onInitialized(existing.f())
                        } else {
                            existing.j.a(listener)
                        }
                    }
                    result = existing
                } else {
                    result = com.velvovik.internal.impl.j_2(config)
                }
            }
        }
        // Set after every branch, so manager is non-null once onCreate returns, even in a
        // secondary process or with an invalid ID.
        manager = result
        i_2.n().d().a(AppLifecycleObserver())
    }
}
