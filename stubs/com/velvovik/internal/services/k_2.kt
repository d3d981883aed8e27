// Stand-in for the ad SDK's device-id holder: only the app-set id (d) the app stores.
package com.velvovik.internal.services

class k_2 {
    @JvmField
    var d: String? = null
}
