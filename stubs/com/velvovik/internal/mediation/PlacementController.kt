// Stand-in for the ad SDK's placements of one format.
package com.velvovik.internal.mediation

import com.velvovik.internal.RemoteSettings

class PlacementController(@JvmField val settings: RemoteSettings?, @JvmField val ecpm: FloatArray?) {
    fun refresh(settings: RemoteSettings, ecpm: FloatArray?) = PlacementController(settings, ecpm)
}
