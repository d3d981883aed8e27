// Stand-in for AndroidX's arch Function: apply maps a value.
package j

interface a_2 {
    fun apply(value: Any?): Any?
}
