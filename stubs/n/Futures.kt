// Stand-in for androidx.concurrent.futures' CallbackToFutureAdapter.Completer (FutureHolder) and
// the internals of AbstractResolvableFuture it completes: only what the app calls.
package n

import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

class FutureHolder<T, R> {
    @JvmField
    var cancelled = false

    @JvmField
    var trigger: Trigger? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var listener: Any? = null

    class Trigger(@JvmField val future: ResolvableFuture)
}

class FutureFailure(@JvmField val exception: Throwable)

class ResolvableFuture : Future<Any?> {
    internal val value = AtomicReference<Any?>()
    internal val done = CountDownLatch(1)

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (!FutureSupport.helper.compareAndSetValue(this, null, FutureFailure(CancellationException()))) return false
        // Only waiters are released here, while AbstractResolvableFuture's completion also runs
        // the future's listeners.
        FutureSupport.releaseWaiters(this)
        return true
    }

    override fun isCancelled() = (value.get() as? FutureFailure)?.exception is CancellationException

    override fun isDone() = value.get() != null

    override fun get(): Any? {
        done.await()
        return unwrap()
    }

    override fun get(timeout: Long, unit: TimeUnit): Any? {
        if (!done.await(timeout, unit)) throw TimeoutException()
        return unwrap()
    }

    private fun unwrap(): Any? = when (val v = value.get()) {
        FutureSupport.NULL -> null
        is FutureFailure -> throw (v.exception as? CancellationException ?: ExecutionException(v.exception))
        else -> v
    }
}

object FutureSupport {
    @JvmField
    val NULL = Any()

    @JvmField
    val helper = AtomicHelper()

    class AtomicHelper {
        fun compareAndSetValue(future: ResolvableFuture, expect: Any?, update: Any?) =
            future.value.compareAndSet(expect, update)
    }

    fun releaseWaiters(future: ResolvableFuture) = future.done.countDown()
}
