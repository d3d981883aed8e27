// Stand-in for kotlinx-serialization's Json under its short name: hands on to a real Json.
package bc

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

class b_2(@JvmField val json: Json) {
    /** serializersModule */
    val b: SerializersModule get() = json.serializersModule

    /** decodeFromString */
    fun <T> a(deserializer: DeserializationStrategy<T>, string: String): T =
        json.decodeFromString(deserializer, string)

    companion object {
        /** Json.Default */
        @JvmField val d = b_2(Json.Default)
    }
}
