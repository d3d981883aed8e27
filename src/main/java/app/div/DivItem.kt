/*
 * Declares only the contract; position state lives in implementations.
 */
package app.div

import app.rules.Div

/**
 * One level of a tree walk: its div and, call by call, the next div to give, null when done.
 */
internal interface DivItem {
    val div: Div

    fun nextDiv(): Div?
}
