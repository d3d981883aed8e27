// Stand-in for an IronSource view's click handler: the click is handed to the listener the view
// holds, as no IronSource ad is ever served here.
package com.ironsource

import android.view.View

class ViewClickHandler {
    fun interface b_2 {
        fun onClick(view: View?)
    }

    companion object {
        @JvmStatic
        fun b(owner: ViewClickHandler, listener: b_2, view: View?) = listener.onClick(view)
    }
}
