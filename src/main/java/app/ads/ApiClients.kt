package app.ads

import com.google.gson.Gson
import okhttp3.OkHttpClient
import ec.y_2
import uc.b_2
import uc.k0_2
import uc.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Collections
import java.util.concurrent.TimeUnit

object ApiClients {
    val retrofitClient: Retrofit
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
        val addedConverterFactories = ArrayList<Any?>()
        val addedCallAdapterFactories = ArrayList<Any?>()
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
        addedConverterFactories.add(json)
        val callbackExecutor = k0_2.a
        val builtInFactories = k0_2.c
        val adapterFactories = ArrayList(addedCallAdapterFactories)
        adapterFactories.addAll(builtInFactories.g(callbackExecutor))
        val converterFactories = builtInFactories.i()
        // Order is b_2(0), then the Gson converter, then the platform defaults from i(); capacity
        // counts all three.
        val factories = ArrayList<Any?>(1 + addedConverterFactories.size + converterFactories.size)
        factories.add(b_2(0))
        factories.addAll(addedConverterFactories)
        factories.addAll(converterFactories)
        // Both lists are wrapped read-only before Retrofit receives them.
        val unmodifiableFactories = Collections.unmodifiableList(factories)
        val unmodifiableAdapters = Collections.unmodifiableList(adapterFactories)
        retrofitClient = Retrofit(httpClient, builtUrl, unmodifiableFactories, unmodifiableAdapters, callbackExecutor, false)
    }
}
