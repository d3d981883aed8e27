// Stand-in for kotlinx-serialization's JsonNullSerializer (internal there): its
// descriptor, from the real one.
package bc

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonNull

object w_2 {
    @JvmField val b: SerialDescriptor = JsonNull.serializer().descriptor
}
