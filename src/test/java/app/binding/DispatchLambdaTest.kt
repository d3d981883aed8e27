/*
 * Exercises DispatchLambda, which picks a behaviour by case number and runs it on a receiver, an
 * argument and the invoked value. Each test covers one group of cases: future completion,
 * cancellation and cleanup, change-only setters, expressions, bitmap tags, input types and text,
 * tab order, and pager positions. The call helper builds a new DispatchLambda for every
 * invocation, so state carries between calls only through the receivers.
 */
package app.binding

import android.graphics.Bitmap
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.text.InputType as TextInputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.rules.*
import ea.EvalScope
import ea.Expression
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kitchen.digital.weight.scales.helper.recipebook.R
import kotlin.jvm.internal.Ref
import n.FutureHolder
import n.ResolvableFuture
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ta.TabItem

@RunWith(RobolectricTestRunner::class)
class DispatchLambdaTest {
    private val context get() = RuntimeEnvironment.getApplication()

    private fun call(case: Int, receiver: Any?, argument: Any?, value: Any?) =
        DispatchLambda(case, receiver, argument).invoke(value as Any?)

    /**
     * Every holder starts with a trigger around its future and a result, so the test can see both
     * cleared.
     */
    private fun holder(future: ResolvableFuture = ResolvableFuture()) =
        FutureHolder<Any, Any>().apply { trigger = FutureHolder.Trigger(future); result = "tag" }

    @Test
    fun futureCompletionFailureAndCancellation() {
        val done = holder()
        val future = done.trigger!!.future
        // Case 0 with a null value completes the future with the provider's value, then clears the
        // trigger and the result.
        call(0, done, pb.ValueProvider { "value" }, null)
        assertEquals("value", future.get())
        assertTrue(done.cancelled && done.trigger == null && done.result == null)
        // Only the first completion wins: a late failure leaves the holder's references.
        val late = holder(future)
        call(0, late, null, IOException())
        assertTrue(late.trigger != null && future.get() == "value")

        val failed = holder()
        val failedFuture = failed.trigger!!.future
        // Any other exception fails the future, with that exception as the cause.
        call(0, failed, null, IOException("io"))
        assertNull(failed.trigger)
        assertEquals("io", assertThrows(ExecutionException::class.java) { failedFuture.get() }.cause!!.message)
        val cancelled = holder()
        val cancelledFuture = cancelled.trigger!!.future
        // A CancellationException cancels the future instead of failing it.
        call(0, cancelled, null, CancellationException())
        assertTrue(cancelledFuture.isCancelled && cancelled.trigger == null)
    }

    @Test
    fun cancelResumeHandlerUnregisterAndDispose() {
        val done = ArrayList<Any?>()
        val signal = CancellationSignal()
        // Case 3 cancels the signal when there is one, and runs the resumable either way.
        call(3, signal, pb.Resumable { done.add(1) }, null)
        call(3, null, pb.Resumable { done.add(2) }, null)
        assertTrue(signal.isCanceled)
        val handler = Handler(Looper.getMainLooper())
        val task = Runnable { done.add("task") }
        handler.post(task)
        // Case 18 removes the posted task from the handler, so idling the looper does not run it.
        call(18, qb.HandlerHolder(handler), task, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 2), done)

        val registry = wb.CallbackRegistry().apply { callbacks.add("a"); callbacks.add("b") }
        // Case 19 removes only the named callback.
        call(19, registry, "a", null)
        assertEquals(listOf("b"), registry.callbacks)
        val lock = gc.LockHolder()
        var heldLock = false
        // Case 20 runs the disposable while holding the receiver's monitor.
        call(20, lock, x2.Disposable { heldLock = Thread.holdsLock(lock) }, null)
        assertTrue(heldLock)
    }

    @Test
    fun valuesSetOnlyOnChangeAndStoredBeforeCallbacks() {
        val set = ArrayList<Any?>()
        val current = Ref.ObjectRef<Any?>()
        // Case 4 compares the new value with the ref and calls the setter only when they differ,
        // so the values 1, 1, 2 give two calls.
        for (v in listOf(1, 1, 2)) call(4, current, d8.ValueSetter { set.add(it) }, e9.ValueChange { v })
        assertEquals(listOf(1, 2), set)

        val intRef = Ref.IntRef()
        // Cases 13 and 14 store the number as an Int before the callback reads the ref, so 7L
        // arrives as 7 and 8.9 as 8.
        call(13, intRef, { set.add(intRef.element) }, 7L)
        val objectRef = Ref.ObjectRef<Any?>()
        call(14, objectRef, { set.add(objectRef.element) }, 8.9)
        assertEquals(listOf(1, 2, 7, 8), set)
    }

    @Test
    fun expressionsFillTheQueueAndCompare() {
        val scope = EvalScope(mapOf("x" to "a"))
        val readX = ExpressionHolder(Expression { it["x"] })
        val queue = ArrayDeque<Any?>()
        // Case 5 evaluates an item's expression into the queue and returns true. An item without
        // an expression adds nothing but still returns true.
        assertEquals(true, call(5, queue, scope, DivItemNode(readX)))
        assertEquals(true, call(5, queue, scope, DivAny()))
        assertEquals(listOf<Any?>("a"), queue.toList())

        // Case 12 compares the expression's value with the argument. An expression that reads the
        // undefined y matches a null argument.
        assertEquals(true, call(12, scope, "a", readX))
        assertEquals(false, call(12, scope, null, readX))
        assertEquals(true, call(12, scope, null, ExpressionHolder(Expression { it["y"] })))
    }

    @Test
    fun bitmapCallbackRunsBeforeTheTagIsCleared() {
        val view = View(context)
        view.setTag(R.id.bitmap_load_references_tag, "loading")
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        var seen: Any? = null
        // Case 6 passes the bitmap to the callback first, and clears the view's tag only
        // afterwards.
        call(6, { b: Any? -> seen = b to view.getTag(R.id.bitmap_load_references_tag) }, view, bitmap)
        assertEquals(bitmap to "loading", seen)
        assertNull(view.getTag(R.id.bitmap_load_references_tag))
    }

    @Test
    fun inputTypeTextVariablesAndStatements() {
        val edit = EditText(context)
        // Case 8 maps the input type to the EditText's flags. Multi-line text turns horizontal
        // scrolling off, and phone turns it on.
        call(8, null, edit, InputType.MULTI_LINE_TEXT)
        assertEquals(TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_FLAG_MULTI_LINE, edit.inputType)
        assertFalse(edit.isHorizontallyScrollable)
        call(8, null, edit, InputType.PHONE)
        assertEquals(TextInputType.TYPE_CLASS_PHONE, edit.inputType)
        assertTrue(edit.isHorizontallyScrollable)
        call(8, null, edit, InputType.URI)
        assertEquals(TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_VARIATION_URI, edit.inputType)

        val text = Ref.ObjectRef<Any?>()
        // Case 9 writes the text and the selection into the field. A null value leaves them as
        // they are, and the ref ends up null.
        call(9, text, edit, n8.TextValue("hello", 2))
        call(9, text, edit, null)
        assertTrue(text.element == null && edit.text.toString() == "hello" && edit.selectionStart == 2)

        val store = q8.VariableStore()
        // Case 10 stores the value only when the ref holds a name.
        call(10, Ref.ObjectRef<Any?>(), store, "dropped")
        call(10, Ref.ObjectRef<Any?>().apply { element = "name" }, store, "kept")
        assertEquals(mapOf("name" to "kept"), store.values)
        // Case 16 passes the invoked string to the handler.
        call(16, f9.ActionHandler { s, _ -> store.values["16"] = s }, f9.ActionPayload(null), "typed")
        assertEquals("typed", store.values["16"])

        val statements = ArrayList<Any?>()
        // Case 17 appends a raw JSON statement for the id list to the list passed as the value.
        call(17, null, listOf("id1"), statements)
        assertEquals(listOf(ja.RawJsonStatement(listOf("id1"), p9.JsonKind.RAW)), statements)
    }

    @Test
    fun tabsStayInIndexOrder() {
        val tabs = t8.TabsState()
        listOf(0, 2, 5).forEach { tabs.items.add(TabItem("t$it", it)); tabs.visibilityMap["t$it"] = true }
        // Case 11 puts a visible or invisible tab in index order and adds no duplicate for a
        // repeat. It ignores GONE for an absent tab and removes a present one.
        call(11, tabs, TabItem("t3", 3), Visibility.INVISIBLE)
        call(11, tabs, TabItem("t7", 7), Visibility.VISIBLE)
        call(11, tabs, TabItem("t7", 7), Visibility.VISIBLE)
        call(11, tabs, TabItem("t9", 9), Visibility.GONE)
        assertEquals(listOf(0, 2, 3, 5, 7), tabs.items.map { it.index })
        call(11, tabs, TabItem("t2", 2), Visibility.GONE)
        assertEquals(listOf(0, 3, 5, 7), tabs.items.map { it.index })
    }

    @Test
    fun pagerPositionIsClampedToInt() {
        val pager = ViewPager(context)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 5
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int) = View(context).also { container.addView(it) }
        }
        val state = v8.TabState()
        val host = w8.DivTabsHost(w8.DivTabsHost.TabsAdapter(w8.DivTabsHost.PagerHolder(pager)))
        call(15, state, host, 2)
        assertEquals(2, pager.currentItem)
        // 3 000 000 000 becomes Int.MAX_VALUE (the pager stops at its last page), not a negative.
        call(15, state, host, 3_000_000_000L)
        // The state keeps the unclamped Long.
        assertEquals(3_000_000_000L, state.rawPosition)
        assertEquals(4, pager.currentItem)
    }
}
