// Stand-in for the ad SDK's global state: the live managers by id, the context, privacy, network,
// mediation and consent state, and its debug and test flags. No network, no ads.
package com.velvovik.internal.services

import adnetwork.AdListener
import ads.AdContentInfo
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.velvovik.mediation.MediationAdapter
import com.velvovik.sdk.base.TaskHandler
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicInteger

object SdkManager {
    @JvmField val managers = HashMap<String, WeakReference<*>>()
    @JvmField @Volatile var debugMode = true
    @JvmField var testMode = false
    @JvmField var requestTimeout = 5
    @JvmField var contextService: Any? = null
    @JvmField val privacy = Privacy()
    @JvmField val network = NetworkInfo()
    @JvmField val mediation = Mediation()
    @JvmField val consentFlow = ConsentFlowManager()
    @JvmField val adapters = Adapters()
    private val status = AtomicInteger()

    /** Revenue of the impressions tracked so far, in USD. */
    @JvmField var totalRevenue = 0.0

    /** Starts the context service for the app and gives it. */
    @JvmStatic
    fun startContextService(context: Context): ContextService {
        val service = ContextService(context.applicationContext as Application)
        contextService = service
        return service
    }

    @JvmStatic fun initContext(context: Context) {
        if (contextService == null) startContextService(context)
    }

    /** The SDK's state flags. */
    @JvmStatic fun getStatus(): AtomicInteger = status

    /** Counts an impression's revenue (its cpm is per thousand impressions). */
    @JvmStatic fun trackImpression(ad: AdContentInfo, format: String) {
        totalRevenue += ad.cpm / 1000.0
        if (debugMode) Log.d("CAS.AI", "$format impression on ${ad.network}: ${ad.cpm} cpm")
    }

    @JvmStatic fun getContext(): Context = (contextService as ContextService).getContext()
    @JvmStatic fun isTestMode() = testMode
    @JvmStatic fun isTestAdMode() = testMode

    /** The SDK waits for nothing here, so work never needs to be deferred. */
    @JvmStatic fun deferUntilReady(task: Runnable) = false

    /** The listener of return ads, once the app turned them on. */
    @JvmField var returnAds: AdListener? = null

    fun enableReturnAds(listener: AdListener) {
        returnAds = listener
        TaskHandler.postMain {
            ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
                private var started = false
                override fun onStart(owner: LifecycleOwner) {
                    // Each return to the app asks for an interstitial, which the network can't fill.
                    if (started) listener.onAdError("No Fill")
                    started = true
                }
            })
        }
    }

    class Privacy {
        @JvmField var policy: String? = null
        @JvmField var userConsent = 0
        @JvmField var ccpaStatus = 0

        /** Restricted when the user denied consent or opted out under CCPA. */
        fun isRestricted() = userConsent == 2 || ccpaStatus == 1
    }

    class NetworkInfo {
        @JvmField var ipv4: String? = null
        @JvmField var ipv6: String? = null
        @JvmField var countryIso3: String? = null
        @JvmField var city: String? = null
        @JvmField var provider: String? = null
        @JvmField var tags: HashSet<String>? = null
        @JvmField var segments: HashSet<String>? = null
        @JvmField var features: HashSet<String>? = null
    }

    class Mediation {
        @JvmField var mode = 4
        @JvmField var keepRatio = 1f
        @JvmField var applied = 0

        fun applyChanges() {
            applied++
        }
    }

    class Adapters {
        @JvmField val byNetwork = HashMap<String, MediationAdapter>()

        fun findAdapter(networkId: String): MediationAdapter? = byNetwork[networkId]
    }
}
