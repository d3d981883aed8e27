// Stand-in for a merged helper class of kotlinx-serialization under a short name: only the members
// the app calls.
package wa

import bc.b_2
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
}
