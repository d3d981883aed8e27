// Stand-in for a small class of a library: no members are used.
package j9

class a_2
