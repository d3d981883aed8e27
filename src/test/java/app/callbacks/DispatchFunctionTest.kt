/*
 * Exercises DispatchFunction, which runs a case chosen by number on a target with one argument.
 * The tests group the cases by area: file stores, work futures, change listeners, view bindings,
 * error views and their monitor, text rendering, serial descriptors, and raw JSON queries. Every
 * call builds a new DispatchFunction, so state lives only in the targets.
 */
package app.callbacks

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.TextView
import com.google.android.gms.appset.AppSetIdInfo
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlin.reflect.KVariance
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DispatchFunctionTest {
    private val context get() = RuntimeEnvironment.getApplication()

    private fun call(target: Any?, case: Int, p: Any?) = DispatchFunction(target, case).invoke(p)

    @Test
    fun storeFileIsReleasedWithOrWithoutError() {
        val store = FileStore(File("/data/prefs.pb"))
        // Case 0 must take this path out of FileStore.j, whether it gets an error or null.
        synchronized(FileStore.k) { FileStore.j.add(store.b().absolutePath) }
        // With an error, the store's g ends up as a FailedState that carries it.
        call(store, 0, IOException("disk"))
        assertEquals("disk", (store.g.value as FailedState).a.message)
        assertTrue(FileStore.j.isEmpty())
        FileStore.j.add(store.b().absolutePath)
        call(FileStore(store.b()), 0, null)
        assertTrue(FileStore.j.isEmpty())
    }

    @Test
    fun workFutureFollowsTheJob() {
        val running = androidx.work.JobListenableFuture()
        // Case 2 throws IllegalArgumentException while b is unfinished, and returns normally once
        // b is set.
        assertThrows(IllegalArgumentException::class.java) { call(running, 2, null) }
        running.b.set("done")
        call(running, 2, null)
        val cancelled = androidx.work.JobListenableFuture()
        call(cancelled, 2, CancellationException())
        assertTrue(cancelled.b.isCancelled)
        // A RuntimeException is unwrapped to its cause, while a checked exception fails the future
        // as it was thrown.
        for ((thrown, delivered) in listOf(RuntimeException(IOException("io")) to "io", IOException("own") to "own")) {
            val failed = androidx.work.JobListenableFuture()
            call(failed, 2, thrown)
            assertEquals(delivered, assertThrows(ExecutionException::class.java) { failed.b.get() }.cause!!.message)
        }
    }

    @Test
    fun listenersHearOfChanges() {
        val resolver = a8.d_2()
        val calls = ArrayList<String>()
        resolver.e["expr"] = "cached"
        resolver.f["v"] = mutableSetOf("expr")
        val observers = mutableListOf<() -> Unit>()
        // An observer that unsubscribes while being called does not stop the next one.
        observers += { calls += "first"; observers.removeAt(0) }
        observers += { calls += "second" }
        resolver.g["expr"] = observers
        // Case 4 with a change to v drops the cached value of expr, which depends on v, and then
        // calls expr's observers.
        call(resolver, 4, e9.r_2("v", 1))
        assertNull(resolver.e["expr"])

        val source = d8.a_2()
        source.a.a += { name: String -> calls += name; source.a.a += { _: String -> calls += "late" } }
        // Cases 5 and 6 call only the listeners present when notification starts, so a listener
        // added during it never records late.
        call(source, 5, "var")
        val other = d8.b_2().apply { a.a += { name: String -> calls += "b:$name" } }
        call(other, 6, "var2")
        assertEquals(listOf("first", "second", "var", "b:var2"), calls)

        val ids = com.velvovik.internal.services.k_2()
        // Case 3 keeps the id string of the AppSetIdInfo.
        call(ids, 3, AppSetIdInfo("app-set", AppSetIdInfo.SCOPE_APP))
        assertEquals("app-set", ids.d)
    }

    @Test
    fun viewBindings() {
        val drawable = o9.m_2()
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        // Case 8 stores the bitmap and sets g.
        call(drawable, 8, bitmap)
        assertTrue(drawable.d === bitmap && drawable.g)

        val grid = GridLayout(context)
        call(grid, 9, 3L)
        assertEquals(3, grid.columnCount)
        // Column counts are clamped: 3 000 000 000 becomes Int.MAX_VALUE.
        call(grid, 9, 3_000_000_000L)
        assertEquals(Int.MAX_VALUE, grid.columnCount)

        val host = w8.s_2(context)
        // Case 10 with true sets an intercept listener of kind 1, and false removes it.
        call(host, 10, true)
        assertEquals(1, host.interceptListener!!.kind)
        call(host, 10, false)
        assertNull(host.interceptListener)
    }

    @Test
    fun errorCounterAndDetailsViews() {
        val root = FrameLayout(context)
        val view = y8.g_2(root)
        fun counter() = (view.d!!.getChildAt(0) as TextView)
        // Case 14 shows the error count alone, and shows errors/warnings, as in 2/1, once there
        // are warnings.
        call(view, 14, y8.h_2(false, 2, 0, "errors", "warnings"))
        assertEquals("2", counter().text.toString())
        val container = view.d
        call(view, 14, y8.h_2(false, 2, 1, "errors", "warnings"))
        // Same layout: the container is reused and only the text changes.
        assertSame(container, view.d)
        assertEquals("2/1", counter().text.toString())

        // Tapping the counter replaces it with the details view, which joins the errors and
        // warnings with a blank line.
        counter().performClick()
        assertEquals(null, view.d)
        assertEquals("errors\n\nwarnings", view.f!!.d.text.toString())
        // Zero errors and zero warnings remove both views from the root.
        call(view, 14, y8.h_2(false, 0, 0, "", ""))
        assertNull(view.d)
        assertNull(view.f)
        assertEquals(0, root.childCount)
    }

    @Test
    fun errorMonitorResubscribes() {
        val collectors = y8.e_2()
        val seen = ArrayList<Any?>()
        val holder = y8.i_2(y8.i_2.Monitor(collectors) { errors, _ -> seen.add(errors) })
        // Case 15 subscribes under the new tag and drops the old subscription, so the first
        // collector's list is empty and the callback has run twice.
        call(holder, 15, q8.h_2("tag", null))
        val first = collectors.a("tag", null)
        call(holder, 15, q8.h_2("other", null))
        assertTrue(first.a.isEmpty())
        assertEquals(2, seen.size)
    }

    @Test
    fun textRendering() {
        val owner = kotlin.jvm.internal.TypeReferenceText("Map")
        val projections = listOf(lb.TypeProjection(null, null), lb.TypeProjection(KVariance.IN, kotlin.jvm.internal.TypeReferenceText("String")), lb.TypeProjection(KVariance.OUT, "X"))
        // Case 21 renders a projection with no variance as a star, and otherwise as the variance
        // followed by the type.
        assertEquals(listOf("*", "in String", "out X"), projections.map { call(owner, 21, it) })

        val collection = object : AbstractCollection<Any?>() {
            override val size = 0
            override fun iterator() = emptyList<Any?>().iterator()
        }
        // Case 19 renders the value as (this Collection) when it is the collection itself.
        assertEquals("(this Collection)", call(collection, 19, collection))
        // Case 23 takes the inclusive range 1..2 of abcd, which gives bc.
        assertEquals("bc", call("abcd", 23, 1..2))

        val copy: (Throwable) -> Throwable = { IllegalStateException(it.message) }
        val original = IOException("same")
        // Case 25 returns the copy only when its message matches the original's and making it does
        // not throw.
        assertEquals("same", (call(copy, 25, original) as Throwable).message)
        assertNull(call({ _: Throwable -> IOException("other") }, 25, original))
        assertNull(call({ _: Throwable -> throw IllegalStateException() }, 25, original))
    }

    @Test
    fun polymorphicDescriptor() {
        val polymorphic = xb.f_2(kotlin.jvm.internal.ClassReference(String::class.java), listOf())
        // Case 28 adds the type and value elements that the rendered descriptor shows.
        val descriptor = wa.SerialDescriptors.buildSerialDescriptor("kotlinx.serialization.Polymorphic", yb.k_2.a, emptyArray()) { call(polymorphic, 28, it) }
        assertEquals("kotlinx.serialization.Polymorphic(type: kotlin.String, value: kotlinx.serialization.Polymorphic<String>)", "$descriptor")
        val builder = yb.a_2("contextual").apply { b = listOf(Deprecated("x")) }
        // Case 27 empties the builder's annotation list.
        call(xb.a_2(null), 27, builder)
        assertTrue(builder.b.isEmpty())
    }

    @Test
    fun rawJsonQueryAndOtherCases() {
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE raw_json (raw_json_id TEXT, raw_json_data TEXT)")
        for (id in listOf("a", "o'k", "z")) db.execSQL("INSERT INTO raw_json VALUES (?, ?)", arrayOf(id, "{}"))
        // Case 18 selects the rows whose id is in the set, and the id with a quote still matches.
        val cursor = call(setOf("a", "o'k"), 18, ja.b_2(db)) as android.database.Cursor
        assertEquals(setOf("a", "o'k"), generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toSet())

        val parent = FrameLayout(context).apply { addView(TextView(context)) }
        // Case 1 returns a three-element list for this entry.
        assertEquals(3, (call(listOf("x"), 1, mapOf("k" to parent).entries.first()) as List<*>).size)
        // Case 24 resumes the continuation, which lets runBlocking return.
        runBlocking { suspendCancellableCoroutine<Unit> { c -> call(c, 24, null) } }
    }
}
