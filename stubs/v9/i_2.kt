// Stand-in for the layout engine's container layout: a plain FrameLayout.
package v9

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class i_2(context: Context, attrs: AttributeSet?, defStyle: Int) : FrameLayout(context, attrs, defStyle)
