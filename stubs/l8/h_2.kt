// Stand-in for the layout engine's tooltip popup: a plain PopupWindow.
package l8

import android.view.View
import android.widget.PopupWindow

open class h_2(content: View, width: Int, height: Int) : PopupWindow(content, width, height)
