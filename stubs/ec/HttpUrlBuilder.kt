// Stand-in for OkHttp's HttpUrl.Builder (its parse step is hidden in the served OkHttp): parses with the real HttpUrl.
package ec

import okhttp3.HttpUrl

class HttpUrlBuilder {
    private var url: HttpUrl? = null

    /** Parses input, resolved against base when one is given. */
    fun parse(base: HttpUrl?, input: String): HttpUrlBuilder {
        url = if (base == null) HttpUrl.get(input) else base.resolve(input)
        return this
    }

    fun build(): HttpUrl = checkNotNull(url) { "no URL parsed" }
}
