/*
 * Loads every recipe through the activity's recipe DAO and shows the empty view when there are
 * none. When there are recipes and the ad settings allow it, it adds a full-width list banner. The
 * list then goes to RecipeListUpdater on the main dispatcher.
 */
package app.kitchen.ui

import android.view.View
import com.example.kitchen.activities.MyRecipesActivity
import helpers.AppHelpers.createBanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadRecipesCoroutine(
private val activity: MyRecipesActivity
) {
    suspend fun run() {
            val recipeDao = activity.recipeDao.value
            val recipes = recipeDao.getAllRecipes(0)
            if (recipes.isEmpty()) {
                activity.binding.emptyView.visibility = View.VISIBLE
            } else {
                activity.binding.emptyView.visibility = View.GONE
                activity.adSettings?.let {
                    // Both flags must be exactly true; null settings or null flags skip the
                    // banner.
                    if(it.showAds == true) {
                        if(it.listBanner == true) {
                            activity.binding.bannerContainer.visibility = View.VISIBLE
                            // Banner width in dp
                            val screenWidth = activity.resources.displayMetrics.widthPixels
                            // Pixels are divided by density to get dp, so 1080 px at density 3.0
                            // gives 360.
                            val width = (screenWidth / activity.resources.displayMetrics.density).toInt()

                            val bannerView = createBanner(activity,width, "banner_my_recipes_activity")
                            activity.binding.bannerContainer.addView(bannerView)
                        }
                    }
                }
            }
            // Adapter updates run on Main whatever dispatcher the caller used.
            withContext(Dispatchers.Main) {
                RecipeListUpdater(activity, recipes).update()
            }
    }

}
