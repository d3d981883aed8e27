/*
 * Gives the Robolectric test classes their shared steps: a dao over the app's database singleton,
 * a loop that drives the main looper until a condition holds, row and view lookups, filling the
 * ingredient dialog, and recorders for interstitial requests and banner errors. The database, the
 * AdsRegistry manager and the ad settings live for the whole process, so closeDatabase runs after
 * each test to close and drop the database instance, put back any manager that recordInterstitials
 * replaced and reset the settings. Most steps call waitFor after a click, because the screens do
 * their reads and writes off the main thread.
 */
package com.example.kitchen.activities

import ads.AdType
import ads.AdsInitializer
import ads.InterstitialCallback
import android.app.Activity
import android.os.Looper
import callbacks.InitCallback
import core.AdsRegistry
import events.EventHub
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.example.kitchen.models.AdSettings
import com.example.kitchen.models.AdSettingsManager
import com.example.kitchen.utils.AppDatabase
import kitchen.digital.weight.scales.helper.recipebook.R
import app.ads.PlacedAdRevenueListenerAlt
import com.velvovik.internal.impl.BannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.mockito.Mockito
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared set-up and steps of the editor and ingredient-list tests. */
@RunWith(RobolectricTestRunner::class)
abstract class EditorTestBase {
    /**
     * A getter rather than a stored value: each read asks getDatabase again, so it never keeps the
     * instance that closeDatabase closes.
     */
    val dao get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).recipeDao()

    /**
     * The manager that was in AdsRegistry before recordInterstitials swapped it in. It stays null
     * when no test swapped it, and closeDatabase then leaves the registry alone.
     */
    private var sdkManager: AdsInitializer? = null

    /** Puts in an ad SDK manager that records each interstitial asked for and has none to show. */
    fun recordInterstitials(): List<InterstitialCallback?> {
        // Each showInterstitial call appends its callback here. The caller keeps this same list,
        // so it also sees calls made after this method returns.
        val shows = ArrayList<InterstitialCallback?>()
        sdkManager = AdsRegistry.manager
        // Every ad type reads as enabled. The callback is only stored and is never invoked here.
        AdsRegistry.manager = object : AdsInitializer {
            override fun isEnabled(type: AdType) = true
            override fun getManagerId() = "test"
            override fun addCompleteListener(listener: InitCallback?) {}
            override fun getLoadTracker() = EventHub(18)
            override fun showInterstitial(activity: Activity, callback: InterstitialCallback?) {
                shows += callback
            }
        }
        return shows
    }

    @After
    fun closeDatabase() {
        // JUnit builds a new instance of the test class for each test, so this only puts back a
        // manager that was swapped during the current test.
        sdkManager?.let { AdsRegistry.manager = it }
        // Closing the database and nulling the singleton keeps the next test from reaching a
        // closed instance through INSTANCE.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        // Resets the process-wide ad settings to a plain AdSettings(), undoing whatever a test set
        // with initialize.
        AdSettingsManager.initialize(AdSettings())
    }

    /** Runs the main looper until the condition holds: the screens read and write on IO threads. */
    fun waitFor(condition: () -> Boolean) {
        // The order inside the loop is idle, check, then the deadline. The condition is therefore
        // always checked at least once, and waitFor { true } simply drains the main looper once.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Runs the tasks that the IO threads posted to the main looper. Under Robolectric's
            // paused looper these tasks do not run on their own.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            // Sleeping gives the background threads time to finish. A false condition is polled
            // about every 10 ms until the 10-second deadline throws.
            Thread.sleep(10)
        }
    }

    fun rows(list: RecyclerView): List<View> {
        // Measures the list 1080 px wide (exact) with no limit on height, then lays it out 5000 px
        // tall so the RecyclerView binds its rows. Only rows that fit in that height become
        // children, and they are returned in child order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Runs the screen with each placement's banner listener recorded: the errors heard, by placement. */
    fun bannerErrors(block: () -> Unit): Map<Any?, List<String>> {
        // Errors are keyed by the second constructor argument of each listener, which the
        // assertions compare with a placement name. Each list keeps its errors in the order they
        // arrived.
        val heard = HashMap<Any?, MutableList<String>>()
        // While the use block is open, every PlacedAdRevenueListenerAlt that is constructed is a
        // mock whose onAdError appends its message under its placement. The waitFor { true }
        // drains the looper once more before the scope closes, so errors posted late are still
        // recorded.
        Mockito.mockConstruction(PlacedAdRevenueListenerAlt::class.java) { mock, context ->
            Mockito.doAnswer { heard.getOrPut(context.arguments()[1]) { ArrayList() } += it.getArgument<String>(0) }
                .`when`(mock).onAdError(Mockito.anyString())
        }.use { block(); waitFor { true } }
        return heard
    }

    /** The banner is the ad SDK's view for the placement, left empty after the network's no-fill. */
    fun assertNoFillBanner(banner: View, placement: String, heard: Map<Any?, List<String>>) {
        // An empty BannerView that has not been destroyed is how a no-fill looks here.
        assertTrue(banner is BannerView && banner.childCount == 0 && !banner.destroyed)
        assertEquals(placement, banner.tag)
        // Takes the latest error for the placement. If none was heard, heard[placement] is null
        // and the assertion fails.
        assertEquals("No Fill", heard[placement]?.last())
    }

    fun text(view: View, id: Int) = view.findViewById<android.widget.TextView>(id).text.toString()

    /** Fills the open ingredient dialog (the unit by its label) and clicks its save button. */
    fun fillIngredientDialog(activity: AppCompatActivity, name: String, unit: String, quantity: String, price: String) {
        // The dialog is shown through a fragment transaction run on the looper, so this waits
        // until a dialog fragment has created its view.
        waitFor { activity.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        // Takes the last dialog fragment in the manager, which is the one just opened when several
        // exist.
        val view = activity.supportFragmentManager.fragments.last { it is DialogFragment }.requireView()
        view.findViewById<EditText>(R.id.et_recipe_title).setText(name)
        view.findViewById<EditText>(R.id.et_recipe_weight).setText(quantity)
        view.findViewById<EditText>(R.id.et_add_price).setText(price)
        val spinner = view.findViewById<android.widget.Spinner>(R.id.spinner)
        // Selects the first spinner entry equal to the label. If no entry matches, first throws
        // NoSuchElementException.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == unit })
        view.findViewById<View>(R.id.btn_save_ingrid).performClick()
        // Runs the work the save click posted. The database write may still finish later, which is
        // why callers then wait on saved data.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Searches depth-first, checking the root before its children in order, and returns the first
     * view of the type or null.
     */
    fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }
}
