// Stand-in for an IronSource view's click handler: the click is handed to the listener the view
// holds, as no IronSource ad is ever served here.
package com.ironsource

import android.view.View

class ViewClickHandler {
    fun interface Listener {
        fun onClick(view: View?)
    }

    companion object {
        @JvmStatic
        fun onClick(owner: ViewClickHandler, listener: Listener, view: View?) = listener.onClick(view)
    }
}
