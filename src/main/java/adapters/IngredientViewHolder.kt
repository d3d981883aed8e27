/*
 * Holds a row's binding so RecyclerView reuses its looked-up views; ClickListener is a fun
 * interface, so a lambda can implement it.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import bindings.ItemIngridientBinding
import com.example.kitchen.utils.Ingridient

/** One ingredient row of IngredientAdapter. */
class IngredientViewHolder(val binding: ItemIngridientBinding) : RecyclerView.ViewHolder(binding.root)

/** Told of the ingredient whose row's delete button was clicked. */
fun interface ClickListener {
    fun onClick(ingridient: Ingridient)
}
