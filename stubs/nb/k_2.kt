// Stand-in for Kotlin's string helpers: J3 is CharSequence.substring(IntRange).
package nb

object k_2 {
    fun J3(text: CharSequence, range: IntRange) = text.substring(range)
}
