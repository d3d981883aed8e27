// Stand-in for kotlinx-serialization's JsonBuilder under its short name: the switches the app sets,
// named in the field order of the served JsonBuilder, starting from the default Json's values;
// wa.g_2.K builds the real Json from them.
package bc

import kotlinx.serialization.json.Json

class g_2 {
    /** encodeDefaults */
    @JvmField var a = Json.Default.configuration.encodeDefaults

    /** explicitNulls */
    @JvmField var b = Json.Default.configuration.explicitNulls

    /** ignoreUnknownKeys */
    @JvmField var c = Json.Default.configuration.ignoreUnknownKeys

    /** prettyPrint */
    @JvmField var e = Json.Default.configuration.prettyPrint
}
