/*
 * Immutable AdValue carrying one string fixed at construction.
 */
package app.ads;

import adsdk.AdValue;

public final class StringHolder implements AdValue {

    public final String value;

    public StringHolder(String str) {
        this.value = str;
    }
}
