package app.json2

import kotlinx.serialization.json.JsonBuilder

// Settings applied when the shared Json instance is built
object JsonConfigurer : (JsonBuilder) -> Unit {
    /**
     * ignoreUnknownKeys, encodeDefaults and prettyPrint are on; explicitNulls is explicitly off.
     */
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.encodeDefaults = true
        builder.explicitNulls = false
        builder.prettyPrint = true
    }
}
