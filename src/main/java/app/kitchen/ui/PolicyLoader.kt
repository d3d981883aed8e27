/*
 * Fetches the policy text from the API and shows it through MainActivity.showPolicy. Any exception
 * is logged under the activity's tag, and nothing is shown.
 */
package app.kitchen.ui

import android.util.Log
import app.ads.ApiClients
import com.example.kitchen.activities.MainActivity
import com.example.kitchen.utils.PolicyResponse

class PolicyLoader(private val activity: MainActivity) {

    suspend fun load() {
        try {
            val response: PolicyResponse = ApiClients.lazyApiService.value.fetchPolicy()
            MainActivity.showPolicy(activity, response.title, response.description)
        } catch (e: Exception) {
            Log.e(activity.logTag, "Exception: $e")
        }
    }
}
