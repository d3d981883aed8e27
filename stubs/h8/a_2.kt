// Stand-in for the layout engine's switch binding target: only its type is used.
package h8

class a_2
