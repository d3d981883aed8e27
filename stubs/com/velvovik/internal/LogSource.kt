// Stand-in for the ad SDK's interface of a class that logs under its own tag.
package com.velvovik.internal

interface LogSource {
    fun getLogTag(): String
}
