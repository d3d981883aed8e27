// Stand-in for InMobi's task helpers: a runs the task, c runs it and logs a failure.
package com.inmobi.media

import android.util.Log

class c0_2 {
    companion object {
        @JvmStatic
        fun a(task: Function0<*>) {
            task()
        }

        @JvmStatic
        fun c(task: Function0<*>) {
            try {
                task()
            } catch (e: Exception) {
                Log.e("InMobi", "Task failed", e)
            }
        }
    }
}
