/*
 * Checks that RecipeQueryTask runs a BackgroundLoadTask's load, marks the task as invoked, and
 * sets cancelled when the load throws. It also checks that the result is posted to the main
 * thread, where the loader hears either a delivery or a cancel.
 */
package app.ads

import android.os.Looper
import androidx.loader.content.BackgroundLoadTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecipeQueryTaskTest {
    private val heard = ArrayList<String>()

    /**
     * Each loader callback appends a line to heard, so the test can check what was posted and in
     * which order.
     */
    private fun task(load: () -> Any?) = BackgroundLoadTask(object : BackgroundLoadTask.Loader {
        override fun onLoadInBackground() = load()
        override fun deliverResult(result: Any?) { heard += "delivered $result" }
        override fun onCanceled(result: Any?) { heard += "canceled $result" }
    })

    @Test
    fun loaderTaskMarksItselfAndPostsItsResultEvenWhenTheLoadFails() {
        val loaded = task { "rows" }
        assertEquals("rows", RecipeQueryTask(loaded).call())
        assertTrue(loaded.taskInvoked.get() && !loaded.cancelled.get())
        val failing = task { throw IllegalStateException("no table") }
        assertThrows(IllegalStateException::class.java) { RecipeQueryTask(failing).call() }
        assertTrue(failing.taskInvoked.get() && failing.cancelled.get())
        // Results arrive only when the main looper runs. The failed load reports a cancel with
        // null.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("delivered rows", "canceled null"), heard)
    }
}
