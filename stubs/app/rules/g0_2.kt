// Stand-in for the layout engine's item type under its short names: one kind per item (container,
// custom, gallery, gif image, grid, image, indicator, input, pager, select, separator, slider,
// state, tabs, text, video); only the child lists of the containers are kept.
package app.rules

sealed class g0_2

/** Container: its items, null when it lists none (see kotlin.jvm.internal.k_2.c0). */
class q_2(@JvmField val a: Container) : g0_2() {
    class Container(@JvmField val items: List<g0_2>?)
}

class r_2 : g0_2()

/** Gallery: its items in r. */
class s_2(@JvmField val a: Gallery) : g0_2() {
    class Gallery(@JvmField val r: List<g0_2>)
}

class t_2 : g0_2()

/** Grid: its cells in t. */
class u_2(@JvmField val a: Grid) : g0_2() {
    class Grid(@JvmField val t: List<g0_2>)
}

class v_2 : g0_2()

class w_2 : g0_2()

class x_2 : g0_2()

/** Pager: its pages in p. */
class y_2(@JvmField val a: Pager) : g0_2() {
    class Pager(@JvmField val p: List<g0_2>)
}

class z_2 : g0_2()

class a0_2 : g0_2()

class b0_2 : g0_2()

/** State: its states in t, each with an optional item in c. */
class c0_2(@JvmField val a: States) : g0_2() {
    class States(@JvmField val t: List<State>)
    class State(@JvmField val c: g0_2?)
}

/** Tabs: its tabs in o, each with its item in a. */
class d0_2(@JvmField val a: Tabs) : g0_2() {
    class Tabs(@JvmField val o: List<Tab>)
    class Tab(@JvmField val a: g0_2)
}

class e0_2 : g0_2()

class f0_2 : g0_2()
