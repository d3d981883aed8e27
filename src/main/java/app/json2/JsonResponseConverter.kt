/*
 * Decodes a response body into the Kotlin type kType, using one shared Json instance configured by
 * JsonConfigurer. A missing body gives null.
 */
package app.json2

import kotlinx.serialization.json.Json
import okhttp3.ResponseBody
import kotlin.reflect.KType
import kotlinx.serialization.serializer

internal class JsonResponseConverter(private val kType: KType) : ResponseConverter {
    companion object {
        private val json = Json(builderAction = JsonConfigurer)
    }

    override fun convert(responseBody: ResponseBody?): Any? {
        // use closes the body once it has been read, even when decoding throws.
        responseBody?.use { body ->
            val data = body.string() ?: return null

            // The serializer for kType is looked up at runtime from the default module on every
            // call.
            return json.decodeFromString(Json.Default.serializersModule.serializer(kType), data)
        }
        return null
    }
}
