/*
 * Fills recipe cards in a RecyclerView from a list the adapter holds. onBindViewHolder first
 * resets the time, persons and cost views to invisible, then reveals each one only when the recipe
 * has a usable value, with the cost summed from its ingredients. A ConstraintSet then places the
 * instructions text under the icon row. If none of the three values is shown, it removes that row
 * and places the text under the title icon instead. Last, the bind fills or hides the instructions
 * and attaches a click handler to the card.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.example.kitchen.utils.Recipe

import kitchen.digital.weight.scales.helper.recipebook.R

import databinding.ItemRepiceBinding

import app.kitchen.ui.ActionClickListener

import app.kitchen.ui.minutesInStringFormat

/**
 * recipes is read by position on each bind; the adapter has no method of its own to change it or
 * to notify the view.
 */
class RecipeAdapter(val recipes: ArrayList<Recipe>) : RecyclerView.Adapter<RecipeViewHolder>() {

    override fun getItemCount(): Int {
        return recipes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeViewHolder {
        val binding =
            ItemRepiceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return RecipeViewHolder(binding)
    }


    override fun onBindViewHolder(holder: RecipeViewHolder, position: Int) {
        val recipe = recipes[position]
        val binding = holder.binding
        // A reused row first goes back to the layout's state, or it would keep the values and the
        // collapsed icon row of the recipe it showed before.
        for (view in listOf(binding.tvMyRecipesR1Time, binding.ivMyRecipesR1TimeIcon, binding.tvMyRecipesR1Persons,
                binding.ivMyRecipesR1PeronsIcon, binding.tvMyRecipesR1Cost, binding.ivMyRecipesR1CostIcon)) {
            view.visibility = View.INVISIBLE
        }

        binding.tvMyRecipesR1Title.text = recipe.title

        val numPersons = recipe.numPersons

        // toInt drops any fraction, so the count always shows as a whole number.
        if (numPersons != null) {
            binding.tvMyRecipesR1Persons.text =
                numPersons.toInt().toString()
            binding.ivMyRecipesR1PeronsIcon.visibility = View.VISIBLE
            binding.tvMyRecipesR1Persons.visibility = View.VISIBLE
        }

        val ingredients = recipe.ingredients
        // With no ingredient list, the cost views stay invisible from the reset above.
        if (ingredients != null) {
            var totalCost = 0.0f
            recipe.ingredients!!.forEach {
                // Ingredients lacking a price or a quantity add nothing. For example, price 2 with
                // quantity 3 plus price 1.5 with quantity 2 gives 6 + 3 = 9.0, shown as "9.0".
                if (it!!.quantity != null && it.price != null) {
                    totalCost += it.price!!.toFloat() * it.quantity!!
                }
            }
            // A total of 0, including when no ingredient has both values, keeps the cost hidden.
            if (totalCost > 0) {
                binding.tvMyRecipesR1Cost.text = totalCost.toString()
                binding.tvMyRecipesR1Cost.visibility = View.VISIBLE
                binding.ivMyRecipesR1CostIcon.visibility = View.VISIBLE
            } else {
                binding.tvMyRecipesR1Cost.visibility = View.INVISIBLE
                binding.ivMyRecipesR1CostIcon.visibility = View.INVISIBLE
            }
        }

        val timeInMinutes = recipe.timeInMinutes
        // A zero or negative time stays hidden, like a missing one.
        if (timeInMinutes != null && timeInMinutes.toInt() > 0) {
            binding.tvMyRecipesR1Time.text =
                timeInMinutes.toInt().minutesInStringFormat()
            binding.ivMyRecipesR1TimeIcon.visibility = View.VISIBLE
            binding.tvMyRecipesR1Time.visibility = View.VISIBLE
        }

        ConstraintSet().apply {
            clone(binding.clRootCtItemRecipe)
            // This runs on every bind, so a reused row whose comment was moved under the title
            // icon goes back under the time icon, with a 16 pixel margin.
            connect(R.id.tv_my_recipes_r1_comment, ConstraintSet.TOP, R.id.iv_my_recipes_r1_time_icon, ConstraintSet.BOTTOM, 16)
            // The check relies on the reset above: any of the three values not revealed is still
            // INVISIBLE.
            if(
                binding.tvMyRecipesR1Time.visibility == View.INVISIBLE &&
                binding.tvMyRecipesR1Persons.visibility == View.INVISIBLE &&
                binding.tvMyRecipesR1Cost.visibility == View.INVISIBLE
                ) {
                binding.tvMyRecipesR1Time.visibility = View.GONE
                binding.ivMyRecipesR1TimeIcon.visibility = View.GONE
                binding.tvMyRecipesR1Persons.visibility = View.GONE
                binding.ivMyRecipesR1PeronsIcon.visibility = View.GONE
                binding.tvMyRecipesR1Cost.visibility = View.GONE
                binding.ivMyRecipesR1CostIcon.visibility = View.GONE
                // applyTo sets each view's visibility from the set: it must hold the GONE row.
                clone(binding.clRootCtItemRecipe)
                // with the icon row gone, the comment is attached right below the title icon
                connect(
                    R.id.tv_my_recipes_r1_comment,
                    ConstraintSet.TOP,
                    R.id.iv_my_recipes_r1_title_icon,
                    ConstraintSet.BOTTOM,
                    16
                )
            }
            applyTo(binding.clRootCtItemRecipe)
            binding.clRootCtItemRecipe.setConstraintSet(null)
            binding.clRootCtItemRecipe.requestLayout()
        }


        val instructions = recipe.instructions
        // A null or empty text uses GONE rather than INVISIBLE, so the comment and its icon take
        // no space.
        if (instructions.isNullOrEmpty()) {
            binding.tvMyRecipesR1Comment.visibility = View.GONE
            binding.ivMyRecipesR1CommentIcon.visibility = View.GONE
        } else {
            binding.tvMyRecipesR1Comment.text =
                recipe.instructions
            binding.tvMyRecipesR1Comment.visibility = View.VISIBLE
            binding.ivMyRecipesR1CommentIcon.visibility = View.VISIBLE
        }

        // A new listener with this holder and recipe is set on each bind, so a reused card never
        // keeps the previous recipe's handler.
        val actionClickListener = ActionClickListener(
            6,
            holder,
            recipe
        )
        binding.recipeCard.setOnClickListener(actionClickListener)
    }
}
