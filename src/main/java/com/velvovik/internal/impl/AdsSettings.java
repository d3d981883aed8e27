/*
 * Holds per-format ad intervals and a remote lock mask. The interval fields start at -1 until set.
 * setInterstitialInterval writes the interstitial value only while its lock bit is clear and logs
 * the result in debug mode.
 */
package com.velvovik.internal.impl;

import android.util.Log;

import com.velvovik.internal.LogSource;
import com.velvovik.internal.services.SdkManager;

import java.util.HashSet;

import ads.SettingsContract;

public final class AdsSettings implements SettingsContract, LogSource {

    public int remoteLockFlags;

    public int rewardedInterval = -1;
    public int interstitialInterval = -1;
    public int bannerInterval = -1;
    public int nativeInterval = -1;
    public int trialAdFreeInterval = -1;
    public int loadingMode = -1;

    public final HashSet listeners = new HashSet();

    @Override
    public final String getLogTag() {
        throw null;
    }

    /**
     * Examples: with remoteLockFlags 2, any value is ignored. With 0, a value of -5 is stored as 0
     * and a value of 30 is stored as 30.
     */
    public final void setInterstitialInterval(int value) {
        // Bit 2 of the flags locks the interstitial interval to the remote value
        boolean canChange = (this.remoteLockFlags & 2) != 2;
        if (canChange) {
            if (value <= 0) {
                value = 0;
            }
            this.interstitialInterval = value;
        }
        // The log shows the stored interval, which may be the old one when the lock blocked the
        // change.
        if (SdkManager.debugMode) {
            Log.println(Log.DEBUG, "CAS.AI", "AdsSettings: " + "Interstitial interval = " + this.interstitialInterval + " (remote lock " + !canChange + ")");
        }
    }
}
