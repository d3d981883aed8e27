// Stand-in for a merged helper class of Kotlin and kotlinx-serialization top-level functions under
// one short name: only the members the app calls. K builds a Json from a builder action, h2 is
// Float.roundToInt, j0 is buildSerialDescriptor.
package wa

import bc.b_2
import kotlin.math.roundToInt
import kotlinx.serialization.json.Json

object g_2 {
    /** Json { ... }: a real Json with the settings the action makes. */
    fun K(action: (bc.g_2) -> Unit): b_2 {
        val settings = bc.g_2().also(action)
        return b_2(Json {
            encodeDefaults = settings.a
            explicitNulls = settings.b
            ignoreUnknownKeys = settings.c
            prettyPrint = settings.e
        })
    }

    fun h2(value: Float) = value.roundToInt()

    fun j0(name: String, kind: yb.k_2, typeParameters: Array<yb.g_2>, builder: (yb.a_2) -> Unit): yb.g_2 {
        require(name.isNotBlank()) { "Blank serial names are prohibited" }
        val elements = yb.a_2(name).apply(builder)
        return yb.h_2(name, elements.names, elements.descriptors, elements.b)
    }
}
