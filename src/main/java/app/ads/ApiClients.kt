package app.ads

import com.google.gson.Gson
import okhttp3.OkHttpClient
import ec.y_2
import uc.b_2
import uc.k0_2
import uc.r0_2
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Collections
import java.util.concurrent.TimeUnit

object ApiClients {
    val retrofitClient: r0_2
    /**
     * Built on first access through ServiceFactory kind 0, which reads retrofitClient, so it runs
     * only after init below has finished.
     */
    val lazyApiService: Lazy<ConfigService> = lazy { ServiceFactory.apiProxyFactory() as ConfigService }

    init {
        val clientBuilder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        // Both builder settings use 30 seconds.
        clientBuilder.connectTimeout(30, unit)
        clientBuilder.readTimeout(30, unit)
        val httpClient = clientBuilder.build()
        val urls = ArrayList<Any?>()
        val bonus = ArrayList<Any?>()
        val builder = y_2()
        builder.d(null, System.getProperty("kitchen.content.url", "https://content.example/app/"))
        val builtUrl = builder.a()
        // A trailing '/' appears as an empty last path segment.
        val segments = builtUrl.pathSegments()
        // The base URL has to end with a slash
        if ("" != segments[segments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $builtUrl")
        }
        val gson = Gson()
        val json = GsonConverterFactory.create(gson)
        urls.add(json)
        val platform = k0_2.a
        val defaultCallAdapterFactory = k0_2.c
        val adapterFactories = ArrayList(bonus)
        adapterFactories.addAll(defaultCallAdapterFactory.g(platform))
        val converterFactories = defaultCallAdapterFactory.i()
        // Order is b_2(0), then the Gson converter, then the platform defaults from i(); capacity
        // counts all three.
        val factories = ArrayList<Any?>(1 + urls.size + converterFactories.size)
        factories.add(b_2(0))
        factories.addAll(urls)
        factories.addAll(converterFactories)
        // Both lists are wrapped read-only before r0_2 receives them.
        val unmodifiableFactories = Collections.unmodifiableList(factories)
        val unmodifiableAdapters = Collections.unmodifiableList(adapterFactories)
        retrofitClient = r0_2(httpClient, builtUrl, unmodifiableFactories, unmodifiableAdapters, platform, false)
    }
}
