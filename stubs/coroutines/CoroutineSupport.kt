// Stand-in for the coroutine helper of the ad-services client library: a Deferred's result as a
// ListenableFuture (made with AndroidX concurrent-futures).
package coroutines

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

object CoroutineSupport {
    /** A future completed with the deferred's result or failure; cancelling one cancels the other. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun asFuture(deferred: Deferred<Any?>): ListenableFuture<Any?> = CallbackToFutureAdapter.getFuture { completer ->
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
