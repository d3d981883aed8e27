/*
 * Lists the saved recipes. onCreate installs an empty RecipeAdapter, and each onResume clears the
 * banner container and launches LoadRecipesCoroutine, which receives this activity.
 */
package com.example.kitchen.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.RecipeAdapter
import app.kitchen.ui.LoadRecipesCoroutine
import app.kitchen.ui.MyRecipesDatabaseProvider
import com.example.kitchen.models.AdSettingsManager
import com.example.kitchen.utils.AppDatabase
import com.example.kitchen.utils.RecipeDao
import databinding.ActivityMyRecipesBinding
import kotlinx.coroutines.launch

/** My recipes: every saved recipe but the history one; a tap opens it. */
class MyRecipesActivity : AppCompatActivity() {
    val logTag = "Scale_MyRecipesActivity"

    val adSettings = AdSettingsManager.getSettings()

    /**
     * Both are lazy, so the provider runs only on first use. The cast throws ClassCastException if
     * the result is of another type.
     */
    val database = lazy { MyRecipesDatabaseProvider(this, 0)() as AppDatabase }
    val recipeDao = lazy { MyRecipesDatabaseProvider(this, 1)() as RecipeDao }

    lateinit var binding: ActivityMyRecipesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyRecipesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recipesRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.recipesRecyclerView.adapter = RecipeAdapter(ArrayList())
    }

    /** The list is read again on every return, after a recipe was saved or deleted elsewhere. */
    override fun onResume() {
        super.onResume()
        // The load adds a fresh banner.
        binding.bannerContainer.removeAllViews()
        // Runs in the lifecycle scope, so a load still running is cancelled when the activity is
        // destroyed; each resume starts a new load.
        lifecycleScope.launch { LoadRecipesCoroutine(this@MyRecipesActivity).run() }
    }
}
