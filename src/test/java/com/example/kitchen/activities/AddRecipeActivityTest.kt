/*
 * Drives AddRecipeActivity through Robolectric. It fills in the form, dialogs and ingredient rows,
 * then checks what the recipe DAO holds and which screen opens next. The tests also cover the edit
 * mode, which is started with a recipe id, the one-time first-launch alert, the keyboard check
 * that hides the hint and bottom bar, and the unit lists offered under each measure system. The
 * dao and the helpers such as waitFor, rows, text and fillIngredientDialog come from
 * EditorTestBase.
 */
package com.example.kitchen.activities

import android.content.DialogInterface
import android.content.Intent
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import com.example.kitchen.models.AdSettings
import com.example.kitchen.models.AdSettingsManager
import com.example.kitchen.utils.Ingridient
import com.example.kitchen.utils.Recipe
import com.example.kitchen.utils.TypesIngridients
import com.google.android.material.snackbar.SnackbarContentLayout
import kitchen.digital.weight.scales.helper.recipebook.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowToast

class AddRecipeActivityTest : EditorTestBase() {
    /**
     * Builds and sets up a fresh activity for each call, so a test can open the screen more than
     * once.
     */
    private fun open(intent: Intent = Intent(RuntimeEnvironment.getApplication(), AddRecipeActivity::class.java)) =
        Robolectric.buildActivity(AddRecipeActivity::class.java, intent).setup().get()

    private fun confirm(dialog: AlertDialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Clicks the dialog's positive button and runs the main looper so the click's effects are
        // applied before the test checks them.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun newRecipeIsSavedWithItsIngredientsAndReturnsToTheList() = runBlocking {
        val activity = open()
        activity.binding.titleInput.setText("Soup")
        activity.binding.timeText.performClick()
        val timeDialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The time picker is set to 1 hour and 5 minutes, which the recipe stores as 1 * 60 + 5 =
        // 65.
        timeDialog.findViewById<NumberPicker>(R.id.hour_picker)!!.value = 1
        timeDialog.findViewById<NumberPicker>(R.id.minute_picker)!!.value = 5
        confirm(timeDialog)
        activity.binding.personsText.performClick()
        val personsDialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The persons dialog has no picker id to look up, so the test finds its NumberPicker by
        // type.
        find(personsDialog.window!!.decorView, NumberPicker::class.java)!!.value = 4
        confirm(personsDialog)
        activity.binding.instructionsInput.setText("Boil")
        activity.binding.addIngredientButton.performClick()
        fillIngredientDialog(activity, "Carrot", "g", "250", "1.5")
        val row = rows(activity.binding.ingredientsList).single()
        val shown = listOf(R.id.tv_single_recipe_ingrid1_name, R.id.iv_single_recipe_item_weight_text, R.id.tv_single_recipe_item_price_text)
        // The weight is shown as a float followed by the unit's label, and the price as given.
        assertEquals(listOf("Carrot", "250.0 g", "1.5"), shown.map { text(row, it) })

        activity.binding.saveButton.performClick()
        waitFor { activity.isFinishing }
        // The new recipe is the first one inserted, so it gets id 1.
        val saved = dao.getRecipeById(1)!!
        // The ingredient's id is taken from the saved recipe, because the test cannot know it
        // beforehand. Every other field is checked against the form.
        assertEquals(Recipe(1, "Soup", 65, 4, listOf(Ingridient(saved.ingredients!![0].id, "Carrot", TypesIngridients.GR, 250f, 1.5f)), "Boil"), saved)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MyRecipesActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("fromSaveRecipe", false))
        // The list screen is reopened with CLEAR_TOP and SINGLE_TOP, and the extra tells it the
        // recipe came from a save.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, next.flags)
        val list = Robolectric.buildActivity(MyRecipesActivity::class.java, next).setup().get()
        // The list loads its recipes asynchronously, so the test waits for the row to appear.
        waitFor { list.binding.recipesRecyclerView.adapter!!.itemCount == 1 }
        assertEquals("Soup", text(rows(list.binding.recipesRecyclerView)[0], R.id.tv_my_recipes_r1_title))
    }

    @Test
    fun firstLaunchAlertShowsOnceWhenTheSettingsAskForIt() {
        AdSettingsManager.initialize(AdSettings(showAds = true, afterAlertInter = true))
        open()
        val alert = ShadowDialog.getLatestDialog()
        // The alert must both be showing and carry its own OK button.
        assertTrue(alert.isShowing && alert.findViewById<View>(R.id.btn_info_alert_ok) != null)
        open()
        // The second launch shows no new dialog, so the latest dialog is still the first one.
        assertEquals(alert, ShadowDialog.getLatestDialog())
    }

    @Test
    fun keyboardOver15PercentHidesTheHintAndBottomBar() {
        val binding = open().binding
        val display = shadowOf(ShadowDisplay.getDefaultDisplay())
        val height = binding.root.rootView.height
        // A keyboard taking a fifth of the height (20%) is over 15% and hides both views. One
        // taking a tenth (10%) leaves them visible.
        for ((keyboard, shown) in listOf(height / 5 to View.GONE, height / 10 to View.VISIBLE)) {
            display.setHeight(height - keyboard)
            // The height check runs on a global layout pass, so the test triggers one after each
            // change to the display height.
            binding.root.viewTreeObserver.dispatchOnGlobalLayout()
            assertEquals(listOf(shown, shown), listOf(binding.hintText.visibility, binding.bottomBar.visibility))
        }
    }

    @Test
    fun emptyTitleSavesNothingAndSaysSo() = runBlocking {
        val activity = open()
        activity.binding.instructionsInput.setText("Boil")
        activity.binding.saveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.toast_empty_title), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // The DAO still holds only the "history" entry it had before the test.
        assertEquals(listOf("history"), dao.getAllRecipes(-1).map { it.title })
    }

    @Test
    fun editFillsTheFormAndUpdatesTheRecipeInPlace() = runBlocking {
        val carrot = Ingridient(7, "Carrot", TypesIngridients.GR, 250f, null)
        dao.insertRecipe(Recipe(null, "Soup", 90, 2, listOf(carrot), "Boil"))
        // The RECIPE_TO_EDIT extra holds id 1, the id of the recipe inserted just above.
        val activity = open(Intent(RuntimeEnvironment.getApplication(), AddRecipeActivity::class.java).putExtra("RECIPE_TO_EDIT", 1))
        // The recipe is loaded asynchronously, so the test waits for its ingredients to arrive.
        waitFor { activity.ingredients.isNotEmpty() }
        with(activity.binding) {
            assertEquals(activity.getString(R.string.edit_recipe_title), titleLabel.text.toString())
            // 90 minutes is shown as "01:30".
            assertEquals(listOf("Soup", "01:30", "2", "Boil"), listOf(titleInput, timeText, personsText, instructionsInput).map { it.text.toString() })
            titleInput.setText("Tomato soup")
            saveButton.performClick()
        }
        waitFor { activity.isFinishing }
        // The edited recipe replaces the old one instead of being added beside it.
        assertEquals(listOf("history", "Tomato soup"), dao.getAllRecipes(-1).map { it.title })
        // Both the id and the ingredient, with its null price, come through the update unchanged.
        assertEquals(Recipe(1, "Tomato soup", 90, 2, listOf(carrot), "Boil"), dao.getRecipeById(1))
    }

    @Test
    fun ingredientRowsEditInPlaceKeepingTheIdAndDelete() {
        val activity = open()
        activity.binding.addIngredientButton.performClick()
        fillIngredientDialog(activity, "Carrot", "g", "250", "2")
        activity.binding.addIngredientButton.performClick()
        // An ingredient with an empty name is shown with the default name.
        fillIngredientDialog(activity, "", "cup", "", "")
        val (carrot, cup) = activity.ingredients
        var rows = rows(activity.binding.ingredientsList)
        assertEquals(activity.getString(R.string.default_ingridient_name), text(rows[1], R.id.tv_single_recipe_ingrid1_name))
        rows[0].findViewById<View>(R.id.obtn_edit_ingridient).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The edit dialog is the fragment tagged "edit", prefilled with the row's values.
        val dialog = activity.supportFragmentManager.findFragmentByTag("edit")!!.requireView()
        // Stored floats are shown in decimal form, so 250 appears as "250.0".
        assertEquals(listOf("Carrot", "250.0", "2.0"), listOf(R.id.et_recipe_title, R.id.et_recipe_weight, R.id.et_add_price).map { text(dialog, it) })
        fillIngredientDialog(activity, "Carrots", "kg", "0.5", "3")
        // Editing keeps the ingredient's id and its place in the list, and changes its name, unit,
        // weight and price.
        assertEquals(listOf(Ingridient(carrot.id, "Carrots", TypesIngridients.KG, 0.5f, 3f), cup), activity.ingredients)
        rows = rows(activity.binding.ingredientsList)
        rows[1].findViewById<View>(R.id.obtn_delete_ingridient).performClick()
        // The delete button removes the second row, leaving only Carrots.
        assertEquals(listOf("Carrots"), rows(activity.binding.ingredientsList).map { text(it, R.id.tv_single_recipe_ingrid1_name) })
    }

    @Test
    fun ingredientDialogOffersTheUnitsOfTheMeasureSystemAndThePriceHint() {
        val units = { activity: AddRecipeActivity ->
            activity.binding.addIngredientButton.performClick()
            waitFor { activity.supportFragmentManager.fragments.any { it.view != null } }
            val spinner = activity.supportFragmentManager.fragments.last().requireView().findViewById<Spinner>(R.id.spinner)
            (0 until spinner.count).map { spinner.getItemAtPosition(it) }
        }
        // The metric system's units.
        assertEquals(listOf("ml", "g", "pcs", "tsp", "tbsp", "cup", "kg", "l"), units(open()))
        // Imperial units, chosen with the main menu's switch.
        Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(R.id.sw_main_units).performClick()
        val activity = open()
        assertEquals(listOf("oz", "lb", "fl oz", "pt", "ml", "g", "pcs", "tsp", "tbsp", "cup"), units(activity))
        val dialog = activity.supportFragmentManager.fragments.last().requireView()
        dialog.findViewById<View>(R.id.iv_info_price_ingrid).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The price hint is shown as a snackbar, so the test finds its content layout among the
        // dialog's views.
        val snackbar = find(dialog.rootView, SnackbarContentLayout::class.java)!!
        assertEquals(activity.getString(R.string.price100), snackbar.messageView.text.toString())
    }
}
