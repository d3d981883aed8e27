/*
 * Reads a pair of percent values from JSON with PercentPointReader and scales them into a
 * ScaleValue. One reader consumes its own array. The other reads its two numbers straight from the
 * array the caller is already inside.
 */
package app.json

import geometry.ScaleValue
import java.io.StringReader
import jsonreader.JsonTokenReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PercentPointReaderTest {
    @Test
    fun readsAPercentPointScaledWithOrWithoutItsArray() {
        val arrayed = JsonTokenReader(StringReader("[50, 25, 7]"))
        // 50 and 25 percent of 200 give 100 and 50, and the third number, 7, plays no part.
        val point = PercentPointReader.PERCENT_POINT_READER.parse(arrayed, 200f) as ScaleValue
        assertEquals(100f, point.scaleX, 0f)
        assertEquals(50f, point.scaleY, 0f)

        // Without an array of its own the two numbers are read from the caller's array, whose
        // remaining values are skipped.
        val bare = JsonTokenReader(StringReader("[[0], 10, 20, 30]"))
        // Entering the outer array and skipping the nested [0] leaves the reader on 10.
        bare.beginArray()
        bare.skipValue()
        val scaled = PercentPointReader.PERCENT_POINT_READER_ALT.parse(bare, 1f) as ScaleValue
        bare.endArray()
        // 10 and 20 percent at scale 1 give 0.1 and 0.2. endArray only succeeds if the parse
        // consumed 30 as well.
        assertEquals(0.1f, scaled.scaleX, 1e-6f)
        assertEquals(0.2f, scaled.scaleY, 1e-6f)
    }
}
