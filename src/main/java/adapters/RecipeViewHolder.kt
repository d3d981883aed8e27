/*
 * Holds one recipe row's binding for RecyclerView to reuse.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemRepiceBinding

class RecipeViewHolder(val binding: ItemRepiceBinding) : RecyclerView.ViewHolder(binding.root)
