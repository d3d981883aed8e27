// Stand-in for the ad SDK's context service: the application it runs in.
package com.velvovik.internal.services

import android.app.Application
import android.content.Context

class ContextService(@JvmField val application: Application?) {
    fun getContext(): Context = application!!
}
