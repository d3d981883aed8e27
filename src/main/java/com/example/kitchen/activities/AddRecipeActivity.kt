/*
 * Runs the recipe form. onCreate builds the views, ties the adapter to the ingredients field,
 * launches the load when editing, and gives each control a listener object that receives this
 * activity. The ingredient dialog and the rows' delete buttons report back through onIngredient
 * and onClick, which only change ingredients in memory and pass it to the adapter again.
 */
package com.example.kitchen.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ClickListener
import adapters.IngredientAdapter
import app.kitchen.databinding.ActivityAddRecipeBinding
import app.kitchen.ui.AddRecipeClickListener
import app.kitchen.ui.AddRecipeDatabaseProvider
import app.kitchen.ui.EditRecipeFormLoader
import app.kitchen.ui.IngredientCallback
import app.kitchen.ui.KeyboardLayoutListener
import app.kitchen.ui.SaveRecipeClickListener
import com.example.kitchen.models.AdSettingsManager
import com.example.kitchen.utils.AppDatabase
import com.example.kitchen.utils.Ingridient
import com.example.kitchen.utils.RecipeDao
import helpers.AppHelpers
import kotlinx.coroutines.launch

/**
 * The recipe form: a new recipe, or the one whose id comes in RECIPE_TO_EDIT. It hosts the
 * ingredient dialog and the rows' delete buttons.
 */
class AddRecipeActivity : AppCompatActivity(), IngredientCallback, ClickListener {
    val tag = "Scale_AddRecipeActivity"

    lateinit var binding: ActivityAddRecipeBinding
    lateinit var ingredientsAdapter: IngredientAdapter

    /** The recipe's ingredients, shown by ingredientsAdapter and saved with the recipe. */
    val ingredients = ArrayList<Ingridient>()

    /**
     * Lazy, so each provider runs only on first read, and the two providers differ only by their
     * number. The cast throws ClassCastException if the result is not of the expected type.
     */
    val database: Lazy<AppDatabase> = lazy { AddRecipeDatabaseProvider(this, 0)() as AppDatabase }
    val recipeDaoLazy: Lazy<RecipeDao> = lazy { AddRecipeDatabaseProvider(this, 1)() as RecipeDao }
    /**
     * Reading this opens the database if no earlier read has.
     */
    val recipeDatabase: AppDatabase get() = database.value
    val scope get() = lifecycleScope

    val adSettings = AdSettingsManager.getSettings()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so a read before this line throws
        // UninitializedPropertyAccessException; it is set before any listener receives this
        // activity.
        binding = ActivityAddRecipeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The adapter gets the same list object that this activity edits.
        ingredientsAdapter = IngredientAdapter(ingredients, true, this, supportFragmentManager)
        binding.ingredientsList.layoutManager = LinearLayoutManager(this)
        binding.ingredientsList.adapter = ingredientsAdapter

        // 0 means a new recipe; another id is the recipe to edit, saved back under that id.
        val recipeId = intent.getIntExtra("RECIPE_TO_EDIT", 0)
        if (recipeId != 0) {
            scope.launch { EditRecipeFormLoader(this@AddRecipeActivity, recipeId).load() }
        }

        binding.timeText.setOnClickListener(AddRecipeClickListener(this, 0))
        binding.personsText.setOnClickListener(AddRecipeClickListener(this, 1))
        binding.addIngredientButton.setOnClickListener(AddRecipeClickListener(this, 2))
        binding.saveButton.setOnClickListener(SaveRecipeClickListener(this, recipeId, 0))
        // Runs on every layout pass of the whole screen, not once.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(this, 0))

        AppHelpers.showFirstLaunchAlert(this, tag, adSettings, 1)
    }

    /** From the ingredient dialog: an edited ingredient (same id) takes its old place, a new one is added. */
    override fun onIngredient(ingredient: Ingridient) {
        // Example: with ids [4, 7], an ingredient with id 7 replaces the second entry, and id 9 is
        // appended to give [4, 7, 9]. A new ingredient must carry an id not yet in the list, or it
        // overwrites that entry.
        val index = ingredients.indexOfFirst { it.id == ingredient.id }
        if (index >= 0) ingredients[index] = ingredient else ingredients.add(ingredient)
        ingredientsAdapter.setItems(ingredients)
    }

    /** A row's delete button. */
    override fun onClick(ingridient: Ingridient) {
        // remove matches by equals and drops only the first equal entry; an ingredient not in the
        // list leaves it unchanged.
        ingredients.remove(ingridient)
        ingredientsAdapter.setItems(ingredients)
    }
}
