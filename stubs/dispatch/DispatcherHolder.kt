// Stand-in for kotlinx-coroutines' Dispatchers under a short name: the shared dispatcher.
package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherHolder {
    val dispatcher: CoroutineDispatcher get() = Dispatchers.Default
}
