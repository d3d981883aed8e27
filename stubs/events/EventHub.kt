// Stand-in for the ad SDK's event queue: items wait in order until taken.
package events

import java.util.concurrent.ConcurrentLinkedQueue

class EventHub(kind: Int) {
    private val items = ConcurrentLinkedQueue<Any>()

    val head: Any? get() = items.peek()

    fun add(item: Any) {
        items.add(item)
    }

    fun poll(): Any? = items.poll()
}
