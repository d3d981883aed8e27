// Stand-in for ExoPlayer's DrmSessionEventListener.EventDispatcher: e reports a session manager
// error to the listeners (a).
package w3

class l_2 {
    @JvmField
    val a = ArrayList<(Exception) -> Unit>()

    fun e(error: Exception) = a.forEach { it(error) }
}
