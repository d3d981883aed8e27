/*
 * Runs a no-argument function as a Runnable. Kinds 0 to 3 go through static helpers, while kind 4
 * and every other kind call the function directly.
 */
package dispatch.tasks

import com.chartboost.sdk.impl.cc_2
import com.inmobi.media.c0_2

class TaskRunnable(@JvmField val kind: Int, @JvmField val target: Function0<*>) : Runnable {
    override fun run() {
        when (kind) {
            0 -> cc_2.c(target)
            1 -> cc_2.b(target)
            2 -> c0_2.a(target)
            3 -> c0_2.c(target)
            4 -> target.invoke()
            else -> target.invoke()
        }
    }
}
