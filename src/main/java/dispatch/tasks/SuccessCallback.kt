/*
 * Adapts a one-argument function to a Play services success listener. Kind 0 routes the result
 * through a static helper, and other kinds invoke the function directly.
 */
package dispatch.tasks

import com.chartboost.sdk.impl.b2_2
import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallback(@JvmField val kind: Int, @JvmField val target: Function1<*, *>) :
    OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> b2_2.a(target, result)
            else -> (target as Function1<Any?, *>).invoke(result)
        }
    }

}
