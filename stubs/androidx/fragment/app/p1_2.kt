// Stand-in for fragment's SpecialEffectsController.Operation: a() cancels it.
package androidx.fragment.app

class p1_2 {
    @JvmField
    var cancelled = false

    fun a() {
        cancelled = true
    }
}
