/*
 * Handles the two secondary taps of the ingredient dialog: type 0 shows the price hint as a long
 * Snackbar over the dialog, and any other type closes the dialog.
 */
package app.kitchen.ui

import android.view.View
import com.google.android.material.snackbar.Snackbar
import kitchen.digital.weight.scales.helper.recipebook.R

class AddIngredientDialogClickListener(
    private val fragment: AddIngredientDialogFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> Snackbar.make(fragment.binding!!.root, fragment.getString(R.string.price100), Snackbar.LENGTH_LONG).show()
            else -> fragment.dismiss()
        }
    }
}
