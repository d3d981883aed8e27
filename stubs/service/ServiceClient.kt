// Stand-in for the ad-services client library's manager (named kotlin.jvm.internal.k_2 where the
// first commit types it): its call for a request, made by subclasses.
package service

abstract class ServiceClient {
    abstract suspend fun B1(request: ServiceRequest): Any?
}
