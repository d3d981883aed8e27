// Stand-in for Material Chip's private field onCheckedChangeListener: the listener the app set on
// the chip, which Chip's own checked-change handling passes the change on to. Read by reflection,
// as Chip keeps it private.
package app.kitchen.ui

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

internal val Chip.checkedChangeListener: CompoundButton.OnCheckedChangeListener?
    get() = Chip::class.java.getDeclaredField("onCheckedChangeListener").let {
        it.isAccessible = true
        it.get(this) as CompoundButton.OnCheckedChangeListener?
    }
