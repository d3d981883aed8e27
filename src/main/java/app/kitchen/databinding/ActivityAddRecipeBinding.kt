/*
 * Finds each view of the recipe form once, when the binding is built, and keeps it in a field.
 * findViewById gives a platform type, so a missing id throws NullPointerException on assignment to
 * these non-null fields, not later. descriptionInput returns the same view object as
 * instructionsInput.
 */
package app.kitchen.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import kitchen.digital.weight.scales.helper.recipebook.R

/** View binding of activity_add_recipe, the recipe form. */
class ActivityAddRecipeBinding(val root: View) {
    val titleLabel: TextView = root.findViewById(R.id.tv_add_recipe_title)
    val titleInput: TextInputEditText = root.findViewById(R.id.et_add_recipe_title)
    val timeText: TextView = root.findViewById(R.id.tv_add_recipe_time)
    val personsText: TextView = root.findViewById(R.id.tv_add_recipe_persons)
    val instructionsInput: TextInputEditText = root.findViewById(R.id.et_add_recipe_instructions)
    /** The instructions field, as the save listener names it. */
    val descriptionInput get() = instructionsInput
    val ingredientsList: RecyclerView = root.findViewById(R.id.rv_add_recipe_ingridients)
    val addIngredientButton: Button = root.findViewById(R.id.btn_add_recipe_add_ingridient)
    val hintText: TextView = root.findViewById(R.id.tv_add_recipe_hint)
    val bottomBar: View = root.findViewById(R.id.ll_add_recipe_bottom_bar)
    val saveButton: Button = root.findViewById(R.id.btn_add_recipe_save)

    companion object {
        // Inflated with no parent, so the root has no parent layout params until setContentView
        // adds it to the window.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityAddRecipeBinding(inflater.inflate(R.layout.activity_add_recipe, null))
    }
}
