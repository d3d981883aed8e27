// Stand-in for the ad-services client library's request: only its type is used.
package service

open class ServiceRequest
