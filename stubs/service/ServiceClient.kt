// Stand-in for the ad-services client library's manager: its call for a request, made by
// subclasses.
package service

abstract class ServiceClient {
    abstract suspend fun B1(request: ServiceRequest): Any?
}
