package app.request

import com.google.common.util.concurrent.ListenableFuture
import coroutines.CoroutineSupport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import service.ServiceClient
import service.ServiceRequest

class RequestService(client: ServiceClient) {

    val client: ServiceClient = client

    // Runs the request in a coroutine and exposes its result as a future.
    fun sendRequest(request: ServiceRequest): ListenableFuture<Any?> {
        // The future completes with the client call's result, run on a scope built from the shared
        // dispatcher.
        return CoroutineSupport.asFuture(
            CoroutineScope(Dispatchers.Default).async {
                client.B1(request)
            }
        )
    }
}
