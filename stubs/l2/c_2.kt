// Stand-in for core's InputContentInfoCompat: c is its implementation (a j0.e_2).
package l2

class c_2(@JvmField val c: Any)
