/*
 * Finds the RecyclerView, empty view and banner container of the activity_my_recipes layout once,
 * when the binding is built, so the screen reads fields instead of calling findViewById again.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import kitchen.digital.weight.scales.helper.recipebook.R

/** The views of activity_my_recipes. */
class ActivityMyRecipesBinding(val root: View) {
    val recipesRecyclerView: RecyclerView = root.findViewById(R.id.recipes_recycler_view)
    val emptyView: View = root.findViewById(R.id.empty_view)
    val bannerContainer: FrameLayout = root.findViewById(R.id.banner_container)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityMyRecipesBinding(inflater.inflate(R.layout.activity_my_recipes, null))
    }
}
