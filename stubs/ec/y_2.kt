// Stand-in for OkHttp's HttpUrl.Builder under its short name (its parse step is hidden in the
// served OkHttp): parses with the real HttpUrl.
package ec

import okhttp3.HttpUrl

class y_2 {
    private var url: HttpUrl? = null

    /** Parses input, resolved against base when one is given. */
    fun d(base: HttpUrl?, input: String): y_2 {
        url = if (base == null) HttpUrl.get(input) else base.resolve(input)
        return this
    }

    fun a(): HttpUrl = checkNotNull(url) { "no URL parsed" }
}
