// Stand-in for WorkManager's JobListenableFuture: b is the settable future (Guava's AbstractFuture,
// which WorkManager's SettableFuture copies) that the job completes; i sets its failure.
package androidx.work

import com.google.common.util.concurrent.AbstractFuture

class JobListenableFuture {
    @JvmField
    val b = SettableFuture()

    class SettableFuture : AbstractFuture<Any?>() {
        public override fun set(value: Any?) = super.set(value)

        fun i(failure: Throwable) = setException(failure)
    }
}
