// Stand-in for a merged helper class of the libraries under a short name: only the members the app
// calls.
package common

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object Util {
    /** CoroutineScope(context), from kotlinx-coroutines. */
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
