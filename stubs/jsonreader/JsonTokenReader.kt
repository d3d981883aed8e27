// Stand-in for the animation library's JSON token reader: hands on to Gson's JsonReader. Tokens are
// numbered from 1 in the order of Gson's JsonToken (1 = BEGIN_ARRAY); read errors become
// JsonReadException.
package jsonreader

import com.google.gson.stream.JsonReader
import java.io.IOException
import java.io.Reader

class JsonTokenReader(input: Reader) {
    private val reader = JsonReader(input)

    @Throws(JsonReadException::class)
    fun peek(): Int = read { reader.peek().ordinal + 1 }

    @Throws(JsonReadException::class)
    fun beginArray() = read { reader.beginArray() }

    @Throws(JsonReadException::class)
    fun endArray() = read { reader.endArray() }

    @Throws(JsonReadException::class)
    fun hasNext(): Boolean = read { reader.hasNext() }

    @Throws(JsonReadException::class)
    fun nextDouble(): Double = read { reader.nextDouble() }

    @Throws(JsonReadException::class)
    fun skipValue() = read { reader.skipValue() }

    private inline fun <T> read(step: () -> T): T =
        try {
            step()
        } catch (e: IOException) {
            throw JsonReadException(e)
        } catch (e: IllegalStateException) {
            throw JsonReadException(e)
        }
}
