// Stand-in for Kotlin's function types under their short names: a_2 is Function0, l_2 Function1,
// p Function2.
package fb

typealias a_2<R> = () -> R
typealias l_2<P, R> = (P) -> R
typealias p<A, B, R> = (A, B) -> R
