// Stand-in for Kotlin's collections under short names: the evaluation queue (ArrayDeque),
// AbstractCollection (a_2), collection plus sequence (l_2.M4), and the layout engine's tab item.
package ta

typealias DivQueue = ArrayDeque<Any?>

typealias a_2<E> = AbstractCollection<E>

object l_2 {
    fun M4(collection: Collection<*>, elements: Sequence<*>): List<Any?> = collection + elements
}

data class TabItem(val value: Any?, val index: Int)
