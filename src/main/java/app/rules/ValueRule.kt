package app.rules

import core.Handle
import env.Environment
import lists.ListCheck
import model.Item
import model.Owner
import validation.ValueAction
import validation.ValueCheck

// kind selects which check this instance performs
class ValueRule(@JvmField val kind: Int) : ValueCheck, ValueAction, ListCheck {

    /**
     * Only kind is kept; the owner, handle and environment arguments are not stored.
     */
    constructor(owner: Owner, handle: Handle, environment: Environment, kind: Int) : this(kind)

    /**
     * Every kind casts the payload to Item and discards the result, so a null or non-Item payload
     * throws.
     */
    override fun invoke(payload: Any?) {
        when (kind) {
            0 -> payload as Item
            else -> payload as Item
        }
    }

    /**
     * Most kinds accept a non-negative Long, kind 16 a non-empty String, and kind 26 a Double from
     * 0.0 to 1.0 inclusive (0.5 passes, 1.5 fails); a context of another type throws.
     */
    override fun accepts(context: Any?): Boolean {
        return when (kind) {
            1 -> context as Long >= 0
            2 -> context as Long >= 0
            3 -> context as Long >= 0
            5 -> context as Long >= 0
            7 -> context as Long >= 0
            8 -> context as Long >= 0
            9 -> context as Long >= 0
            10 -> context as Long >= 0
            11 -> context as Long >= 0
            16 -> (context as String).length >= 1
            20 -> context as Long >= 0
            26 -> {
                val v = context as Double
                v >= 0.0 && v <= 1.0
            }
            else -> context as Long >= 0
        }
    }

    /**
     * For every kind this is true only for a non-empty list, so an empty list gives false.
     */
    override fun isValid(collection: List<*>): Boolean = when (kind) {
        12, 13, 14 -> collection.size >= 1
        15, 17, 18, 21, 22, 23, 24 -> collection.size >= 1
        else -> collection.size >= 1
    }
}
