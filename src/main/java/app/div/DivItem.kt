package app.div

import app.rules.g0_2

/**
 * One level of a tree walk: its div and, call by call, the next div to give, null when done.
 */
internal interface DivItem {
    val div: g0_2

    fun nextDiv(): g0_2?
}
