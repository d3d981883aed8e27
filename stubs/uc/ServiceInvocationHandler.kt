// Stand-in for the invocation handler of Retrofit's service proxies: hands each call on to the
// real Retrofit's implementation of the service.
package uc

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class ServiceInvocationHandler(private val retrofit: Retrofit) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val arguments = args ?: emptyArray()
        return try {
            if (method.declaringClass == Any::class.java) {
                method.invoke(this, *arguments)
            } else {
                method.invoke(retrofit.service(method.declaringClass), *arguments)
            }
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
