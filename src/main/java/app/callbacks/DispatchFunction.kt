/*
 * Dispatches one single-argument callback to one of many unrelated actions, chosen by the integer
 * caseId fixed at construction. Each instance pairs a target object with a caseId, and invoke
 * casts both target and argument to the types that case expects. Actions range from cleaning up a
 * file entry, settling futures and continuations, and notifying listeners, to updating views and
 * building serialization descriptors and text. Cases that compute something return it; the rest
 * fall through and return Unit. The caller must pass an argument of the type the chosen case casts
 * to, or the cast throws ClassCastException.
 */
package app.callbacks

import ac.StringSerializer
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.velvovik.internal.services.k_2
import com.google.android.gms.appset.AppSetIdInfo
import kitchen.digital.weight.scales.helper.recipebook.R
import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Lambda
import app.callbacks.FailedState
import app.callbacks.FileStore
import app.rules.DefaultDescriptorBuilder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation

/**
 * Holds the receiver and the branch selector, so one class can serve as many different lambdas of
 * arity one.
 */
class DispatchFunction(
    @JvmField val target: Any?, @JvmField val caseId: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Casts are unchecked against caseId, so a mismatched target or argument fails at the cast,
     * not earlier.
     */
    override fun invoke(p: Any?): Any? {
        when (caseId) {
            0 -> {
                // A null throwable skips reporting a failure, but the cleanup below still runs.
                val th = p as Throwable?
                if (th != null) {
                    (target as FileStore).g.h(FailedState(th))
                }
                // The entry for this path is removed whether or not a throwable arrived, under the
                // lock FileStore.k that guards FileStore.j.
                synchronized(FileStore.k) {
                    FileStore.j.remove((target as FileStore).b().absolutePath)
                }
            }

            1 -> {
                // Only the entry's value is used; the result is a new list of the target's items
                // followed by the view and every descendant that allViews yields.
                val (_, value) = p as Map.Entry<*, *>
                return (target as Collection<*>) + (value as View).allViews
            }

            2 -> {
                val th = p as Throwable?
                target as androidx.work.JobListenableFuture
                // Three outcomes: null means normal completion, which the future must already
                // reflect or require throws IllegalArgumentException.
                if (th == null) {
                    require(target.b.isDone)
                } else if (th is CancellationException) {
                    target.b.cancel(true)
                } else {
                    // One level of cause is unwrapped, so a wrapper exception passes on its
                    // underlying cause when it has one.
                    target.b.i(th.cause ?: th)
                }
            }

            3 -> {
                target as k_2
                // A null info object stores null rather than throwing.
                target.d = (p as AppSetIdInfo?)?.id
            }

            4 -> {
                p as e9.r_2
                target as a8.d_2
                // For each key mapped from the argument, the key is dropped from e before its
                // callbacks in g run, so a callback sees it already removed.
                target.f[p.a()]?.forEach { key ->
                    target.e.remove(key)
                    target.g[key]?.let { u7.ObserverSnapshot(it) }
                        ?.forEach { (it as () -> Unit)() }
                }
            }

            5 -> {
                val variableName = p as String
                target as d8.a_2
                // The list is copied under its own lock and the listeners run after the lock is
                // released, so a listener can change the list without disturbing this loop.
                val listeners = synchronized(target.a.a) {
                    (target.a.a as Iterable<*>).toList()
                }
                listeners.forEach { (it as (String) -> Any?)(variableName) }

            }

            6 -> {
                // Same snapshot-then-notify pattern as the previous case, on a different target
                // type.
                val variableName = p as String
                target as d8.b_2
                val listeners = synchronized(target.a.a) {
                    (target.a.a as Iterable<*>).toList()
                }
                listeners.forEach { (it as (String) -> Any?)(variableName) }

            }

            7 -> {
                p as Map<*, *>
                (target as q8.TimerHandlerHolder).c.removeCallbacksAndMessages(p)
            }

            8 -> {
                p as Bitmap
                target as o9.m_2
                // The bitmap is stored and the flag set before invalidateSelf, so the redraw it
                // schedules sees the new image.
                target.d = p
                target.g = true
                target.invalidateSelf()
            }

            9 -> {
                // For example 3000000000 becomes Int.MAX_VALUE and -3000000000 becomes
                // Int.MIN_VALUE.
                val value = (p as Number).toLong()
                target as GridLayout
                // Values outside the int range are clamped to its bounds
                target.setColumnCount(
                    if (value > Int.MAX_VALUE) Int.MAX_VALUE
                    else if (value < Int.MIN_VALUE) Int.MIN_VALUE
                    else value.toInt()
                )
            }

            10 -> {
                target as w8.s_2
                // True installs an intercept listener; false passes null, which clears any
                // listener set earlier.
                val interceptListener = if (p as Boolean) w8.d0_2(1) else null
                target.setOnInterceptTouchEventListener(interceptListener)
            }

            11 -> {
                target as v9.h_2
                target.setEllipsis(p as CharSequence)
            }

            12 -> {
                val value = p as CharSequence
                target as TextView
                // NORMAL stores the text without making it spannable or editable.
                target.setText(value, TextView.BufferType.NORMAL)
            }

            13 -> {
                p as Boolean
                target as h8.a_2
            }

            14 -> {
                val model = p as y8.h_2
                target as y8.g_2
                val previousModel = target.g
                val isWarning = model.a
                val root = target.b

                // The view type depends on the warning flag, so a flip of that flag, or no earlier
                // model, discards both old views before a fresh one is built.
                val isNewLayout = previousModel == null || previousModel.a != isWarning

                if (isNewLayout) {
                    target.d?.let { root.removeView(it) }
                    target.d = null
                    target.f?.let { root.removeView(it) }
                    target.f = null
                }

                val warningCount = model.c
                val errorCount = model.b
                if (isWarning) {
                    if (target.f == null) {
                        val layout = y8.b_2(
                            root.context,
                            y8.f_2(target, 0),
                            y8.f_2(target, 1)
                        )
                        root.addView(layout, ViewGroup.LayoutParams(-1, -1))
                        target.f = layout
                    }

                    target.f?.let { warning ->
                        val warningText = when {
                            // With both counts positive the two texts are joined by a blank line;
                            // warningCount 0 shows d, otherwise e, for example errors 0 and
                            // warnings 2 shows e.
                            errorCount > 0 && warningCount > 0 -> "${model.d}\n\n${model.e}"
                            warningCount <= 0 -> model.d
                            else -> model.e
                        }
                        warning.d.text = warningText
                    }

                } else {
                    val count = model.b()
                    // Starts as the error background and is replaced below when warnings exist.
                    var background = R.drawable.error_counter_background

                    if (count.isNotEmpty()) {
                        if (target.d == null) {
                            val errorContainerButton = AppCompatTextView(root.context, null).apply {
                                setBackgroundResource(R.drawable.error_counter_background)
                                setTextSize(12f)
                                setTextColor(Color.BLACK)
                                setGravity(Gravity.CENTER)
                                elevation = resources.getDimension(R.dimen.div_shadow_elevation)
                                setOnClickListener(com.applovin.mediation.nativeAds.a_2(target, 12))
                            }

                            val metrics = root.context.resources.displayMetrics
                            // The counter badge is a 24 dp square with an 8 dp margin on every
                            // side, converted to pixels for this display.
                            val size = app.rules.DivSizes.dpToPx(24, metrics)
                            val params = ViewGroup.MarginLayoutParams(size, size)
                            val margin = app.rules.DivSizes.dpToPx(8, metrics)
                            params.topMargin = margin
                            params.leftMargin = margin
                            params.rightMargin = margin
                            params.bottomMargin = margin

                            val errorContainerLayout = v9.i_2(root.context, null, 0)
                            errorContainerLayout.addView(errorContainerButton, params)
                            // The -1, -1 width and height mean MATCH_PARENT, so the container
                            // covers the whole root.
                            root.addView(errorContainerLayout, -1, -1)
                            target.d = errorContainerLayout
                        }
                    } else {
                        // Remove the container when there are no warnings and errors
                        target.d?.let { root.removeView(it) }
                        target.d = null
                    }

                    (target.d?.getChildAt(0) as? AppCompatTextView)?.let {
                        it.text = model.b()
                        if (warningCount > 0 && errorCount > 0) {
                            background = R.drawable.warning_error_counter_background
                        } else if (warningCount > 0) {
                            background = R.drawable.warning_counter_background
                        }
                        it.setBackgroundResource(background)
                    }
                }
                // Saved so the next call can tell whether the layout kind changed.
                target.g = model
            }

            15 -> {
                p as q8.h_2
                target as y8.i_2
                target.c.let { errorMonitor ->
                    (errorMonitor.e as u7.d_2?)?.close()
                    val result = (errorMonitor.a as y8.e_2).a(p.a, p.b)
                    @Suppress("UNCHECKED_CAST")
                    val observer = errorMonitor.f as (Any?, Any?) -> Any?
                    result.a.add(observer)
                    // The observer gets the current values at once, then further updates through
                    // the list it was added to; the handle stored next lets a later call close it.
                    observer(result.d, result.e)
                    errorMonitor.e = y8.c_2(result, observer, 0)
                }
            }

            16 -> {
                p as RecyclerView
                // Lets this RecyclerView reuse views from a pool shared with others given the same
                // target.
                p.setRecycledViewPool(target as RecyclerView.RecycledViewPool)
            }

            17 -> {
                p as w9.i_2
                target as IntRange
                // True when the item's value lies outside the range, for example 5 against 0..3.
                return !target.contains(p.c)
            }

            18 -> {
                p as ja.b_2
                target as Set<*>
                // select only needed raw_json_ids with one query
                val query = "\n    SELECT raw_json_id, raw_json_data\n    FROM raw_json\n    WHERE raw_json_id IN\n " +
                    target.joinToString("', '", "('", "')") { it.toString().replace("'", "''") }
                val cursor = p.b
                    .rawQuery(query, emptyArray<String>())
                return cursor
            }


            19 -> {
                // An element that is the collection itself is shown as a fixed label instead of
                // calling its own toString from within.
                return if (p === target as AbstractCollection<*>) "(this Collection)" else p.toString()
            }

            20 -> {
                @Suppress("UNCHECKED_CAST")
                (target as ArrayList<String>).add(p as String)
            }

            21 -> {
                p as lb.TypeProjection
                target as kotlin.jvm.internal.TypeReferenceText

                return when (val variance = p.a) {
                    // A null variance is a star projection; otherwise ordinal 0 prints the bare
                    // type, 1 prefixes in, and 2 prefixes out.
                    null -> "*"
                    else -> {
                        val type = p.b
                        // Type references render through asString(true); any other type falls back
                        // to toString.
                        val typeString = (type as? kotlin.jvm.internal.TypeReferenceText)?.asString(true) ?: type.toString()
                        when (variance.ordinal) {
                            0 -> typeString
                            1 -> "in $typeString"
                            2 -> "out $typeString"
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }

            23 -> {
                p as IntRange
                // The range is inclusive at both ends, so 0..2 on abcd gives abc.
                return (target as CharSequence).substring(p)
            }

            24 -> {
                p as Throwable?
                @Suppress("UNCHECKED_CAST")
                (target as CancellableContinuation<Unit>).resumeWith(Result.success(Unit))
            }

            25 -> {
                p as Throwable

                @Suppress("UNCHECKED_CAST")
                target as (Throwable) -> Throwable
                val u = runCatching {
                    val copy = target(p)
                    // The copy is kept only when its message equals the original's or equals the
                    // original's toString; otherwise, or if building it throws, null is returned.
                    if (p.message != copy.message && copy.message != p.toString()) null else copy
                }.getOrNull()

                return u
            }

            26 -> {
                p as Throwable?
                (target as wb.g_2).b()
            }

            27 -> {
                p as yb.a_2
                target as xb.a_2
                // With no b or no descriptor, an empty annotation list is stored.
                p.b = target.b?.descriptor?.annotations ?: emptyList()

            }

            28 -> {
                p as yb.a_2
                // Elements are added in order, type first and then value, so their indices are
                // fixed.
                yb.a_2.a(p, "type", StringSerializer.b)
                target as xb.f_2
                yb.a_2.a(
                    p,
                    "value",
                    wa.SerialDescriptors.buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<${(target.a as ClassReference).simpleName}>",
                        yb.k_2.a,
                        emptyArray<yb.g_2>(),
                        DefaultDescriptorBuilder.p
                    )
                )
                p.b = target.b
            }

            else -> {
                // Handles every caseId not listed above, formatting element index as name: text,
                // for example index 1 with f[1] id gives id followed by g[1].h().
                val index = (p as Number).toInt()
                target as yb.h_2
                return "${target.f[index]}: ${target.g[index].h()}"
            }

        }
        // Cases that produce no value return Unit.
        return Unit
    }
}
