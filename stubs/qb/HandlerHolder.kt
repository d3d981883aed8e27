// Stand-in for the holder of the handler that callbacks are posted on.
package qb

import android.os.Handler

class HandlerHolder(@JvmField val handler: Handler)
