// Stand-in for the coroutine glue: a callback registry, and a completion handle (g_2) whose b()
// runs its action.
package wb

class CallbackRegistry {
    @JvmField
    val callbacks = ArrayList<Any?>()

    fun unregister(callback: Any?) {
        callbacks.remove(callback)
    }
}

class g_2(private val action: () -> Unit) {
    fun b() = action()
}
