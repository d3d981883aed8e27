/*
 * Looks up the views of the ingredient list screen once, at construction. The fields are non-null,
 * so a missing id throws NullPointerException there.
 */
package app.kitchen.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kitchen.digital.weight.scales.helper.recipebook.R

/** View binding of activity_ingridient_list, the standing ingredient list. */
class ActivityIngridientListBinding(val root: View) {
    val ingredientsList: RecyclerView = root.findViewById(R.id.rv_ingridient_list)
    val emptyView: TextView = root.findViewById(R.id.tv_ingridient_list_empty)
    val bannerContainer: FrameLayout = root.findViewById(R.id.fl_ingridient_list_banner)
    val addButton: Button = root.findViewById(R.id.btn_ingridient_list_add)

    companion object {
        // No parent is given; setContentView attaches the root later.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityIngridientListBinding(inflater.inflate(R.layout.activity_ingridient_list, null))
    }
}
