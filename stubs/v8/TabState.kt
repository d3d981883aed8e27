// Stand-in for the layout engine's tabs state: the selected position as set.
package v8

class TabState {
    @JvmField
    var rawPosition = 0L
}
