// Stand-in for the coroutine helpers of the ad-services client library: async work on a scope
// (kotlinx-coroutines) and its result as a ListenableFuture (AndroidX concurrent-futures).
package coroutines

import androidx.concurrent.futures.CallbackToFutureAdapter
import futures.ResultFuture
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async

object CoroutineSupport {
    fun launchAsync(scope: CoroutineScope, block: suspend CoroutineScope.() -> Any?): Deferred<Any?> =
        scope.async(block = block)

    /** A future completed with the deferred's result or failure; cancelling one cancels the other. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun asFuture(deferred: Deferred<Any?>): ResultFuture = CallbackToFutureAdapter.getFuture { completer ->
        completer.addCancellationListener({ deferred.cancel() }, Runnable::run)
        deferred.invokeOnCompletion { failure ->
            when (failure) {
                null -> completer.set(deferred.getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(failure)
            }
        }
        "Deferred.asFuture"
    }
}
