// Stand-in for the state of Kotlin's AbstractIterator (private in the standard library).
package ta

enum class t_2 { Ready, NotReady, Done, Failed }
