// Stand-in for Chartboost's touch helper: a press focuses the view; the touch is not consumed.
package com.chartboost.sdk.impl

import android.view.MotionEvent
import android.view.View

class x1_2 {
    companion object {
        @JvmStatic
        fun a(owner: ya_2, view: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) view.requestFocus()
            return false
        }
    }
}
