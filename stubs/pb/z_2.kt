// Stand-in for a merged helper class of kotlinx-serialization under a short name: only the members
// the app calls.
package pb

import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import kotlinx.serialization.modules.SerializersModule

object z_2 {
    /** serializer(module, type): the module's serializer for the type. */
    fun D0(module: SerializersModule, type: KType): KSerializer<Any?> = module.serializer(type)
}
