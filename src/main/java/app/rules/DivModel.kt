/*
 * Plain model types. DivAny and DivItem are open and empty, so subclasses bring all content;
 * DivItemNode is a DivAny that holds an ExpressionHolder.
 */
package app.rules

import ea.Expression

// Parts of the layout model: any div, a div item, a node holding an expression, and the
// keyboard and visibility choices of a div.
open class DivAny

open class DivItem

class ExpressionHolder(@JvmField val expression: Expression)

class DivItemNode(@JvmField val value: ExpressionHolder) : DivAny()

enum class InputType { SINGLE_LINE_TEXT, MULTI_LINE_TEXT, PHONE, NUMBER, EMAIL, URI }

enum class Visibility { VISIBLE, INVISIBLE, GONE }

// The default builder of a serial descriptor: adds nothing.
object DefaultDescriptorBuilder {
    @JvmField
    val p: (yb.a_2) -> Unit = {}
}
