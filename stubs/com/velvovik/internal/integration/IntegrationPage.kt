// Stand-in for the ad SDK's integration page (the debug screen listing adapters) and one entry it
// shows.
package com.velvovik.internal.integration

interface IntegrationPage {
    fun showInfo(info: IntegrationInfo)
}

class IntegrationInfo(@JvmField val name: String, @JvmField val version: String, @JvmField val status: String)
