// Stand-in for the layout engine's variable store and view state: the store, an error-monitor key
// (h_2: tag a, data b) and the holder of the handler c that the expression timers post on.
package q8

import android.os.Handler

class VariableStore {
    @JvmField
    val values = HashMap<String, String>()

    fun setValue(name: String, value: String) {
        values[name] = value
    }
}

class h_2(@JvmField val a: Any?, @JvmField val b: Any?)

class TimerHandlerHolder(@JvmField val c: Handler)
