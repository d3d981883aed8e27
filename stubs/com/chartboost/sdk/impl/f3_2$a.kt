// Stand-in for Chartboost's comparator helper: compares with the given two-argument function.
package com.chartboost.sdk.impl

class `f3_2$a` {
    companion object {
        @JvmStatic
        fun a(compare: Function2<*, *, *>, left: Any?, right: Any?): Int =
            ((compare as (Any?, Any?) -> Any?)(left, right) as Number).toInt()
    }
}
