// Stand-in for the layout engine's item type (Div) and its kinds under their short names: one kind
// per item (container, custom, gallery, gif image, grid, image, indicator, input, pager, select,
// separator, slider, state, tabs, text, video); only the child lists of the containers are kept.
package app.rules

sealed class Div

/** Container: its items, null when it lists none (see DivHelpers.items). */
class q_2(@JvmField val a: Container) : Div() {
    class Container(@JvmField val items: List<Div>?)
}

class r_2 : Div()

/** Gallery: its items in r. */
class s_2(@JvmField val a: Gallery) : Div() {
    class Gallery(@JvmField val r: List<Div>)
}

class t_2 : Div()

/** Grid: its cells in t. */
class u_2(@JvmField val a: Grid) : Div() {
    class Grid(@JvmField val t: List<Div>)
}

class v_2 : Div()

class w_2 : Div()

class x_2 : Div()

/** Pager: its pages in p. */
class y_2(@JvmField val a: Pager) : Div() {
    class Pager(@JvmField val p: List<Div>)
}

class z_2 : Div()

class a0_2 : Div()

class b0_2 : Div()

/** State: its states in t, each with an optional item in c. */
class c0_2(@JvmField val a: States) : Div() {
    class States(@JvmField val t: List<State>)
    class State(@JvmField val c: Div?)
}

/** Tabs: its tabs in o, each with its item in a. */
class d0_2(@JvmField val a: Tabs) : Div() {
    class Tabs(@JvmField val o: List<Tab>)
    class Tab(@JvmField val a: Div)
}

class e0_2 : Div()

class f0_2 : Div()
