/*
 * Ties one file to a State cell. Its value is volatile, so a state set by h on one thread is
 * visible on other threads. The path set and lock object in the companion are shared by all
 * stores.
 */
package app.callbacks

import java.io.File

// A file-backed store: g holds its latest state, and j lists the paths of the files in use,
// guarded by k, so one file has at most one store.
class FileStore(private val file: File) {
    @JvmField
    val g = State()

    fun b(): File = file

    class State {
        @Volatile
        @JvmField
        var value: Any? = null

        fun h(state: Any?) {
            value = state
        }
    }

    companion object {
        @JvmField
        val j = HashSet<String>()

        @JvmField
        val k = Any()
    }
}

// The final state of a store that stopped with an error.
class FailedState(@JvmField val a: Throwable)
