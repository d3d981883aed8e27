// Stand-in for kotlinx.serialization's ContextualSerializer (a_2: fallback serializer b) and
// PolymorphicSerializer (f_2: base class a, annotations b).
package xb

import kotlinx.serialization.KSerializer

class a_2(@JvmField val b: KSerializer<*>?)

class f_2(@JvmField val a: Any, @JvmField val b: List<Annotation>)
