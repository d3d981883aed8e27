/*
 * Reloads the current recipe off the main thread and then refreshes the ingredient list screen. It
 * updates the adapter contents and the empty placeholder, and it adds a newly created banner when
 * the ad settings allow one.
 */
package app.kitchen.ui

import android.view.View
import helpers.AppHelpers.createBanner
import com.example.kitchen.activities.IngridientListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IngredientListLoader (private val activity: IngridientListActivity) {

    suspend fun load() {
        // Only RecipeLoader runs on IO. The code after withContext resumes on the caller's
        // dispatcher, so load must be called from one that may touch views.
        activity.recipe = withContext(Dispatchers.IO) {
            RecipeLoader(activity).load() }
        val loaded = activity.currentRecipe().ingredients
        // A null list and an empty list both count as size 0 and take the empty branch, which
        // passes an empty list to the adapter.
        val size = if (loaded.isNullOrEmpty()) 0 else loaded.size
        if (size!=0) {
            activity.adapter.replaceIngredients(activity.currentRecipe().ingredients!!)
            activity.binding().emptyView.visibility = View.GONE
            if (activity.adSettings?.showAds == true) {
                if (activity.adSettings!!.listBanner == true) {
                    activity.binding().bannerContainer.visibility = View.VISIBLE
                    // A null width is passed when listBannerRect is true. Otherwise the width is
                    // the screen width in dp, so 1080 px at density 2.75 gives 392.
                    val screenWidthDp = if (activity.adSettings!!.listBannerRect == true)  null else {(activity.resources.displayMetrics.widthPixels/ activity.resources.displayMetrics.density).toInt()}
                    val bannerAdView = createBanner(activity, screenWidthDp, "banner_ingridient_list")
                    // Each reload (after every change) brings a new banner in place of the old one.
                    activity.binding().bannerContainer.removeAllViews()
                    activity.binding().bannerContainer.addView(bannerAdView)
                }
            }
            activity.adapter.notifyDataSetChanged()

        } else {
            activity.adapter.replaceIngredients(activity.currentRecipe().ingredients.orEmpty())
            activity.binding().emptyView.visibility = View.VISIBLE
        }
    }
}
