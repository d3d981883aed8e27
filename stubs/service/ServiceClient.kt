// Stand-in for the ad-services client library's manager: its call (k_2.B1) is made by subclasses.
package service

import kotlin.jvm.internal.k_2

abstract class ServiceClient : k_2()
