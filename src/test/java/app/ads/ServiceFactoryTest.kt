/*
 * Checks what ServiceFactory returns for each kind number. Some kinds give Unit and some give
 * null. The map and instance factories give a fresh object per call. Kinds 7 and 10 differ in
 * sharing, and kinds 11 to 15 give serialization descriptors.
 */
package app.ads

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceFactoryTest {
    @Test
    fun kindsGiveUnitNullMapsInstancesAndTheJsonElementDescriptors() {
        for (kind in listOf(1, 2, 3, 4, 8)) assertSame(Unit, ServiceFactory(kind)())
        assertNull(ServiceFactory.nullValueFactory())
        val map = ServiceFactory.concurrentMapFactory()
        assertTrue(map is ConcurrentHashMap<*, *>)
        assertNotSame(map, ServiceFactory.concurrentMapFactory())
        assertNotSame(ServiceFactory.newInstanceFactory(), ServiceFactory.newInstanceFactory())
        // Kind 7 returns the same object on every call, and kind 10 returns a new one.
        assertSame(ServiceFactory(7)(), ServiceFactory(7)())
        assertNotSame(ServiceFactory(10)(), ServiceFactory(10)())

        // Kinds 11 to 15 are the element descriptors of JsonElement, in its order.
        val element = JsonElement.serializer().descriptor
        for (kind in 11..15) {
            val descriptor = ServiceFactory(kind)() as SerialDescriptor
            // For example, kind 13 must match the descriptor at element index 2.
            assertEquals(element.getElementDescriptor(kind - 11).serialName, descriptor.serialName)
        }
    }
}
