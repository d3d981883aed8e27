// Stand-in for Chartboost's success-callback helper: hands the result to the function.
package com.chartboost.sdk.impl

class b2_2 {
    companion object {
        @JvmStatic
        fun a(callback: Function1<*, *>, result: Any?) {
            (callback as (Any?) -> Any?)(result)
        }
    }
}
