/*
 * Mutable holder for ad setup: an id (empty by default), flags (default 7), an initialized marker,
 * the mediation provider, settings, the init callback and an untyped extras map.
 */
package com.velvovik.internal.impl;

import com.velvovik.mediation.MediationProvider;

import java.util.HashMap;

import ads.AdsInitSettings;
import app.ads.AdInitCallback;

public final class AdsConfig {
    public String id = "";
    public int flags = 7;
    public boolean initialized;
    public MediationProvider mediation;
    public AdsInitSettings settings;
    public AdInitCallback initCallback;
    public final HashMap extras = new HashMap<>();
}
