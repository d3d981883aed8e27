// Stand-in for the layout engine's observer helpers: a closable subscription (d_2), and a
// snapshot of an observer list, so an observer may unsubscribe while being called.
package u7

fun interface d_2 {
    fun close()
}

class ObserverSnapshot(source: Iterable<*>) : Iterable<Any?> {
    private val snapshot = source.toList()

    override fun iterator() = snapshot.iterator()
}
