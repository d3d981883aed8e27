/*
 * Finds every view of the single-recipe layout once, when the binding is constructed from the root
 * that inflate produces, so the activity reads typed fields. The field initializers call v, so
 * they rely on root already being set by the primary constructor.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kitchen.digital.weight.scales.helper.recipebook.R

/** The views of activity_single_recipe. */
class ActivitySingleRecipeBinding(val root: View) {
    val title: TextView = v(R.id.title)
    val personsLabel: TextView = v(R.id.persons_label)
    val personsText: TextView = v(R.id.persons_text)
    val priceLabel: TextView = v(R.id.price_label)
    val priceText: TextView = v(R.id.price_text)
    val timeLabel: TextView = v(R.id.time_label)
    val timeText: TextView = v(R.id.time_text)
    val instructionsLabel: TextView = v(R.id.instructions_label)
    val instructionsText: TextView = v(R.id.instructions_text)
    val ingredientsRecyclerView: RecyclerView = v(R.id.ingredients_recycler_view)
    val firstActionButton: Button = v(R.id.first_action_button)
    val secondActionButton: Button = v(R.id.second_action_button)
    val bannerContainer: FrameLayout = v(R.id.banner_container)

    /**
     * T is inferred from the declared type of the field being initialized, so each lookup needs no
     * explicit cast.
     */
    private fun <T : View> v(id: Int): T = root.findViewById(id)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivitySingleRecipeBinding(inflater.inflate(R.layout.activity_single_recipe, null))
    }
}
