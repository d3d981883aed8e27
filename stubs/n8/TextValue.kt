// Stand-in for the layout engine's text input value: the text and its cursor position.
package n8

class TextValue(private val value: String, @JvmField val cursor: Int) {
    fun text() = value
}
