/*
 * Builds one shared Retrofit client when the object is first initialized, and exposes a lazily
 * created ConfigService proxy on top of it. The init block creates an OkHttp client, reads the
 * base URL from the "kitchen.content.url" system property (with a default), and checks that the
 * URL ends in a slash. It then assembles the converter and call adapter factory lists and
 * constructs Retrofit from them. lazyApiService goes through ServiceFactory.apiProxyFactory, which
 * reads retrofitClient back from this object.
 */
package app.ads

import com.google.gson.Gson
import okhttp3.OkHttpClient
import ec.HttpUrlBuilder
import uc.BuiltInConverters
import uc.Platform
import uc.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Collections
import java.util.concurrent.TimeUnit

object ApiClients {
    val retrofitClient: Retrofit
    /**
     * The proxy is built on first access, and Kotlin's default lazy builds it only once, even when
     * several threads reach it.
     */
    val lazyApiService: Lazy<ConfigService> = lazy { ServiceFactory.apiProxyFactory() as ConfigService }

    init {
        val clientBuilder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        // Connect and read timeouts are both 30 seconds; a request that stalls longer fails
        // instead of hanging.
        clientBuilder.connectTimeout(30, unit)
        clientBuilder.readTimeout(30, unit)
        val httpClient = clientBuilder.build()
        val addedConverterFactories = ArrayList<Any?>()
        val addedCallAdapterFactories = ArrayList<Any?>()
        val builder = HttpUrlBuilder()
        builder.parse(null, System.getProperty("kitchen.content.url", "https://content.example/app/"))
        val builtUrl = builder.build()
        val segments = builtUrl.pathSegments()
        // The base URL has to end with a slash
        if ("" != segments[segments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $builtUrl")
        }
        val gson = Gson()
        val json = GsonConverterFactory.create(gson)
        addedConverterFactories.add(json)
        val callbackExecutor = Platform.callbackExecutor
        val builtInFactories = Platform.builtInFactories
        // No call adapters are added by hand, so this list holds only the platform defaults, which
        // are tied to the callback executor.
        val adapterFactories = ArrayList(addedCallAdapterFactories)
        adapterFactories.addAll(builtInFactories.defaultCallAdapterFactories(callbackExecutor))
        val converterFactories = builtInFactories.defaultConverterFactories()
        // Order is the built-in converters, then the Gson converter, then the platform defaults;
        // capacity counts all three.
        val factories = ArrayList<Any?>(1 + addedConverterFactories.size + converterFactories.size)
        factories.add(BuiltInConverters(0))
        factories.addAll(addedConverterFactories)
        factories.addAll(converterFactories)
        // Both lists are wrapped read-only before Retrofit receives them.
        val unmodifiableFactories = Collections.unmodifiableList(factories)
        val unmodifiableAdapters = Collections.unmodifiableList(adapterFactories)
        retrofitClient = Retrofit(httpClient, builtUrl, unmodifiableFactories, unmodifiableAdapters, callbackExecutor, false)
    }
}
