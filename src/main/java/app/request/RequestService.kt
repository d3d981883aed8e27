package app.request

import common.Util
import coroutines.CoroutineSupport
import dispatch.DispatcherHolder
import futures.ResultFuture
import service.ServiceClient as k_2
import service.ServiceClient
import service.ServiceRequest

class RequestService(client: ServiceClient) {

    val client: k_2 = client

    // Runs the request in a coroutine and exposes its result as a future.
    fun sendRequest(request: ServiceRequest): ResultFuture {
        // The future completes with the client call's result, run on a scope built from the shared
        // dispatcher.
        return CoroutineSupport.asFuture(
            CoroutineSupport.launchAsync(Util.createScope(DispatcherHolder.dispatcher)) {
                client.B1(request)
            }
        )
    }
}
