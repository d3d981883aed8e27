/*
 * Adapts a two-argument function to Comparator. Kind 0 delegates to a static helper, while other
 * kinds use the function's numeric result, truncated to Int.
 */
package dispatch.tasks

import com.chartboost.sdk.impl.`f3_2$a`

class ComparatorWrapper(@JvmField val target: Function2<*, *, *>, @JvmField val kind: Int) :
    Comparator<Any?> {
    override fun compare(left: Any?, right: Any?) = when (kind) {
        0 ->
            `f3_2$a`.a(target, left, right)
        else ->
            ((target as Function2<Any?, Any?, *>).invoke(left, right) as Number).toInt()
    }
}
