// Stand-in for Chartboost's task helpers: c runs the task and logs a failure, b just runs it.
package com.chartboost.sdk.impl

import android.util.Log

class cc_2 {
    companion object {
        @JvmStatic
        fun c(task: Function0<*>) {
            try {
                task()
            } catch (e: Exception) {
                Log.e("Chartboost", "Task failed", e)
            }
        }

        @JvmStatic
        fun b(task: Function0<*>) {
            task()
        }
    }
}
