/*
 * Shows a dialog for adding or editing one ingredient, with its name, weight, price and a type
 * chosen from a spinner. onAttach takes the host as IngredientCallback and onCreateView builds the
 * binding. onStart sizes the window, and onViewCreated fills the fields in edit mode, loads the
 * spinner and wires the buttons. Saving is done by ActionClickListener type 0, which reads the
 * binding and the id holder made here and passes the result to listener. The binding exists only
 * between onCreateView and onDestroyView, and every use of it goes through binding!!.
 */
package app.kitchen.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.kitchen.databinding.AddIngredientDialogBinding
import app.ads.MeasurementSystem
import com.example.kitchen.utils.TypesIngridients
import com.example.kitchen.utils.getMeasureSystem
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kitchen.digital.weight.scales.helper.recipebook.R
import kotlin.jvm.internal.Ref

class AddIngredientDialogFragment : DialogFragment() {
    /**
     * Set in onAttach when the host implements IngredientCallback. It stays null otherwise, and a
     * save then delivers nothing.
     */
    var listener: IngredientCallback? = null
    /**
     * Non-null from onCreateView until onDestroyView. The click listeners dereference it with !!,
     * so a tap outside that window throws.
     */
    var binding: AddIngredientDialogBinding? = null
    val logTag = "Scale_AddIngredientDialogFragment"

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that is not an IngredientCallback is only logged, not rejected, so the dialog
        // still opens.
        if (context is IngredientCallback) {
            listener = context
        } else {
            Log.e(logTag, "$context must implement IngredientListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each view is looked up and required even if the binding below does not keep it. A
        // missing view fails at once with an exception naming its resource.
        val view = inflater.inflate(R.layout.fragment_add_ingredient_dialog, container, false)

        val id = R.id.btn_cancel_add_ingr
        val btnCancelAddIngr = view.findViewById<MaterialButton?>(id)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        val id_ = R.id.btn_save_ingrid
        val btnSaveIngrid = view.findViewById<MaterialButton?>(id_)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id_)}")
        val id1 = R.id.cv_new_recipe_new_ingrid
        val cvNewRecipeNewIngrid = view.findViewById<CardView?>(id1)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id1)}")
        val id2 = R.id.et_add_price
        val etAddPrice = view.findViewById<TextInputEditText?>(id2)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id2)}")
        val id3 = R.id.et_recipe_title
        val etRecipeTitle = view.findViewById<TextInputEditText?>(id3)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id3)}")
        val id4 = R.id.et_recipe_weight
        val etRecipeWeight = view.findViewById<TextInputEditText?>(id4)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id4)}")
        val id5 = R.id.input_new_note_ingrid_title
        val inputNewNoteIngridTitle = view.findViewById<TextInputLayout?>(id5)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id5)}")
        val id6 = R.id.input_new_recipe_add_price
        val inputNewRecipeAddPrice = view.findViewById<TextInputLayout?>(id6)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id6)}")
        val id7 = R.id.input_new_recipe_ingrid_weight
        val inputNewRecipeIngridWeight = view.findViewById<TextInputLayout?>(id7)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id7)}")
        val id8 = R.id.iv_info_price_ingrid
        val ivInfoPriceIngrid = view.findViewById<ImageView?>(id8)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id8)}")
        val id9 = R.id.iv_new_recipe_ingrid_cost_img
        val ivNewRecipeIngridCostImg = view.findViewById<ImageView?>(id9)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id9)}")
        val id10 = R.id.iv_new_recipe_ingrid_title_img
        val ivNewRecipeIngridTitleImg = view.findViewById<ImageView?>(id10)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id10)}")
        val id11 = R.id.iv_new_recipe_ingrid_type_img
        val ivNewRecipeIngridTypeImg = view.findViewById<ImageView?>(id11)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id11)}")
        val id12 = R.id.iv_new_recipe_ingrid_weight_img
        val ivNewRecipeIngridWeightImg = view.findViewById<ImageView?>(id12)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id12)}")
        val id13 = R.id.spinner
        val spinner = view.findViewById<Spinner?>(id13)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id13)}")
        // Only the root and seven of the looked-up views are kept. The root must be a
        // ConstraintLayout, or the cast throws ClassCastException.
        binding = AddIngredientDialogBinding(
            root = view as ConstraintLayout,
            btnCancel = btnCancelAddIngr,
            btnSave = btnSaveIngrid,
            etAddPrice = etAddPrice,
            etRecipeTitle = etRecipeTitle,
            etRecipeWeight = etRecipeWeight,
            ivInfoPrice = ivInfoPriceIngrid,
            spinner = spinner
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views that have been destroyed. Any
        // later tap hits binding!! and throws.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // Window sizing happens in onStart, after the dialog has been created. The width is 90% of
        // the screen, so 1080 px gives 972 px, and the height fits the content.
        dialog?.window?.apply {
            val width = (resources.displayMetrics.widthPixels * 0.9).toInt()

            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            setBackgroundDrawableResource(R.drawable.dialog_background)
            setDimAmount(0.8f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The id travels in a mutable holder shared with the save listener, which reads element on
        // click. getInt returns 0 when arguments exist without an id, and it gives null only when
        // there are no arguments at all, which is what leads the save to pick a random id.
        val ingredientId = Ref.ObjectRef<Int?>()
        ingredientId.element = arguments?.getInt("id")

        // Fields are prefilled only when a fragment tagged "edit" is present in the parent
        // manager, which is how ActionClickListener type 5 shows this dialog.
        if (parentFragmentManager.findFragmentByTag("edit") != null) {
            arguments?.getString("name")?.let {
                binding!!.etRecipeTitle.setText(Editable.Factory.getInstance().newEditable(it))
            }
            arguments?.getFloat("quantity")
            // getFloat gives 0 for an absent key, so 0 is treated as no value and the field stays
            // empty. An ingredient with a real quantity of 0 also shows an empty field.
            arguments?.getFloat("quantity")?.let {
                if (it != 0f) binding!!.etRecipeWeight.setText(Editable.Factory.getInstance().newEditable(it.toString()))
            }
            arguments?.getFloat("price")?.let {
                if (it != 0f) {
                    binding!!.etAddPrice.setText(Editable.Factory.getInstance().newEditable(it.toString()))
                }
            }
        }
        // The spinner lists only the types that fit the system returned by getMeasureSystem:
        // METRIC drops entries flagged imperskiy, and IMPERIAL drops those flagged dopMetric.
        val types: List<TypesIngridients> = when (getMeasureSystem(requireContext())) {
            MeasurementSystem.METRIC -> TypesIngridients.entries.filter { !it.imperskiy }
            MeasurementSystem.IMPERIAL -> TypesIngridients.entries.filter { !it.dopMetric }
        }
        // These localized names are the texts the save branch later compares against to find the
        // type again.
        val ingridientTypes = types.map { getString(it.showTextResId) }
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1, ingridientTypes)
        binding!!.spinner.setAdapter(adapter)
        // The info icon shows the price hint, save builds and delivers the ingredient, and cancel
        // only dismisses.
        binding!!.ivInfoPrice.setOnClickListener(AddIngredientDialogClickListener(this, 0))
        binding!!.btnSave.setOnClickListener(ActionClickListener(0, this, ingredientId))
        binding!!.btnCancel.setOnClickListener(AddIngredientDialogClickListener(this, 1))
    }
}
