// Stand-in for Retrofit (retrofit2.Retrofit), whose constructor is hidden in the served Retrofit:
// builds the real Retrofit from the same pieces and hands the calls on to it.
package uc

import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import okhttp3.Call
import okhttp3.HttpUrl
import retrofit2.CallAdapter
import retrofit2.Converter

class Retrofit(
    callFactory: Call.Factory,
    baseUrl: HttpUrl,
    converterFactories: List<*>,
    callAdapterFactories: List<*>,
    callbackExecutor: Executor?,
    validateEagerly: Boolean
) {
    /** Every service method is checked when the service is made. */
    @JvmField val validateEagerly = validateEagerly

    private val retrofit = retrofit2.Retrofit.Builder().callFactory(callFactory).baseUrl(baseUrl).apply {
        converterFactories.filterIsInstance<Converter.Factory>().forEach { addConverterFactory(it) }
        callAdapterFactories.filterIsInstance<CallAdapter.Factory>().forEach { addCallAdapterFactory(it) }
        if (callbackExecutor != null) callbackExecutor(callbackExecutor)
    }.validateEagerly(validateEagerly).build()

    private val services = ConcurrentHashMap<Class<*>, Any>()

    /** The real Retrofit's implementation of the service interface, made once. */
    fun service(type: Class<*>): Any = services.getOrPut(type) { retrofit.create(type) }

    /** Loads a service method ahead of its first call (the real Retrofit checks them all at once). */
    fun loadServiceMethod(service: Class<*>, @Suppress("UNUSED_PARAMETER") method: Method) {
        service(service)
    }
}
