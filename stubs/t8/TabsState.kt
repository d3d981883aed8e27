// Stand-in for the layout engine's visibility-aware tabs adapter: the visible items in index order
// and each item's last visibility.
package t8

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ta.TabItem

open class TabsState : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val items = ArrayList<TabItem>()

    @JvmField
    val visibilityMap = HashMap<Any?, Boolean>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
