// Stand-in for the ad SDK's internal helpers: the key and storage of a manager's remote settings
// (kept in the SDK's preferences from an earlier start, else bundled with the app as a raw resource
// of that name), state flags and checks, error logging.
package helpers

import ads.AdsInitializer
import android.content.Context
import android.util.Log
import com.velvovik.internal.RemoteSettings
import org.json.JSONObject
import utils.AdsUtils
import java.util.concurrent.atomic.AtomicInteger

object Helpers {
    @JvmStatic
    fun createSettingsKey(manager: AdsInitializer) =
        "cas_settings_" + Integer.toHexString(manager.getManagerId().hashCode())

    @JvmStatic
    fun loadSettings(context: Context, key: String) = parse(AdsUtils.getPreferences(context).getString(key, null))

    @JvmStatic
    fun loadFallbackSettings(context: Context, key: String): RemoteSettings? {
        val id = context.resources.getIdentifier(key, "raw", context.packageName)
        if (id == 0) return null
        return parse(context.resources.openRawResource(id).bufferedReader().use { it.readText() })
    }

    private fun parse(json: String?): RemoteSettings? {
        if (json == null) return null
        return RemoteSettings().apply { appOpenAdUnitId = JSONObject(json).optString("appOpenAdUnitId").ifEmpty { null } }
    }

    @JvmStatic
    fun setFlag(status: AtomicInteger, flag: Int) {
        status.getAndUpdate { it or flag }
    }

    @JvmStatic
    fun checkState(condition: Boolean) = check(condition)

    @JvmStatic
    fun logError(error: Throwable, message: String, cause: Throwable) {
        Log.e("CAS.AI", message + error, cause)
    }
}
