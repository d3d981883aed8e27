// Stand-in for kotlinx-serialization's JsonNullSerializer (internal there): its
// descriptor, from the real one.
package bc

import kotlinx.serialization.json.JsonNull

object w_2 {
    @JvmField val b = yb.Described(JsonNull.serializer().descriptor)
}
