/*
 * Checks the depth-first walk of DivTreeIterable over a tree that the fields build once under
 * root, in which nested nodes hold their own children. The walk yields each node before its
 * children. It calls onExhausted for every node that can hold children once that node is finished,
 * so the root is reported last. The filter and maxDepth options cut whole subtrees, and the
 * iterator must follow the usual hasNext and next contract.
 */
package app.div

import app.rules.c0_2
import app.rules.d0_2
import app.rules.e0_2
import app.rules.Div
import app.rules.q_2
import app.rules.s_2
import app.rules.u_2
import app.rules.v_2
import app.rules.y_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DivTreeIteratorTest {
    private val text = e0_2()
    private val image = v_2()
    private val shown = e0_2()
    private val tab = e0_2()
    private val page = e0_2()
    private val slide = e0_2()
    private val grid = u_2(u_2.Grid(listOf(image)))
    /**
     * The null entry among the states adds nothing to the walk, so shown is the only node this
     * holder yields.
     */
    private val state = c0_2(c0_2.States(listOf(c0_2.State(null), c0_2.State(shown))))
    private val tabs = d0_2(d0_2.Tabs(listOf(d0_2.Tab(tab))))
    private val pager = y_2(y_2.Pager(listOf(page)))
    private val gallery = s_2(s_2.Gallery(listOf(slide)))
    /**
     * Built with a null child list, so it is walked as a leaf, yet it still reaches onExhausted.
     */
    private val empty = q_2(q_2.Container(null))
    private val root = q_2(q_2.Container(listOf(text, grid, state, tabs, pager, gallery, empty)))

    @Test
    fun walksDepthFirstContainerBeforeChildrenAndLeavesAfterTheLastChild() {
        val left = mutableListOf<Div>()

        // onExhausted collects nodes in post-order: grid comes after image, and root comes after
        // every other node.
        val walked = DivTreeIterable(root, onExhausted = { left.add(it) }).toList()

        assertEquals(
            listOf(root, text, grid, image, state, shown, tabs, tab, pager, page, gallery, slide, empty),
            walked
        )
        // Plain leaves such as text and image never appear here. Every node that can hold children
        // does, even empty, which has none.
        assertEquals(listOf(grid, state, tabs, pager, gallery, empty, root), left)
    }

    @Test
    fun filterAndMaxDepthPruneAndTheIteratorKeepsItsContract() {
        // A filter that refuses grid drops image as well, because children are only reached
        // through their parent.
        assertEquals(
            listOf(root, text, state, shown, tabs, tab, pager, page, gallery, slide, empty),
            DivTreeIterable(root, filter = { it !== grid }).toList()
        )
        // Refusing the root leaves nothing to walk.
        assertEquals(emptyList<Div>(), DivTreeIterable(root, filter = { false }).toList())
        // maxDepth 1 keeps the root at depth 0 and its direct children, but none of their
        // children.
        assertEquals(
            listOf(root, text, grid, state, tabs, pager, gallery, empty),
            DivTreeIterable(root, maxDepth = 1).toList()
        )

        val leaf = DivTreeIterable(text).iterator()
        assertTrue(leaf.hasNext())
        // A second hasNext must not move the iterator forward.
        assertTrue(leaf.hasNext())
        assertSame(text, leaf.next())
        assertFalse(leaf.hasNext())
        assertThrows(NoSuchElementException::class.java) { leaf.next() }
    }
}
