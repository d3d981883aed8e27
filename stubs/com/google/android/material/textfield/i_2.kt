// Stand-in for Material's dropdown end-icon delegate (DropdownMenuEndIconDelegate): m is the
// popup-dirty flag, o the time the dropdown was last toggled, u() shows or hides the dropdown.
package com.google.android.material.textfield

class i_2 {
    @JvmField
    var m = false

    @JvmField
    var o = Long.MAX_VALUE

    @JvmField
    var dropdownShown = false

    // A dirty popup (just closed by the same tap) is only marked clean, not toggled again.
    fun u() {
        if (m) m = false else dropdownShown = !dropdownShown
    }
}
