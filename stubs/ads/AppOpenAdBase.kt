// Stand-in for the ad SDK's public app-open ad: the load entry the app calls. The shown ad's
// callbacks are those of AdCallback.
package ads

import android.content.Context
import com.velvovik.internal.impl.AppOpenAdImpl
import com.velvovik.internal.impl.DispatchRunnable
import com.velvovik.sdk.base.TaskScheduler
import loading.LoadCallback

abstract class AppOpenAdBase : AdCallback {
    /** Loads an ad for the app; the callback hears the result on the main thread. */
    fun loadAd(context: Context, callback: LoadCallback) {
        val ad = this as AppOpenAdImpl
        ad.context = context
        ad.loadCallback = callback
        TaskScheduler.post(DispatchRunnable(0, context, ad))
    }
}
