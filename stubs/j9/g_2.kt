// Stand-in for a library class with a lazily made shared instance.
package j9

class g_2 {
    companion object {
        @JvmField val b: Lazy<g_2> = lazy { g_2() }
    }
}
