// Stand-in for the Yandex Mobile Ads SDK's InitializationListener: only the member the app calls.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
