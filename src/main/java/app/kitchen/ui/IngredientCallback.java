package app.kitchen.ui;

import com.example.kitchen.utils.Ingridient;

/**
 * provide information about ingredient
 */
public interface IngredientCallback {
	/**
	 * Receives one ingredient per call.
	 */
	void onIngredient(Ingridient ingredient);
}
