// Stand-in for the coroutine pieces: a resumable callback, a value source, and (g_2) kotlinx's
// CancellableContinuation.
package pb

fun interface Resumable {
    fun resume(value: Any?)
}

fun interface ValueProvider {
    fun value(): Any?
}

typealias g_2<T> = kotlinx.coroutines.CancellableContinuation<T>
