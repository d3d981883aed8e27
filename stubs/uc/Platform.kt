// Stand-in for Retrofit's Platform (package-private in the served Retrofit): its callback executor,
// its reflection helper and its default factories.
package uc

import java.lang.reflect.Method
import java.util.concurrent.Executor

object Platform {
    /** No executor of its own: the real Retrofit in uc.Retrofit uses its platform's. */
    @JvmField val callbackExecutor: Executor? = null
    @JvmField val reflection = Reflection()
    @JvmField val builtInFactories = BuiltInFactories()

    class Reflection {
        /** Whether the method is a default (bodied) interface method, which is not an HTTP call. */
        fun isDefaultMethod(method: Method): Boolean = method.isDefault
    }

    /** The platform defaults: the real Retrofit.Builder in uc.Retrofit appends them itself. */
    class BuiltInFactories {
        fun defaultCallAdapterFactories(@Suppress("UNUSED_PARAMETER") executor: Executor?): List<Any> = emptyList()
        fun defaultConverterFactories(): List<Any> = emptyList()
    }
}
