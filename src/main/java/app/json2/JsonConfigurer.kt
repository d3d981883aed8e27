package app.json2

import bc.g_2

// Settings applied when the shared Json instance is built
object JsonConfigurer : (g_2) -> Unit {
    /**
     * c, a and e are switched on; b is explicitly off.
     */
    override fun invoke(builder: g_2) {
        builder.c = true
        builder.a = true
        builder.b = false
        builder.e = true
    }
}
