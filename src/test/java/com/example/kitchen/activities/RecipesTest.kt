package com.example.kitchen.activities

import android.app.Application
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.example.kitchen.activities.Screens.opened
import com.example.kitchen.activities.Screens.texts
import com.example.kitchen.activities.Screens.waitFor
import com.example.kitchen.utils.AppDatabase
import com.example.kitchen.utils.Ingridient
import com.example.kitchen.utils.Recipe
import com.example.kitchen.utils.TypesIngridients
import kitchen.digital.weight.scales.helper.recipebook.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecipesTest {
    private val dao get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).recipeDao()
    private val soup = Recipe(
        null, "Soup", 90, 4,
        listOf(Ingridient(1, "Carrot", TypesIngridients.GR, 2f, 3f), Ingridient(2, "Salt", TypesIngridients.GR, 4f, 1.5f)),
        "Boil"
    )

    @Before
    fun setUp() = Screens.startApp()

    @After
    fun closeDatabase() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    private fun openList(): MyRecipesActivity =
        Robolectric.buildActivity(MyRecipesActivity::class.java).setup().get()

    private fun rows(list: MyRecipesActivity): List<List<String>> {
        val recycler = list.binding.recipesRecyclerView
        return (0 until recycler.childCount).map { texts(recycler.getChildAt(it)) }
    }

    private fun openSoup(): SingleRecipeActivity {
        runBlocking { dao.insertRecipe(soup) }
        val list = openList()
        waitFor { list.binding.recipesRecyclerView.childCount == 1 }
        list.binding.recipesRecyclerView.getChildAt(0).performClick()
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
            dao.insertRecipe(Recipe(null, "Tea", null, null, emptyList(), null))
        }
        val list = openList()
        waitFor { list.binding.recipesRecyclerView.childCount == 2 }
        assertEquals(listOf(listOf("Soup", "01:30", "4", "12.0", "Boil"), listOf("Tea")), rows(list))
        assertEquals(View.GONE, list.binding.emptyView.visibility)
    }

    @Test
    fun tapShowsTheRecipe() {
        val single = openSoup()
        assertEquals(
            listOf("Soup", "Persons:", "4", "Price:", "12.0", "Time:", "01:30", "Instructions", "Boil"),
            texts(single.binding.root).take(9)
        )
    }

    @Test
    fun deleteAsksFirstAndOnYesRemovesTheRecipeAndReturnsToTheList() {
        val single = openSoup()
        single.binding.firstActionButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { true }
        assertNotNull(runBlocking { dao.getRecipeById(1) })
        assertFalse(single.isFinishing)

        single.binding.firstActionButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { single.isFinishing }
        assertEquals(null, runBlocking { dao.getRecipeById(1) })
        val list = opened(single, MyRecipesActivity::class.java)
        waitFor { list.binding.emptyView.visibility == View.VISIBLE }
    }

    @Test
    fun editOpensTheEditorWithTheRecipe() {
        val single = openSoup()
        single.binding.secondActionButton.performClick()
        assertEquals(1, shadowOf(single).nextStartedActivity.getIntExtra("RECIPE_TO_EDIT", 0))
    }
}
