// Stand-in for the ad SDK's interface of an object tied to one manager id.
package com.velvovik.internal

interface ManagerIdHolder {
    fun getManagerIdentifier(): String
}
