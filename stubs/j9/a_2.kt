// Stand-in for a small class of a library (made by ServiceFactory kind 6): no members are used.
package j9

class a_2
