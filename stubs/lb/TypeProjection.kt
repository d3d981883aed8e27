// Stand-in for Kotlin's KTypeProjection: a is the variance (null for a star), b the type.
package lb

import kotlin.reflect.KVariance

class TypeProjection(@JvmField val a: KVariance?, @JvmField val b: Any?)
