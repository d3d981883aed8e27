/*
 * Contract for a mediation host: it provides the Android context, mediation settings and current
 * state, takes a listener, and serves as a log source.
 */
package com.velvovik.internal.mediation;

import android.content.Context;

import com.velvovik.internal.LogSource;
import com.velvovik.mediation.MediationListener;

import ads.MediationSettings;
import ads.MediationState;

public interface MediationHost extends LogSource {

    Context getContext();

    MediationSettings getSettings();

    MediationState getState();

    void setMediationListener(MediationListener listener);
}
