/*
 * Handles taps on a recipe's options in SingleRecipeActivity. No deletion happens in this class:
 * mode 0 only shows an AlertDialog whose confirm button hands the activity and recipe to a
 * DialogConfirmListener built with mode 1, so the delete step belongs to that listener. The edit
 * path sends only the recipe's id as the RECIPE_TO_EDIT extra, not the Recipe object itself.
 */
package app.kitchen.ui;

import android.content.Intent;
import android.view.View;

import com.example.kitchen.activities.AddRecipeActivity;
import com.example.kitchen.activities.SingleRecipeActivity;
import com.example.kitchen.utils.Recipe;

import kitchen.digital.weight.scales.helper.recipebook.R;

/**
 * {@link #mode} 0 asks for confirmation before deleting {@link #recipe};
 * any other value opens {@link AddRecipeActivity} to edit it.
 */
public final class RecipeOptionsClickListener implements View.OnClickListener{
	public final int mode;
	public final SingleRecipeActivity activity;
	public final Recipe recipe;
	public RecipeOptionsClickListener(SingleRecipeActivity activity, Recipe recipe, int mode) {
		this.mode=mode;
		this.activity = activity;
		this.recipe = recipe;
	}
	@Override
	public final void onClick(View view) {
		switch(mode){
			case 0:

                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                // message, confirm button and a cancel button without listener
                String message = activity.getString(R.string.delete_recipe_dialog);
                dialogBuilder.setMessage(message);
                dialogBuilder.setPositiveButton(activity.getString(R.string
                        .accept_delele), new DialogConfirmListener(activity, recipe, 1));
                String negativeText = activity.getString(R.string.no_accept_delete);
                // A null listener is enough for cancel, since AlertDialog buttons dismiss the
                // dialog on click by default.
                dialogBuilder.setNegativeButton(negativeText, null);
                dialogBuilder.create().show();
                return;
            default:
                Intent intent = new Intent(activity, AddRecipeActivity.class);
				intent.putExtra("RECIPE_TO_EDIT", recipe.getId());
				activity.startActivity(intent);
                return;
		}
	}
}
