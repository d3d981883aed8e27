/*
 * Reacts to each global layout pass, with kind choosing the target's type. Kind 0 hides the
 * add-recipe hint and bottom bar while the keyboard is up and shows them again when it closes.
 * Kind 1 forwards the pass to AdViewWatcher.onLayoutPass. Other kinds show a PopupController's
 * content when the controller is enabled and the content is not yet visible.
 */
package app.kitchen.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.example.kitchen.activities.AddRecipeActivity
import com.inmobi.media.AdViewWatcher
import widget.PopupController

class KeyboardLayoutListener(
private val target: Any,
private val kind: Int

) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
        val target = target as AddRecipeActivity
        val r = Rect()
        target.binding.root.getWindowVisibleDisplayFrame(r)
        val screenHeight = target.binding.root.rootView.height
        // Keyboard height is the part of the root view below the visible frame: a 2000 px root
        // with a frame bottom of 1200 gives 800 px, which is above the 300 px limit.
        val keypadHeight = screenHeight - r.bottom

        // The keyboard counts as open when it covers more than 15% of the screen
        if (keypadHeight > screenHeight * 0.15) {
            target.binding.hintText.visibility = View.GONE
            target.binding.bottomBar.visibility = View.GONE
        } else {
            target.binding.hintText.visibility = View.VISIBLE
            target.binding.bottomBar.visibility = View.VISIBLE
        }
    }
            1 -> AdViewWatcher.onLayoutPass(target as AdViewWatcher)
            else -> {
        val target = target as PopupController
        // A disabled controller is left untouched on every layout pass.
        if (!target.enabled) return

        if (target.contentView.visibility != View.VISIBLE) {
            target.show()
        }
    }
        }
    }

}
