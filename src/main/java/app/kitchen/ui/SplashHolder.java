/*
 * Holds one SplashActivity reference, fixed at construction and never replaced.
 */
package app.kitchen.ui;

import com.example.kitchen.activities.SplashActivity;

public final class SplashHolder {
    public final SplashActivity activity;
    public SplashHolder(SplashActivity activity) {
        this.activity = activity;
    }
}
