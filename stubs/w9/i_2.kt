// Stand-in for the layout engine's indexed item: c is its index.
package w9

class i_2(@JvmField val c: Int)
