/*
 * Shows and edits the ingredient list stored in one recipe. onCreate installs an adapter over an
 * empty list, then runs RecipeAssigner and IngredientListLoader in one coroutine. onIngredient and
 * onClick never touch the adapter. They build a new list from the recipe's ingredients and hand it
 * to IngredientListUpdater, which saves it and reloads, so a change appears only after that round
 * trip.
 */
package com.example.kitchen.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ClickListener
import adapters.IngredientAdapter
import app.kitchen.databinding.ActivityIngridientListBinding
import app.kitchen.ui.AddIngredientDialogFragment
import app.kitchen.ui.IngredientCallback
import app.kitchen.ui.IngredientDatabaseGetter
import app.kitchen.ui.IngredientListLoader
import app.kitchen.ui.IngredientListUpdater
import app.kitchen.ui.RecipeAssigner
import com.example.kitchen.models.AdSettingsManager
import com.example.kitchen.utils.AppDatabase
import com.example.kitchen.utils.Ingridient
import com.example.kitchen.utils.Recipe
import com.example.kitchen.utils.RecipeDao
import helpers.AppHelpers
import kotlinx.coroutines.launch

/**
 * The standing ingredient list, kept in the history recipe (id 0): every add, edit and delete is
 * saved at once and the list reloaded.
 */
class IngridientListActivity : AppCompatActivity(), IngredientCallback, ClickListener {
    val tag = "Scale_IngridientListActivity"

    private lateinit var views: ActivityIngridientListBinding
    lateinit var adapter: IngredientAdapter

    /** The history recipe as last read from the database. */
    var recipe: Recipe? = null

    val databaseLazy: Lazy<AppDatabase> = lazy { IngredientDatabaseGetter(this, 0)() as AppDatabase }
    val recipeDaoLazy: Lazy<RecipeDao> = lazy { IngredientDatabaseGetter(this, 1)() as RecipeDao }
    val scope get() = lifecycleScope

    val adSettings = AdSettingsManager.getSettings()

    /**
     * Gives other code read access to the private views binding.
     */
    fun binding() = views

    /**
     * Throws NullPointerException while recipe is null, so the add and delete handlers work only
     * once recipe has been set.
     */
    fun currentRecipe() = recipe!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        views = ActivityIngridientListBinding.inflate(layoutInflater)
        setContentView(views.root)

        adapter = IngredientAdapter(ArrayList(), true, this, supportFragmentManager)
        views.ingredientsList.layoutManager = LinearLayoutManager(this)
        views.ingredientsList.adapter = adapter
        views.addButton.setOnClickListener {
            AddIngredientDialogFragment().show(supportFragmentManager, "AddIngredientDialogFragment")
        }

        // IngredientListLoader runs only after assign returns, inside the same coroutine.
        scope.launch {
            RecipeAssigner(this@IngridientListActivity).assign()
            IngredientListLoader(this@IngridientListActivity).load()
        }

        AppHelpers.showFirstLaunchAlert(this, tag, adSettings, 3)
    }

    /** From the ingredient dialog: an edited ingredient (same id) takes its old place, a new one is added. */
    override fun onIngredient(ingredient: Ingridient) {
        // orEmpty treats null ingredients as empty, so the first ingredient of an empty recipe
        // gives a list of one. With ids [3, 5], an ingredient with id 5 replaces the second entry,
        // and id 8 gives [3, 5, 8].
        val list = currentRecipe().ingredients.orEmpty().toMutableList()
        val index = list.indexOfFirst { it.id == ingredient.id }
        if (index >= 0) list[index] = ingredient else list.add(ingredient)
        scope.launch { IngredientListUpdater(this@IngridientListActivity, list).update() }
    }

    /** A row's delete button. */
    override fun onClick(ingridient: Ingridient) {
        // Removes every entry with the clicked id, not just one: clicking id 2 in [2, 6, 2] leaves
        // [6].
        val list = currentRecipe().ingredients.orEmpty().filter { it.id != ingridient.id }.toMutableList()
        scope.launch { IngredientListUpdater(this@IngridientListActivity, list).update() }
    }
}
