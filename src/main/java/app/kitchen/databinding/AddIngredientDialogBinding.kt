package app.kitchen.databinding

import android.widget.ImageView
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/** View binding of fragment_add_ingredient_dialog, filled by AddIngredientDialogFragment. */
class AddIngredientDialogBinding(
    val root: ConstraintLayout,
    val btnCancel: MaterialButton,
    val btnSave: MaterialButton,
    val etAddPrice: TextInputEditText,
    val etRecipeTitle: TextInputEditText,
    val etRecipeWeight: TextInputEditText,
    val ivInfoPrice: ImageView,
    val spinner: Spinner
)
