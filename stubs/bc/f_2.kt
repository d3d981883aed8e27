// Stand-in for kotlinx-serialization's JsonArraySerializer (internal there): its
// descriptor, from the real one.
package bc

import kotlinx.serialization.json.JsonArray

object f_2 {
    @JvmField val b = yb.Described(JsonArray.serializer().descriptor)
}
