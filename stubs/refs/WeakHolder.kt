// Stand-in for a merged holder of the ad SDK, picked by kind: 24 holds a task weakly, until the
// reference is dropped.
package refs

import java.lang.ref.Reference

class WeakHolder(@JvmField var ref: Reference<*>?, private val kind: Int)
