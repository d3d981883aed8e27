/*
 * Checks ValueRule for several kinds: which numbers, strings and lists each kind accepts, and that
 * a value of the wrong type throws.
 */
package app.rules

import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValueRuleTest {
    @Test
    fun eachKindChecksItsValues() {
        // For each of these kinds, 0 is the lowest value accepted and -1 is refused.
        for (kind in listOf(1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 20)) {
            assertTrue(ValueRule(kind).accepts(0L))
            assertFalse(ValueRule(kind).accepts(-1L))
        }
        assertTrue(ValueRule(16).accepts("a"))
        assertFalse(ValueRule(16).accepts(""))
        // Kind 26 accepts doubles from 0.0 to 1.0 inclusive.
        assertTrue(ValueRule(26).accepts(0.0))
        assertTrue(ValueRule(26).accepts(1.0))
        assertFalse(ValueRule(26).accepts(1.01))
        assertFalse(ValueRule(26).accepts(-0.01))
        for (kind in listOf(12, 15, 19)) {
            // These kinds are checked through isValid and need a list with at least one item.
            assertTrue(ValueRule(kind).isValid(listOf("item")))
            assertFalse(ValueRule(kind).isValid(emptyList<Any>()))
        }
        // A value of another type is refused by a throw, not by false.
        assertThrows(ClassCastException::class.java) { ValueRule(26).accepts(1L) }
    }
}
