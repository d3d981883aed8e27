// Stand-in for the coroutine pieces: a resumable callback and a value source.
package pb

fun interface Resumable {
    fun resume(value: Any?)
}

fun interface ValueProvider {
    fun value(): Any?
}
