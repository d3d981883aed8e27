// Stand-in for the Audience Network adapter's settings: the data processing options (for example
// "LDU" for limited data use) that network would be given.
package com.velvovik.adapters

object AudienceNetworkSettings {
    @JvmStatic
    var options: Array<String> = emptyArray()
        private set

    @JvmStatic
    fun setDataProcessingOptions(options: Array<String>) {
        this.options = options
    }
}
