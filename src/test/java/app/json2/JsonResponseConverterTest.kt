/*
 * Converts a JSON response body into the Kotlin type given as a typeOf value, and converts a null
 * body into null.
 */
package app.json2

import kotlin.reflect.typeOf
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsonResponseConverterTest {
    @Test
    fun turnsABodyIntoTheGivenTypeAndNoBodyIntoNull() {
        // The full generic type, including the List<Int> values, comes from typeOf.
        val converter = JsonResponseConverter(typeOf<Map<String, List<Int>>>())

        assertEquals(mapOf("a" to listOf(1, 2)), converter.convert(ResponseBody.create(null, """{"a":[1,2]}""")))
        assertNull(converter.convert(null))
    }
}
