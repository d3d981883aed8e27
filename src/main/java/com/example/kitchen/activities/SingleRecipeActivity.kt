/*
 * Shows one recipe. The ingredient adapter is built along with the activity, and onCreate launches
 * SingleRecipeBinder with the id from the intent.
 */
package com.example.kitchen.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ClickListener
import adapters.IngredientAdapter
import app.kitchen.ui.SingleRecipeBinder
import com.example.kitchen.models.AdSettingsManager
import com.example.kitchen.utils.AppDatabase
import databinding.ActivitySingleRecipeBinding
import kotlinx.coroutines.launch

/** One recipe, read-only, by its id in the RECIPE_ID extra; delete and edit buttons. */
class SingleRecipeActivity : AppCompatActivity() {
    val logTag = "Scale_SingleRecipeActivity"

    val adSettings = AdSettingsManager.getSettings()

    val scope = lifecycleScope

    /**
     * Lazy, so getDatabase runs only when first read, not while the activity is being constructed.
     */
    val recipeDatabase by lazy { AppDatabase.getDatabase(this) }

    // Read-only rows: no edit or delete controls, so the listener is never called.
    val ingredientsAdapter = IngredientAdapter(ArrayList(), false, ClickListener { }, null)

    lateinit var binding: ActivitySingleRecipeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySingleRecipeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ingredientsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.ingredientsRecyclerView.adapter = ingredientsAdapter
        // A missing extra gives 0, and the binder receives that as the id.
        val recipeId = intent.getIntExtra("RECIPE_ID", 0)
        // Runs in the lifecycle scope, so binding is cancelled if the activity is destroyed first.
        scope.launch { SingleRecipeBinder(this@SingleRecipeActivity, recipeId).bind() }
    }
}
