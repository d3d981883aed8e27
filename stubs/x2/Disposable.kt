// Stand-in for a disposable subscription.
package x2

fun interface Disposable {
    fun dispose()
}
