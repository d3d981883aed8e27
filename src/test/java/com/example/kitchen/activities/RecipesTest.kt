/*
 * Tests the recipe list, the single recipe screen and the step into the editor, reaching them from
 * the main menu the way a user would. Recipes go straight in through the dao. The screens are then
 * opened by clicks, and Screens.opened builds each next activity from the intent the previous one
 * started. The first recipe inserted into a new database gets id 1, which the delete steps rely
 * on.
 */
package com.example.kitchen.activities

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.example.kitchen.activities.Screens.opened
import com.example.kitchen.activities.Screens.texts
import com.example.kitchen.models.AdSettings
import com.example.kitchen.models.AdSettingsManager
import com.example.kitchen.utils.Ingridient
import com.example.kitchen.utils.Recipe
import com.example.kitchen.utils.TypesIngridients
import kitchen.digital.weight.scales.helper.recipebook.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class RecipesTest : EditorTestBase() {
    /**
     * The expected cost is each quantity times its price: carrot 2 × 3 = 6, salt 4 × 1.5 = 6, and
     * water has no price, giving 12.0. The 90 minutes show as 01:30.
     */
    private val soup = Recipe(
        null, "Soup", 90, 4,
        listOf(Ingridient(1, "Carrot", TypesIngridients.GR, 2f, 3f), Ingridient(2, "Salt", TypesIngridients.GR, 4f, 1.5f),
            Ingridient(3, "Water", TypesIngridients.ML, 1f, null)),
        "Boil"
    )

    /**
     * A recipe with only a title, used for rows and fields that must stay hidden when empty.
     */
    private val tea = Recipe(null, "Tea", null, null, emptyList(), null)

    /**
     * Each call opens a new menu and list, so the list sees recipes inserted before the call.
     */
    private fun openList() = Screens.fromMenu(R.id.btn_main_my_recipes, MyRecipesActivity::class.java).get()

    private fun openSoup(): SingleRecipeActivity {
        runBlocking { dao.insertRecipe(soup) }
        val list = openList()
        // The history recipe is not listed, so a single row means the soup has loaded.
        waitFor { list.binding.recipesRecyclerView.adapter!!.itemCount == 1 }
        rows(list.binding.recipesRecyclerView)[0].performClick()
        val single = opened(list, SingleRecipeActivity::class.java)
        waitFor { single.binding.title.text == "Soup" }
        return single
    }

    @Test
    fun listShowsTheSavedRecipesButTheHistoryOneWithTheirCost() {
        val empty = openList()
        waitFor { empty.binding.emptyView.visibility == View.VISIBLE }
        runBlocking {
            dao.insertRecipe(soup)
            dao.insertRecipe(tea)
        }
        val list = openList()
        waitFor { list.binding.recipesRecyclerView.adapter!!.itemCount == 2 }
        // Each row gives its visible texts in order: title, time as hh:mm, persons, cost and
        // instructions. The tea row shows only its title because its other views are not visible.
        assertEquals(
            listOf(listOf("Soup", "01:30", "4", "12.0", "Boil"), listOf("Tea")),
            rows(list.binding.recipesRecyclerView).map { texts(it) }
        )
        assertEquals(View.GONE, list.binding.emptyView.visibility)
        // Tea has no time, persons or cost: its icon row takes no room.
        assertEquals(View.GONE, rows(list.binding.recipesRecyclerView)[1].findViewById<View>(R.id.tv_my_recipes_r1_time).visibility)
    }

    @Test
    fun tapShowsTheRecipeAndItsBanner() {
        AdSettingsManager.initialize(AdSettings(showAds = true, singleRecipeBanner = true))
        lateinit var single: SingleRecipeActivity
        val heard = bannerErrors { single = openSoup() }
        // take(9) checks only the header part of the screen's visible text.
        assertEquals(
            listOf("Soup", "Persons:", "4", "Price:", "12.0", "Time:", "01:30", "Instructions", "Boil"),
            texts(single.binding.root).take(9)
        )
        assertEquals(listOf("Carrot", "Salt", "Water"), rows(single.binding.ingredientsRecyclerView).map { texts(it)[0] })
        assertNoFillBanner(single.binding.bannerContainer.getChildAt(0), "banner_single_recipe_activity", heard)
    }

    @Test
    fun deleteAsksFirstAndOnYesRemovesTheRecipeAndReturnsToTheList() {
        val single = openSoup()
        single.binding.firstActionButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Drains the looper once, so any delete posted by the negative answer would already have
        // run before the checks.
        waitFor { true }
        assertNotNull(runBlocking { dao.getRecipeById(1) })
        assertFalse(single.isFinishing)

        single.binding.firstActionButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // On yes the screen finishes once the delete is done.
        waitFor { single.isFinishing }
        assertEquals(null, runBlocking { dao.getRecipeById(1) })
        // After the delete the screen has started the list, which is now empty.
        val list = opened(single, MyRecipesActivity::class.java)
        waitFor { list.binding.emptyView.visibility == View.VISIBLE }
    }

    @Test
    fun editOpensTheEditorFilledIn() {
        val single = openSoup()
        single.binding.secondActionButton.performClick()
        val editor = opened(single, AddRecipeActivity::class.java)
        waitFor { editor.binding.titleInput.text.toString() == "Soup" }
        assertEquals("01:30", editor.binding.timeText.text.toString())
        // The editor holds all three of the soup's ingredients.
        assertEquals(3, editor.ingredients.size)
    }

    @Test
    fun reloadedListShowsEachRowsOwnValuesAndOneBanner() {
        AdSettingsManager.initialize(AdSettings(showAds = true, listBanner = true))
        runBlocking {
            dao.insertRecipe(soup)
            dao.insertRecipe(tea)
        }
        lateinit var screen: org.robolectric.android.controller.ActivityController<MyRecipesActivity>
        val heard = bannerErrors {
            screen = Screens.fromMenu(R.id.btn_main_my_recipes, MyRecipesActivity::class.java)
            waitFor { screen.get().binding.recipesRecyclerView.adapter!!.itemCount == 2 }
        }
        val list = screen.get().binding.recipesRecyclerView
        assertNoFillBanner(screen.get().binding.bannerContainer.getChildAt(0), "banner_my_recipes_activity", heard)
        // Lays the rows out once before the delete, so their views have already been bound with
        // the old values.
        rows(list)
        // The soup is deleted by a copy carrying id 1, the id its first insert received.
        runBlocking { dao.deleteRecipe(soup.copy(id = 1)) }
        // Pausing and resuming makes the screen reload, and the same RecyclerView is then checked.
        screen.pause().resume()
        waitFor { list.adapter!!.itemCount == 1 }
        assertEquals(listOf(listOf("Tea")), rows(list).map { texts(it) })
        // The reload keeps a single banner rather than adding another.
        assertEquals(1, screen.get().binding.bannerContainer.childCount)
    }
}
