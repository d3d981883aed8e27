// Stand-in for kotlinx-serialization's JsonArraySerializer (internal there): its
// descriptor, from the real one.
package bc

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray

object f_2 {
    @JvmField val b: SerialDescriptor = JsonArray.serializer().descriptor
}
