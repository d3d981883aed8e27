/*
 * Routes clicks from several screens through one View.OnClickListener. The integer type picks the
 * action, and first and second carry the objects that action needs, cast inside each branch, so a
 * wrong pairing fails only at click time with a ClassCastException. Type 0 turns the ingredient
 * dialog's fields into an Ingridient and hands it to the dialog's listener. Types 1 to 4 close an
 * alert and show an interstitial, type 5 reopens the ingredient dialog for editing, type 6 opens a
 * recipe, and the rest pass the click to SDK click handlers.
 */
package app.kitchen.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import adapters.IngredientAdapter
import adapters.RecipeViewHolder
import app.provider.MediationProvider
import com.example.kitchen.activities.AddRecipeActivity
import com.example.kitchen.activities.CountDownActivity
import com.example.kitchen.activities.IngridientListActivity
import com.example.kitchen.activities.MainActivity
import com.example.kitchen.activities.SingleRecipeActivity
import com.example.kitchen.utils.Ingridient
import com.example.kitchen.utils.MyApp
import com.example.kitchen.utils.Recipe
import com.example.kitchen.utils.TypesIngridients
import com.inmobi.media.NativeAdClickHandler
import com.inmobi.media.NativeAdData
import com.ironsource.ViewClickHandler
import io.appmetrica.analytics.AdType
import io.appmetrica.analytics.AppMetrica
import kotlin.jvm.internal.Ref
import kotlin.random.Random

class ActionClickListener(
    private val type: Int,
    private val first: Any,
    private val second: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val fragment = first as AddIngredientDialogFragment
                // The holder is filled by AddIngredientDialogFragment.onViewCreated: element is
                // null when the dialog had no arguments, and the existing id when editing.
                val ingredientId = second as Ref.ObjectRef<Int?>
                AppMetrica.reportEvent("add ingredient")
                Log.d(fragment.logTag, "tag  " + fragment.tag)
                val binding = fragment.binding!!
                val selected = binding.spinner.selectedItem as String
                // The spinner shows localized names, so the type is found by comparing each
                // entry's text with the selection. first throws NoSuchElementException if no text
                // matches, and the earliest entry wins when two share a text.
                val ingredientType = TypesIngridients.values().first { fragment.getString(it.showTextResId) == selected }
                // An edited ingredient keeps its id, a new one gets a random id
                val ingredient = Ingridient(
                    id = ingredientId.element ?: Random.nextInt(100000),
                    name = binding.etRecipeTitle.text.toString(),
                    type = ingredientType,
                    quantity = binding.etRecipeWeight.text.toString().toFloatOrNull(),
                    price = binding.etAddPrice.text.toString().toFloatOrNull()
                )
                // Quantity and price above are null when the field is blank or not a plain number,
                // such as "1,5" with a comma. With no listener attached, the ingredient is dropped
                // and the dialog still closes.
                fragment.listener?.onIngredient(ingredient)
                fragment.dismiss()
            }
            1 -> {
                val dialog = first as AlertDialog
                val activity = second as AddRecipeActivity
                // The alert closes first, so the interstitial is requested over the bare activity.
                // Branches 2 to 4 repeat this with their own activity and placement name.
                dialog.dismiss()
                MediationProvider.getManager().showInterstitial(
                    activity,
                    MyApp().createAd(AdType.INTERSTITIAL, "add_recipe_alert_interstitial")
                )
            }
            2 -> {
                val dialog = first as AlertDialog
                val activity = second as CountDownActivity
                dialog.dismiss()
                MediationProvider.getManager().showInterstitial(
                    activity,
                    MyApp().createAd(AdType.INTERSTITIAL, "countdown_alert_interstitial")
                )
            }
            3 -> {
                val dialog = first as AlertDialog
                val activity = second as IngridientListActivity
                dialog.dismiss()
                MediationProvider.getManager().showInterstitial(
                    activity,
                    MyApp().createAd(AdType.INTERSTITIAL, "ingr_list_alert_interstitial")
                )
            }
            4 -> {
                val dialog = first as AlertDialog
                val activity = second as MainActivity
                dialog.dismiss()
                MediationProvider.getManager().showInterstitial(
                    activity,
                    MyApp().createAd(AdType.INTERSTITIAL, "main_alert_interstitial")
                )
            }
            5 -> {
                val ingredient = first as Ingridient
                val adapter = second as IngredientAdapter
                // The tag "edit" is what AddIngredientDialogFragment.onViewCreated looks for
                // before prefilling its fields. Quantity and price are left out when null, the
                // dialog reads them back as 0, and it then leaves those fields empty.
                AddIngredientDialogFragment().apply {
                    arguments = Bundle().apply {
                        putInt("id", ingredient.id)
                        putString("name", ingredient.name)
                        ingredient.quantity?.let { putFloat("quantity", it.toFloat()) }
                        ingredient.price?.let { putFloat("price", it.toFloat()) }
                    }
                }.show(adapter.fragmentManager!!, "edit")
            }
            6 -> {
                val holder = first as RecipeViewHolder
                val recipe = second as Recipe
                with(holder.binding) {
                    // Only the recipe id is put into the Intent, under the key RECIPE_ID.
                    root.context.startActivity(Intent(root.context, SingleRecipeActivity::class.java).apply {
                        putExtra("RECIPE_ID", recipe.id)
                    })
                }
            }
            // Type 7 and every other unmatched type pass the click, with the clicked view, to the
            // static onClick of the handler given as first.
            7 -> NativeAdClickHandler.onClick(first as NativeAdClickHandler, second as NativeAdData, v)
            else -> ViewClickHandler.onClick(first as ViewClickHandler, second as ViewClickHandler.Listener, v)
        }
    }
}
