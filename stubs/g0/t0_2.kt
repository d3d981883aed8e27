// Stand-in for core-ktx's view helpers: k is View.allViews.
package g0

import android.view.View
import androidx.core.view.allViews

object t0_2 {
    fun k(view: View) = view.allViews
}
