// Stand-in for the ad SDK's disposable ad content.
package com.velvovik.internal.content

fun interface Disposable {
    fun dispose()
}
