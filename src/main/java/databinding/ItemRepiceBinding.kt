/*
 * Wraps one inflated recipe row whose root is a CardView and finds its text and icon views once,
 * at construction, so the binding can be kept and its fields rebound without further lookups.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import kitchen.digital.weight.scales.helper.recipebook.R

/** The views of item_repice, one row of the recipes list; the root is the tappable card. */
class ItemRepiceBinding(val root: CardView) {
    /**
     * Another name for root, so code can treat the whole card as the tap target.
     */
    val recipeCard: CardView = root
    val clRootCtItemRecipe: ConstraintLayout = v(R.id.cl_root_ct_item_recipe)
    val tvMyRecipesR1Title: TextView = v(R.id.tv_my_recipes_r1_title)
    val tvMyRecipesR1Time: TextView = v(R.id.tv_my_recipes_r1_time)
    val ivMyRecipesR1TimeIcon: ImageView = v(R.id.iv_my_recipes_r1_time_icon)
    val tvMyRecipesR1Persons: TextView = v(R.id.tv_my_recipes_r1_persons)
    val ivMyRecipesR1PeronsIcon: ImageView = v(R.id.iv_my_recipes_r1_perons_icon)
    val tvMyRecipesR1Cost: TextView = v(R.id.tv_my_recipes_r1_cost)
    val ivMyRecipesR1CostIcon: ImageView = v(R.id.iv_my_recipes_r1_cost_icon)
    val tvMyRecipesR1Comment: TextView = v(R.id.tv_my_recipes_r1_comment)
    val ivMyRecipesR1CommentIcon: ImageView = v(R.id.iv_my_recipes_r1_comment_icon)

    private fun <T : View> v(id: Int): T = root.findViewById(id)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemRepiceBinding {
            // Inflating against parent without attaching lets the parent's layout params apply to
            // the card. The cast fails if the layout's root is not a CardView.
            val root = inflater.inflate(R.layout.item_repice, parent, false) as CardView
            // With a null parent nothing is added, even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return ItemRepiceBinding(root)
        }
    }
}
