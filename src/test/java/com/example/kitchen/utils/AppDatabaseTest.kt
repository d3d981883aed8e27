/*
 * Tests the recipe dao on the app's database. A new database holds the history recipe with an
 * empty list, an insert returns the new row id and reads back equal, and update and delete act on
 * the row with the given id. The database singleton is closed and dropped after each test, so each
 * test starts from its own new database.
 */
package com.example.kitchen.utils

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val dao get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).recipeDao()

    @After
    fun closeDatabase() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    /**
     * The second ingredient has a null name and a null quantity, so the test also checks that
     * nulls survive the round trip.
     */
    private val soup = Recipe(
        null, "Soup", 45, 4,
        listOf(Ingridient(7, "Carrot", TypesIngridients.GR, 250f, 1.5f), Ingridient(8, null, TypesIngridients.CUP, null, null)),
        "Boil"
    )

    @Test
    fun newDatabaseHoldsTheHistoryRecipe() = runBlocking {
        val history = dao.getRecipeById(Recipe.HISTORY_RECIPE_ID)
        assertNotNull(history)
        assertEquals(emptyList<Ingridient>(), history!!.ingredients)
        // getAllRecipes leaves out the recipe with the id it is given, so passing the history id
        // lists nothing on a new database.
        assertEquals(emptyList<Recipe>(), dao.getAllRecipes(Recipe.HISTORY_RECIPE_ID))
    }

    @Test
    fun insertedRecipeComesBackFieldForField() = runBlocking {
        val id = dao.insertRecipe(soup)
        // The first insert into a new database gets id 1 and the second gets id 2.
        assertEquals(1L, id)
        assertEquals(soup.copy(id = 1), dao.getRecipeById(1))
        assertEquals(2L, dao.insertRecipe(soup.copy(title = "Stew", instructions = null)))
        // Only two recipes were inserted, so id 3 finds nothing.
        assertNull(dao.getRecipeById(3))
    }

    @Test
    fun updateReplacesAndDeleteRemoves() = runBlocking {
        dao.insertRecipe(soup)
        dao.insertRecipe(soup.copy(title = "Stew"))
        val edited = soup.copy(id = 1, title = "Tomato soup", ingredients = emptyList(), timeInMinutes = null)
        dao.updateRecipe(edited)
        assertEquals(edited, dao.getRecipeById(1))
        dao.deleteRecipe(edited)
        assertNull(dao.getRecipeById(1))
        // getAllRecipes(1) leaves out id 1, which is already gone, and lists the history recipe
        // before Stew.
        assertEquals(listOf("history", "Stew"), dao.getAllRecipes(1).map { it.title })
    }
}
