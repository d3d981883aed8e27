/*
 * Runs the small kind-numbered wrappers in dispatch.tasks: comparison, success and plain-run
 * forwarding, a pre-draw listener that lowers a TextView's maxLines until the text fits, and touch
 * listeners for a dropdown and a popup. Views are measured, laid out and touched by hand, and the
 * listener methods are called directly, so no drawing pass or input dispatch takes part.
 */
package dispatch.tasks

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import com.google.android.material.textfield.i_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DispatchTasksTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * The event sits at the origin and carries the current uptime, so time-based rules treat it as
     * happening now.
     */
    private fun touch(action: Int) = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 0f, 0f, 0)

    @Test
    fun comparatorSuccessAndTaskForward() {
        // The function returns an Int boxed as Any?, which the wrapper uses as the comparison
        // result for both kinds.
        val byLength: (Any?, Any?) -> Any? = { a, b -> (a as String).length - (b as String).length }
        assertEquals(listOf("a", "bb", "ccc"), listOf("ccc", "a", "bb").sortedWith(ComparatorWrapper(byLength, 0)))
        assertEquals(listOf("a", "bb", "ccc"), listOf("bb", "ccc", "a").sortedWith(ComparatorWrapper(byLength, 1)))
        val got = ArrayList<Any?>()
        for (kind in 0..1) SuccessCallback(kind) { r: Any? -> got.add(r) }.onSuccess("s")
        // Every kind from 0 to 5 simply runs its block, so the numbers arrive in order.
        for (kind in 0..5) TaskRunnable(kind) { got.add(kind) }.run()
        assertEquals(listOf("s", "s", 0, 1, 2, 3, 4, 5), got)
    }

    @Test
    fun preDrawFitsMaxLinesThenRemovesItself() {
        val view = v9.h_2(context).apply { text = "a\nb\nc\nd" }
        fun layOut() {
            view.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY))
            view.layout(0, 0, 100, 50)
        }
        layOut()
        val helper = v9.d_2(view)
        val listener = PreDrawListener(helper, 3)
        // The listener is stored on the helper, which is how the test later sees it removed.
        helper.c = listener
        view.viewTreeObserver.addOnPreDrawListener(listener)
        // Fitting is off: nothing changes.
        assertTrue(listener.onPreDraw())
        assertEquals(Int.MAX_VALUE, view.maxLines)
        helper.b = true
        // Only the first line's bottom fits into 50px: the frame is cancelled with maxLines 1.
        assertFalse(listener.onPreDraw())
        assertEquals(1, view.maxLines)
        layOut()
        // Once the text fits after the new layout, the frame goes ahead and the listener
        // unregisters itself, clearing helper.c.
        assertTrue(listener.onPreDraw())
        assertNull(helper.c)
    }

    @Test
    fun dropdownTapRuleAndOutsideDismiss() {
        val view = View(context)
        val delegate = i_2()
        val listener = TouchListener(delegate, 1)
        // The tap is not consumed, and it shows the dropdown.
        assertFalse(listener.onTouch(view, touch(MotionEvent.ACTION_UP)))
        assertTrue(delegate.dropdownShown)
        // A second tap within 300 ms finds the popup dirty (it just closed by itself): no toggle.
        listener.onTouch(view, touch(MotionEvent.ACTION_UP))
        assertTrue(delegate.dropdownShown)
        // After delegate.o is lowered by 1,000, the next tap falls outside the 300 ms window and
        // toggles the dropdown off.
        delegate.o -= 1000
        listener.onTouch(view, touch(MotionEvent.ACTION_UP))
        assertFalse(delegate.dropdownShown)

        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val popup = l8.h_2(TextView(activity), 100, 100)
        popup.showAtLocation(activity.window.decorView, 0, 0, 0)
        val outside = TouchListener(popup, 3)
        // A touch inside the popup is passed on and leaves it open; a touch outside is consumed
        // and dismisses it.
        assertFalse(outside.onTouch(view, touch(MotionEvent.ACTION_DOWN)))
        assertTrue(popup.isShowing)
        assertTrue(outside.onTouch(view, touch(MotionEvent.ACTION_OUTSIDE)))
        assertFalse(popup.isShowing)
    }
}
