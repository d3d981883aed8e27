// Stand-in for an SDK popup controller: a content view it shows on request while enabled.
package widget

import android.view.View

class PopupController(@JvmField val contentView: View) {
    @JvmField var enabled = true

    fun show() {
        contentView.visibility = View.VISIBLE
    }
}
