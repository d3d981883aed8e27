// Stand-in for the layout engine's gesture holder: the detector its touch helper f_2 feeds.
package r7

import android.view.GestureDetector

class d_2(@JvmField val a: GestureDetector)
