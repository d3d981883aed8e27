package app.binding

import android.graphics.Bitmap
import android.os.CancellationSignal
import android.text.InputType as TextInputType
import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import d8.ValueSetter
import e9.ValueChange
import ea.EvalScope
import f9.ActionHandler
import f9.ActionPayload
import gc.LockHolder
import ja.RawJsonStatement
import java.util.concurrent.CancellationException
import kitchen.digital.weight.scales.helper.recipebook.R
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.rules.DivAny
import app.rules.DivItem
import app.rules.DivItemNode
import app.rules.ExpressionHolder
import app.rules.InputType
import app.rules.Visibility
import n.FutureFailure
import n.FutureHolder
import n.FutureSupport
import n8.TextValue
import p9.JsonKind
import pb.Resumable
import pb.ValueProvider
import q8.VariableStore
import qb.HandlerHolder
import t8.TabsState
import ta.TabItem
import v8.TabState
import w8.DivTabsHost
import wb.CallbackRegistry
import x2.Disposable

/**
 * Behaves as one of several callbacks, picked by caseId; receiver and argument are captured values
 * whose types depend on caseId and are cast at each use, so pairing a caseId with the wrong
 * captured types fails with ClassCastException when the callback runs.
 */
class DispatchLambda(
    @JvmField val caseId: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * For caseId 10, stores the text in the variable store under the name the receiver ref holds
     * at call time, and does nothing while that ref is null; for any other caseId (16 reaches
     * here) it passes the text and the captured payload to the handler's callback.
     */
    fun onText(s: String) {
        when (caseId) {
            10 -> {
                val variableName = (receiver as Ref.ObjectRef<*>).element
                if (variableName != null) {
                    (argument as VariableStore).setValue(variableName as String, s)
                }
            }

            else -> {
                (receiver as ActionHandler).callback.invoke(s, argument as ActionPayload)
            }
        }
    }

    /**
     * Single-argument entry point: casts value to the type the case expects. Cases 0, 3, 18 and 19
     * go to invoke(Throwable?), 13 and 14 go to invoke(Int), and 10 and 16 go to onText; any
     * unlisted caseId falls to the final branch, which disposes a resource.
     */
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            0 -> return invoke(value as Throwable?)
            3 -> return run {
                invoke(value as Throwable?)
            }
            4 -> return run {
                // Forwards only real changes: if the ref already holds an equal value, the setter
                // is skipped. The ref is updated before set is called, so a nested change with the
                // same value, raised during set, is ignored.
                val valueChange = value as ValueChange
                val current = valueChange.value()
                val captured = receiver as Ref.ObjectRef<Any?>
                if (captured.element != current) {
                    captured.element = current
                    (argument as ValueSetter).set(current)
                }
                Unit
            }
            5 -> return run {
                // Always returns true; only DivItemNode values are evaluated, and their results
                // are appended to the queue in call order.
                val node = value as DivAny
                val result = true
                if (node is DivItemNode) {
                    val scope = argument as EvalScope
                    val queue = receiver as ArrayDeque<Any?>
                    queue.addLast(node.value.expression.evaluate(scope))
                }
                result
            }
            6 -> return run {
                // The callback gets the bitmap, possibly null, before the view's bitmap tag is
                // cleared.
                val bitmap = value as Bitmap?
                val onBitmap = receiver as (Any?) -> Any?
                onBitmap.invoke(bitmap)
                val boundView = argument as View
                boundView.setTag(R.id.bitmap_load_references_tag, null)
            }
            7 -> return run {
                // Ignores value and calls the captured function with the captured item.
                val value = receiver as (Any?) -> Any?
                value.invoke(argument as DivItem?)
                Unit
            }
            8 -> return run {
                val type = value as InputType
                val a = argument as EditText
                // Maps by enum ordinal, so reordering InputType changes the result; for example,
                // ordinal 3 gives a number class that allows decimals.
                val input = when (type.ordinal) {
                    0 -> TextInputType.TYPE_CLASS_TEXT
                    1 -> TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_FLAG_MULTI_LINE
                    2 -> TextInputType.TYPE_CLASS_PHONE
                    3 -> TextInputType.TYPE_CLASS_NUMBER or TextInputType.TYPE_NUMBER_FLAG_DECIMAL
                    4 -> TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    5 -> TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_VARIATION_URI
                    else -> throw NoWhenBranchMatchedException()
                }
                a.setInputType(input)
                // Only MULTI_LINE_TEXT turns horizontal scrolling off, so only that type wraps its
                // lines.
                a.setHorizontallyScrolling(type != InputType.MULTI_LINE_TEXT)
            }
            9 -> return run {
                // The ref is updated even when the value is null; the field's text and cursor
                // change only for a non-null value, and setSelection comes after setText because
                // the cursor must lie within the new text.
                val value = value as TextValue?
                val result = receiver as Ref.ObjectRef<Any?>
                result.element = value
                if (value != null) {
                    val a = argument as EditText
                    a.setText(value.text())
                    a.setSelection(value.cursor)
                }
                Unit
            }
            10 -> return run {
                onText(value as String)
            }
            11 -> return run {
                // Keeps the visible tab list in step with visibility changes; visibilityMap holds
                // the last state for each tab, and an unknown tab counts as hidden. Any state
                // other than GONE counts as visible.
                val tabVisibility = value as Visibility
                val a = receiver as TabsState
                val tabItem = argument as TabItem
                val visibilities = a.visibilityMap
                val wasVisible = visibilities[tabItem.value] ?: false
                val isVisible = tabVisibility !== Visibility.GONE
                val tabItems = a.items
                val insertAt: Int
                // Inserts before the first item whose index is greater. For indices [0, 2, 5],
                // adding index 3 stops the scan at i = 2, giving [0, 2, 3, 5]; if no index is
                // greater, i becomes -1 and the item is appended.
                if (!wasVisible && isVisible) {
                    // Insert before the first item with a greater index, or append at the end.
                    var i = 0
                    val iterator = tabItems.iterator()
                    while (true) {
                        if (!iterator.hasNext()) {
                            i = -1
                            break
                        }
                        if (iterator.next().index > tabItem.index) {
                            break
                        }
                        i++
                    }
                    if (i != -1) {
                        insertAt = i
                    } else {
                        insertAt = tabItems.size
                    }
                    tabItems.add(insertAt, tabItem)
                    a.notifyItemInserted(insertAt)
                } else if (wasVisible && !isVisible) {
                    // Assumes a tab recorded as visible is still in the list.
                    val element = tabItems.indexOf(tabItem)
                    tabItems.removeAt(element)
                    a.notifyItemRemoved(element)
                }
                // The map is updated on every call, including calls that change nothing.
                visibilities.put(tabItem.value, isVisible)
                Unit
            }
            12 -> return run {
                val value = value as ExpressionHolder
                val a = receiver as EvalScope
                // Compares the result with the captured string using equals, so a null result
                // matches a null argument.
                val evaluation = value.expression.evaluate(a)
                evaluation == (argument as String?)
            }
            13 -> return run {
                invoke((value as Number).toInt())
            }
            14 -> return run {
                invoke((value as Number).toInt())
            }
            15 -> return run {
                // The requested position is stored even when no adapter exists.
                val requestedPosition = (value as Number).toLong()
                val a = receiver as TabState
                a.rawPosition = requestedPosition
                val fragment = argument as DivTabsHost
                val divTabsAdapter = fragment.getDivTabsAdapter()
                val oldDivs = divTabsAdapter?.pagerHolder
                if (oldDivs != null) {
                    val result = oldDivs.c as ViewPager
                    // A shift of 0 or -1 means the value fits in an Int; for example,
                    // 3,000,000,000 shifted right by 31 gives 1, so it becomes Int.MAX_VALUE.
                    val b = requestedPosition shr 31
                    // Clamp the position to the Int range.
                    val position = if (b != 0L && b != -1L) {
                        if (requestedPosition > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                    } else {
                        requestedPosition.toInt()
                    }
                    // Scrolls with animation only when the page actually changes.
                    if (result.getCurrentItem() != position) {
                        result.setCurrentItem(position, true)
                    }
                }
                Unit
            }
            16 -> return run {
                onText(value as String)
            }
            17 -> return run {
                // Appends to the list given as value a statement that wraps the captured list with
                // the RAW kind.
                val statements = value as MutableList<Any?>
                val value = argument as List<*>
                statements.add(RawJsonStatement(value, JsonKind.RAW))
                Unit
            }
            18 -> return run {
                invoke(value as Throwable?)
            }
            19 -> return run {
                invoke(value as Throwable?)
            }

            else -> return run {
                val lockHolder = receiver as LockHolder
                // Disposes while holding the holder's monitor, so this is serialised with any
                // other code that synchronises on the same holder.
                synchronized(lockHolder) { (argument as Disposable).dispose() }
                Unit
            }
        }
    }

    fun invoke(e: Throwable?) {
        when (caseId) {
            // The future is marked cancelled on every path. A CancellationException cancels the
            // trigger's future; any other throwable stores a FutureFailure; null stores the
            // provided value. The holder's fields are cleared only if this call cancelled or
            // completed the future.
            0 ->
                if (e != null) {
                    if (e is CancellationException) {
                        val holder = receiver as FutureHolder<*, *>
                        holder.cancelled = true
                        val b = holder.trigger
                        // cancel returns false when the future is already finished, and the holder
                        // is then left as it is.
                        if (b != null && b.future.cancel(true)) {
                            holder.result = null
                            holder.trigger = null
                            holder.listener = null
                        }
                    } else {
                        val holder = receiver as FutureHolder<*, *>
                        var completed = false
                        holder.cancelled = true
                        val b = holder.trigger
                        if (b != null) {
                            val c = b.future
                            val failure = FutureFailure(e)
                            // The compare-and-set succeeds only while the stored value is still
                            // null, so only the first completion releases waiters and clears the
                            // holder.
                            val won = FutureSupport.helper.compareAndSetValue(c, null, failure)
                            if (won) {
                                FutureSupport.releaseWaiters(c)
                                completed = true
                            }
                        }
                        if (completed) {
                            holder.result = null
                            holder.trigger = null
                            holder.listener = null
                        }
                    }
                } else {
                    val holder = receiver as FutureHolder<*, *>
                    val o = (argument as ValueProvider).value()
                    var completed = false
                    holder.cancelled = true
                    val b = holder.trigger
                    if (b != null) {
                        val c = b.future
                        val won = FutureSupport.helper.compareAndSetValue(c, null,
                            o ?: FutureSupport.NULL)
                        if (won) {
                            FutureSupport.releaseWaiters(c)
                            completed = true
                        }
                    }
                    if (completed) {
                        holder.result = null
                        holder.trigger = null
                        holder.listener = null
                    }
                }
            // Cancels the signal if there is one, then resumes the continuation with null.
            3 -> {
                (receiver as CancellationSignal?)?.cancel()
                (argument as Resumable).resume(null)
            }

            18 -> {
                // Removes the captured runnable from the handler's pending callbacks.
                val a = receiver as HandlerHolder
                val b = argument as Runnable?
                a.handler.removeCallbacks(b)
            }

            else -> {
                // Any other caseId, including 19, unregisters the captured argument from the
                // registry.
                val a = receiver as CallbackRegistry
                val b = argument
                a.unregister(b)
            }
        }
    }

    /**
     * Stores the int first, then runs the captured callback so that it sees the new value; case 13
     * uses an IntRef, while other cases store it boxed in an ObjectRef.
     */
    fun invoke(b: Int) {
        when (caseId) {
            13 -> {
                val value = b
                val a = receiver as Ref.IntRef
                a.element = value
                val b = argument as () -> Unit
                b.invoke()
            }

            else -> {
                val value = b
                val a = receiver as Ref.ObjectRef<Any?>
                a.element = value
                (argument as () -> Unit).invoke()
            }
        }
    }
}
