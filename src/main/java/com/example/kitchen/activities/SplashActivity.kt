/*
 * Gates the first screen on three flags. readyFlag and adFinished are public and are not set in
 * this class. adsInitialized is set in onAdsInitialized, which also starts the app-open ad load.
 * proceed navigates only once all three are true, and navigated makes navigation happen at most
 * once.
 */
package com.example.kitchen.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import callbacks.InitCallback
import app.ads.AdInitCallback
import app.kitchen.ui.AppOpenAdCallback
import app.kitchen.ui.SplashAdCallback
import app.kitchen.ui.SplashAdLoader
import app.kitchen.ui.SplashHolder
import com.example.kitchen.models.AdSettings
import com.example.kitchen.utils.MyApp
import com.velvovik.internal.impl.AppOpenAdImpl
import kitchen.digital.weight.scales.helper.recipebook.R
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The launcher screen: fetches the ad settings, waits for the ads SDK to initialise and for the
 * app-open ad step to end, then opens onboarding on the first launch, else the main menu, once.
 */
class SplashActivity : AppCompatActivity() {
    @JvmField
    val logTag = "Scale_SplashActivity"

    @JvmField
    val readyFlag = AtomicBoolean(false)

    @JvmField
    val adFinished = AtomicBoolean(false)

    private val adsInitialized = AtomicBoolean(false)
    private val navigated = AtomicBoolean(false)

    var adSettings: AdSettings? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        MyApp.splashHolder = SplashHolder(this)
        // The SDK may have ended its start-up before this screen registered: ask for the result too.
        MyApp.manager?.addCompleteListener(InitCallback { AdInitCallback.onInitialized(it) })
        lifecycleScope.launch { SplashAdLoader(this@SplashActivity).load() }
    }

    /** Goes on when the settings are ready, the ads SDK is initialised and the app-open ad step ended. */
    fun proceed() {
        // Checks all three flags on every call: the call that comes after the last flag turns true
        // navigates, and earlier calls do nothing.
        if (readyFlag.get() && adsInitialized.get() && adFinished.get()) {
            navigateNext(this)
        }
    }

    private fun loadAppOpenAd() {
        val appOpenAd = AppOpenAdImpl()
        appOpenAd.adListener = SplashAdCallback(this)
        appOpenAd.loadAd(this, AppOpenAdCallback(this, appOpenAd))
    }

    companion object {
        @JvmStatic
        fun proceed(activity: SplashActivity) = activity.proceed()

        @JvmStatic
        fun onAdsInitialized(activity: SplashActivity) {
            // compareAndSet lets only the first report through, so the app-open ad loads once even
            // when initialisation is reported more than once.
            if (!activity.adsInitialized.compareAndSet(false, true)) return
            Log.d(activity.logTag, "onAdsInitialized")
            activity.loadAppOpenAd()
        }

        @JvmStatic
        fun navigateNext(activity: SplashActivity) {
            // Only the first call gets past this, even from several threads; later calls return at
            // once.
            if (!activity.navigated.compareAndSet(false, true)) return
            // The flag defaults to true, so onboarding shows until isFirstLaunch is stored as
            // false in the finishOnboarding preferences.
            val firstLaunch = activity.getSharedPreferences("finishOnboarding", MODE_PRIVATE)
                .getBoolean("isFirstLaunch", true)
            val next = if (firstLaunch) OnboardingActivity::class.java else MainActivity::class.java
            activity.startActivity(Intent(activity, next))
            // finish removes the splash screen from the back stack, so Back from the next screen
            // doesn't return to it.
            activity.finish()
        }
    }
}
