/*
 * Loads one recipe on Dispatchers.IO and fills SingleRecipeActivity's detail screen with it. Each
 * optional section (persons, price, time, instructions) is made visible only when it has data.
 * When persons, price and time are all hidden, their labels and values are set to GONE together.
 * The method then wires both action buttons to RecipeOptionsClickListener and adds a banner when
 * the ad settings allow it.
 */
package app.kitchen.ui

import android.text.method.ScrollingMovementMethod
import android.view.View
import com.example.kitchen.activities.SingleRecipeActivity
import helpers.AppHelpers.createBanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SingleRecipeBinder(
    private val activity: SingleRecipeActivity,
    private val recipeId: Int
) {

    suspend fun bind() {
        val recipe = withContext(Dispatchers.IO) {
            // When no recipe is found, nothing on the screen changes and no button listeners are
            // attached.
            LoadRecipeByIdCoroutine(activity, recipeId).run()
        } ?: return

        activity.binding.title.text = recipe.title
        recipe.numPersons?.let {
            activity.binding.personsText.text = it.toString()
            activity.binding.personsLabel.visibility = View.VISIBLE
            activity.binding.personsText.visibility = View.VISIBLE
        }
        recipe.ingredients?.let { ingredients ->
            var totalPrice = 0.0f
            // The total adds quantity × price for each ingredient that has both values, so 2 × 1.5
            // plus 0.5 × 4 gives 5.0; an ingredient missing either value is skipped.
            for (ingredient in ingredients) {
                if (ingredient.quantity != null && ingredient.price != null) {
                    totalPrice += ingredient.quantity!! * ingredient.price!!.toFloat()
                }
            }

            // A total of zero, for example when no ingredient has a price, leaves the price views
            // as the layout defines them.
            if (totalPrice > 0) {
                activity.binding.priceText.text = totalPrice.toString()
                activity.binding.priceText.visibility = View.VISIBLE
                activity.binding.priceLabel.visibility = View.VISIBLE
            }
        }

        recipe.timeInMinutes?.let { time ->
            if (time > 0) {
                val formattedTime = formatTime(time)
                activity.binding.timeText.text = formattedTime
                activity.binding.timeLabel.visibility = View.VISIBLE
                activity.binding.timeText.visibility = View.VISIBLE
            }
        }
        recipe.instructions?.let {
            activity.binding.instructionsText.text = it
            activity.binding.instructionsText.visibility = View.VISIBLE
            activity.binding.instructionsLabel.visibility = View.VISIBLE
        }

        recipe.ingredients?.let {
            activity.ingredientsAdapter.setItems(it)
        }

        // Hide empty sections ------------------------------------------------
        if (activity.binding.personsLabel.visibility != View.VISIBLE &&
            activity.binding.priceText.visibility != View.VISIBLE &&
            activity.binding.timeText.visibility != View.VISIBLE
        ) {
            // This runs only when none of the three summary values was shown, so the summary rows
            // take up no space at all.
            activity.binding.personsLabel.visibility = View.GONE
            activity.binding.personsText.visibility = View.GONE
            activity.binding.priceText.visibility = View.GONE
            activity.binding.priceLabel.visibility = View.GONE
            activity.binding.timeLabel.visibility = View.GONE
            activity.binding.timeText.visibility = View.GONE
        }

        // Lets long instructions scroll inside their text view.
        activity.binding.instructionsText.movementMethod = ScrollingMovementMethod()

        // Both buttons share the loaded recipe; the index tells the listener which action to run.
        activity.binding.firstActionButton.setOnClickListener(
            RecipeOptionsClickListener(activity, recipe, 0)
        )
        activity.binding.secondActionButton.setOnClickListener(
            RecipeOptionsClickListener(activity, recipe, 1)
        )

        val settings = activity.adSettings
        if (settings?.showAds == true && settings?.singleRecipeBanner == true) {
            activity.binding.bannerContainer.visibility = View.VISIBLE
            // A rectangular banner gets a null width. Otherwise the width is the screen width in
            // dp, so 1080 px at density 2.75 gives 392.
            val widthDp = if (settings?.singleRecipeBannerRect == true) {
                null
            } else {
                (activity.resources.displayMetrics.widthPixels / activity.resources.displayMetrics.density).toInt()
            }
            val banner = createBanner(activity, widthDp, "banner_single_recipe_activity")

            activity.binding.bannerContainer.addView(banner)
        }
    }
}
