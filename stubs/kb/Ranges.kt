// Stand-in for Kotlin's ranges: g_2 is IntRange; d_2 an Int interval whose a() tells membership.
package kb

typealias g_2 = IntRange

class d_2(private val first: Int, private val last: Int) {
    fun a(value: Int) = value in first..last
}
