/*
 * Checks that RequestService hands back the result of the client's B1 call as a future, and that a
 * failure inside the call reaches the caller through that future.
 */
package app.request

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.ServiceClient
import service.ServiceRequest

@RunWith(RobolectricTestRunner::class)
class RequestServiceTest {
    private val request = ServiceRequest()

    @Test
    fun sendRequestGivesTheClientCallsResultOrFailureAsAFuture() {
        val answering = RequestService(object : ServiceClient() {
            override suspend fun B1(request: ServiceRequest): Any? {
                // The delay forces the test's B1 to suspend, so the future completes later rather
                // than at once.
                delay(10)
                return listOf(request)
            }
        })
        // The five-second timeout stops the test from hanging if the future never completes.
        assertEquals(listOf(request), answering.sendRequest(request).get(5, TimeUnit.SECONDS))

        val failing = RequestService(object : ServiceClient() {
            override suspend fun B1(request: ServiceRequest): Any? = throw IllegalStateException("no answer")
        })
        // get wraps the client's exception in an ExecutionException, which keeps the original as
        // its cause.
        val failure = assertThrows(ExecutionException::class.java) {
            failing.sendRequest(request).get(5, TimeUnit.SECONDS)
        }
        assertTrue(failure.cause is IllegalStateException)
    }
}
