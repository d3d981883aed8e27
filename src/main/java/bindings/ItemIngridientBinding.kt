/*
 * Finds each view of an ingredient row once, at construction, and keeps it in a field so the row's
 * holder can reuse them; the edit and delete controls are ImageViews. The fields are non-null, so
 * a missing id throws NullPointerException.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import kitchen.digital.weight.scales.helper.recipebook.R

/** View binding of item_ingridient, an ingredient row. */
class ItemIngridientBinding(val root: View) {
    val tvSingleRecipeIngrid1Name: TextView = root.findViewById(R.id.tv_single_recipe_ingrid1_name)
    val ivSingleRecipeItemWeightIcon: ImageView = root.findViewById(R.id.iv_single_recipe_item_weight_icon)
    val ivSingleRecipeItemWeightText: TextView = root.findViewById(R.id.iv_single_recipe_item_weight_text)
    val ivSingleRecipeItemPriceIcon: ImageView = root.findViewById(R.id.iv_single_recipe_item_price_icon)
    val tvSingleRecipeItemPriceText: TextView = root.findViewById(R.id.tv_single_recipe_item_price_text)
    val obtnDeleteIngridient: ImageView = root.findViewById(R.id.obtn_delete_ingridient)
    val obtnEditIngridient: ImageView = root.findViewById(R.id.obtn_edit_ingridient)

    companion object {
        // With a parent and attachToParent false, the row takes the parent's layout params without
        // being added to it; RecyclerView rejects rows that already have a parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemIngridientBinding(inflater.inflate(R.layout.item_ingridient, parent, attachToParent))
    }
}
