// Stand-in for Kotlin's KTypeProjection: a is the variance (null for a star), b the type.
package lb

import kotlin.reflect.KVariance

class r_2(@JvmField val a: KVariance?, @JvmField val b: Any?)
