/*
 * Backs a RecyclerView of ingredient rows from a mutable list that the adapter holds and exposes,
 * and replacing that list's contents redraws every row. Each row is inflated from
 * ItemIngridientBinding in onCreateViewHolder and filled in onBindViewHolder. The name falls back
 * to a string resource, and the quantity is shown with its unit text. Only when the adapter is
 * editable does a row show the price and the delete and edit buttons, whose click handlers are
 * built with this adapter.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.example.kitchen.utils.Ingridient

import bindings.ItemIngridientBinding

import app.kitchen.ui.ActionClickListener
import app.kitchen.ui.SaveRecipeClickListener

import kitchen.digital.weight.scales.helper.recipebook.R

/**
 * Rows read ingredients by position, so a change made to it from outside shows only after a notify
 * call. A null fragmentManager leaves the edit button without a click handler.
 */
class IngredientAdapter(
    val ingredients: ArrayList<Ingridient>,
    private val editable:Boolean,
    val listener: ClickListener,
    val fragmentManager: FragmentManager?) : RecyclerView.Adapter<IngredientViewHolder>() {

    /**
     * Contents are replaced in place, so anyone holding ingredients keeps the same list object.
     * Because clear runs before addAll, the argument must not be that same list.
     */
    fun replaceIngredients(newIngredients: List<Ingridient>) {
        ingredients.clear()
        ingredients.addAll(newIngredients)

        // Every row is redrawn, since no per-item change is tracked.
        this.notifyDataSetChanged()
    }

    /** Shows the items, which may be the adapter's own list: they are copied before the replace. */
    fun setItems(items: List<Ingridient>) = replaceIngredients(ArrayList(items))

    override fun getItemCount(): Int {
        return ingredients.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IngredientViewHolder {
        val binding =
            ItemIngridientBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return IngredientViewHolder(binding)
    }


    override fun onBindViewHolder(holder: IngredientViewHolder, position: Int) {
        val ingridient = ingredients[position]
        val ingridientNamePlaceholder = holder.binding.tvSingleRecipeIngrid1Name

        // A null, empty or whitespace-only name shows the default string resource instead.
        ingridientNamePlaceholder.text =
            if (ingridient.name.isNullOrBlank()) {
                ingridientNamePlaceholder.context.getString(R.string.default_ingridient_name)
            } else ingridient.name

        // For example, a quantity of 250 shows "250 " followed by the text of the type's
        // showTextResId, and a null quantity hides both weight views.
        if (ingridient.quantity != null) {
            holder.binding.ivSingleRecipeItemWeightIcon.visibility = View.VISIBLE
            holder.binding.ivSingleRecipeItemWeightText.visibility = View.VISIBLE

            // the unit name is resolved in the per-app language, if one is set
            holder.binding.ivSingleRecipeItemWeightText.text = "${ingridient.quantity} ${ContextCompat.getContextForLanguage(holder.binding.ivSingleRecipeItemWeightText.context).getString(ingridient.type.showTextResId)}"
        } else {
            holder.binding.ivSingleRecipeItemWeightIcon.visibility = View.INVISIBLE
            holder.binding.ivSingleRecipeItemWeightText.visibility = View.INVISIBLE
        }

        // The price and both buttons are only touched when editable; otherwise they keep the
        // visibility set by the layout.
        if(editable) {
            holder.binding.obtnDeleteIngridient.visibility = View.VISIBLE
            holder.binding.obtnEditIngridient.visibility = View.VISIBLE

            // The handler is built with this adapter and the position this row has at this bind.
            holder.binding.obtnDeleteIngridient.setOnClickListener(
                SaveRecipeClickListener(this, position, 1)
            )

            if (ingridient.price != null) {
                holder.binding.ivSingleRecipeItemPriceIcon.visibility = View.VISIBLE
                holder.binding.tvSingleRecipeItemPriceText.visibility = View.VISIBLE
                holder.binding.tvSingleRecipeItemPriceText.text = ingridient.price.toString()
            } else {
                holder.binding.ivSingleRecipeItemPriceIcon.visibility = View.INVISIBLE
                holder.binding.tvSingleRecipeItemPriceText.visibility = View.INVISIBLE
            }

            if(fragmentManager != null) {
                val editListener = ActionClickListener(
                    5,
                    ingridient,
                    this
                )
                holder.binding.obtnEditIngridient.setOnClickListener(editListener)
            }
        }
    }
}
