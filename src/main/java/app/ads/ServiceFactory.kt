/*
 * A no-argument function whose result depends on the integer kind given at construction. Kind 0
 * checks that ConfigService is a non-generic interface and returns a dynamic proxy for it, built
 * on ApiClients.retrofitClient. Several kinds return Unit or null, kind 5 returns a fresh
 * ConcurrentHashMap, and kinds 6, 7 and 10 return values from other packages. Any kind that invoke
 * does not list, such as 11 through 15, falls through to the descriptor property.
 */
package app.ads

import ac.f1_2
import bc.a0_2
import bc.d0_2
import bc.f_2
import bc.s_2
import bc.w_2
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import uc.Platform
import uc.ServiceInvocationHandler

// Several small factory bodies in one class, selected by kind
class ServiceFactory(val kind: Int) : () -> Any? {
    /**
     * Shared instances exist for most kinds; kinds 7 and 10 have none, so they can only be reached
     * by constructing ServiceFactory directly.
     */
    companion object {
        val apiProxyFactory = ServiceFactory(0)
        val noOpAction = ServiceFactory(1)
        val ignoreAction = ServiceFactory(2)
        val skipAction = ServiceFactory(3)
        val emptyAction = ServiceFactory(4)
        val concurrentMapFactory = ServiceFactory(5)
        val newInstanceFactory = ServiceFactory(6)
        val doNothingAction = ServiceFactory(8)
        val nullValueFactory = ServiceFactory(9)
        val firstElementDescriptor = ServiceFactory(11)
        val secondElementDescriptor = ServiceFactory(12)
        val thirdElementDescriptor = ServiceFactory(13)
        val fourthElementDescriptor = ServiceFactory(14)
        val fifthElementDescriptor = ServiceFactory(15)
    }

    /**
     * Kinds 11 to 14 each map to their own object; every other kind, for example 15, yields f_2.b.
     */
    val descriptor: yb.g_2
        get() = when (kind) {
            11 -> d0_2.b
            12 -> w_2.b
            13 -> s_2.b
            14 -> a0_2.b
            else -> f_2.b
        }

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val retrofit = ApiClients.retrofitClient
            val service = ConfigService::class.java
            if (!service.isInterface) {
                throw IllegalArgumentException("API declarations must be interfaces.")
            }
            // Neither the service nor any interface it extends may be generic
            val pending = ArrayDeque<Class<*>>(1)
            pending.add(service)
            while (!pending.isEmpty()) {
                val candidate = pending.removeFirst()
                if (candidate.typeParameters.isNotEmpty()) {
                    val builder = StringBuilder("Type parameters are unsupported on ")
                    builder.append(candidate.name)
                    if (candidate != service) {
                        builder.append(" which is an interface of ")
                        builder.append(service.name)
                    }
                    throw IllegalArgumentException(builder.toString())
                }
                // Direct superinterfaces are queued. An interface that is reachable along two
                // paths is checked twice, which only repeats the same test.
                Collections.addAll(pending, *candidate.interfaces)
            }
            // With validateEagerly, each declared method that is not static, synthetic or a default
            // method is loaded before the proxy exists.
            if (retrofit.validateEagerly) {
                val reflection = Platform.reflection
                for (method in service.declaredMethods) {
                    if (!reflection.isDefaultMethod(method) && !Modifier.isStatic(method.modifiers) && !method.isSynthetic) {
                        retrofit.loadServiceMethod(service, method)
                    }
                }
            }
            // Calls on the returned proxy are routed to a ServiceInvocationHandler wrapping retrofit.
            Proxy.newProxyInstance(service.classLoader, arrayOf<Class<*>>(service), ServiceInvocationHandler(retrofit))
        }
        // These kinds do nothing and return Unit.
        1, 2, 3, 4, 8 -> Unit
        // A new, empty map is created on every call, so callers never share it.
        5 -> ConcurrentHashMap<Any, Any>()
        6 -> j9.a_2()
        7 -> j9.g_2.b.value
        // Kind 9 deliberately yields null rather than Unit.
        9 -> null
        10 -> f1_2()
        else -> descriptor
    }
}
