// Stand-in for the layout engine's controller whose monitor guards disposal.
package gc

open class LockHolder
