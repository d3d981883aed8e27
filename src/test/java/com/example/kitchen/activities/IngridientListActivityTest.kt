/*
 * Tests the ingredient list screen, which shows and edits the ingredients kept in the history
 * recipe; these tests reach it both as HISTORY_RECIPE_ID and as id 0. Each test opens the
 * activity, drives its add, edit and delete buttons through the shared dialog step, and checks
 * both the rows on screen and what the dao stored. Reopening the screen shows whether a change
 * survived. The last test covers the banner and the first-launch alert under given ad settings.
 */
package com.example.kitchen.activities

import android.view.View
import com.example.kitchen.models.AdSettings
import com.example.kitchen.models.AdSettingsManager
import com.example.kitchen.utils.Ingridient
import com.example.kitchen.utils.Recipe
import com.example.kitchen.utils.TypesIngridients
import kitchen.digital.weight.scales.helper.recipebook.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

class IngridientListActivityTest : EditorTestBase() {
    /** Opens the screen and waits for the list of recipe 0 to show. */
    private fun open(): IngridientListActivity {
        val activity = Robolectric.buildActivity(IngridientListActivity::class.java).setup().get()
        // The load counts as done either way: the empty view shows or the adapter has rows.
        waitFor { activity.binding().emptyView.visibility == View.VISIBLE || activity.adapter.itemCount > 0 }
        return activity
    }

    private fun names(activity: IngridientListActivity) =
        rows(activity.binding().ingredientsList).map { text(it, R.id.tv_single_recipe_ingrid1_name) }

    /**
     * The !! operators fail the test when the history recipe or its list is missing.
     */
    private fun saved() = runBlocking { dao.getRecipeById(Recipe.HISTORY_RECIPE_ID)!!.ingredients!! }

    @Test
    fun listStartsEmptyOnANewDatabase() {
        val activity = open()
        assertEquals(View.VISIBLE, activity.binding().emptyView.visibility)
        assertEquals(emptyList<String>(), names(activity))
        // A recipe 0 without a list shows as empty too.
        runBlocking { dao.updateRecipe(dao.getRecipeById(0)!!.copy(ingredients = null)) }
        assertEquals(View.VISIBLE, open().binding().emptyView.visibility)
    }

    @Test
    fun addedIngredientIsStoredInRecipe0AndShownOnReopening() {
        var activity = open()
        activity.binding().addButton.performClick()
        fillIngredientDialog(activity, "Milk", "ml", "500", "")
        // The database write and the adapter update finish separately, so the test waits for both.
        waitFor { saved().isNotEmpty() && activity.adapter.itemCount == 1 }
        assertEquals(View.GONE, activity.binding().emptyView.visibility)
        activity = open()
        assertEquals(listOf("Milk"), names(activity))
        // The id is read back from storage, so the check does not depend on how the screen picks
        // new ids. The blank price is stored as null and the "ml" label as TypesIngridients.ML.
        assertEquals(Ingridient(saved()[0].id, "Milk", TypesIngridients.ML, 500f, null), saved()[0])
    }

    @Test
    fun editKeepsTheIdAndDeleteRemovesAtOnce() {
        runBlocking {
            val history = dao.getRecipeById(0)!!
            // Seeds ids 3 and 4 so the edit can show the id is kept rather than renumbered.
            dao.updateRecipe(history.copy(ingredients = listOf(Ingridient(3, "Egg", TypesIngridients.PIECE, 2f, null), Ingridient(4, "Salt", TypesIngridients.GR, 5f, null))))
        }
        var activity = open()
        rows(activity.binding().ingredientsList)[0].findViewById<View>(R.id.obtn_edit_ingridient).performClick()
        fillIngredientDialog(activity, "Eggs", "pcs", "6", "")
        waitFor { saved()[0].name == "Eggs" && names(activity)[0] == "Eggs" }
        // The edit of row 0 leaves both ids in place and in the same order.
        assertEquals(listOf(3, 4), saved().map { it.id })
        rows(activity.binding().ingredientsList)[1].findViewById<View>(R.id.obtn_delete_ingridient).performClick()
        // Delete asks for no confirmation: the row and the stored entry go together.
        waitFor { saved().size == 1 && activity.adapter.itemCount == 1 }
        activity = open()
        assertEquals(listOf("Eggs"), names(activity))
        assertEquals(listOf(Ingridient(3, "Eggs", TypesIngridients.PIECE, 6f, null)), saved())
    }

    @Test
    fun bannerAndFirstLaunchAlertFollowTheSettings() {
        runBlocking {
            dao.updateRecipe(dao.getRecipeById(0)!!.copy(ingredients = listOf(Ingridient(3, "Egg", TypesIngridients.PIECE, 2f, null))))
        }
        AdSettingsManager.initialize(AdSettings(showAds = true, listBanner = true, listBannerRect = true, afterAlertInter = true))
        lateinit var activity: IngridientListActivity
        // The screen opens inside bannerErrors so that its banner listener's errors are recorded.
        val heard = bannerErrors { activity = open() }
        with(activity.binding().bannerContainer) {
            assertEquals(View.VISIBLE, visibility)
            assertNoFillBanner(getChildAt(0), "banner_ingridient_list", heard)
        }
        // The latest dialog right after opening is taken as the first-launch alert.
        val alert = ShadowDialog.getLatestDialog()
        assertEquals(true, alert.isShowing)
        alert.dismiss()
        activity.binding().addButton.performClick()
        fillIngredientDialog(activity, "Salt", "g", "5", "")
        waitFor { activity.adapter.itemCount == 2 }
        // Adding a row must not add a second banner to the container.
        assertEquals(1, activity.binding().bannerContainer.childCount)
        val latest = ShadowDialog.getLatestDialog()
        activity = open()
        // Reopening shows no new dialog: the latest one is still the one from before, so the alert
        // appears only once.
        assertEquals(latest, ShadowDialog.getLatestDialog())
        AdSettingsManager.initialize(AdSettings(showAds = true, listBanner = false))
        // With listBanner off, the container gets no child at all.
        assertNull(open().binding().bannerContainer.getChildAt(0))
    }
}
