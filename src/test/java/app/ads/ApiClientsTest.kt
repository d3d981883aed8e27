/*
 * Runs the Retrofit API service against the local content server. It checks that the ad settings
 * and the policy parse from the served JSON, and that a missing file surfaces as an HTTP error.
 */
package app.ads

import com.example.kitchen.models.AdSettingsManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class ApiClientsTest {
    @Before
    fun serve() {
        // Reading folder starts the server and sets its URL property before ApiClients first
        // builds its service.
        TestContentServer.folder
    }

    @Test
    fun adSettingsFetchedParsedAndStored(): Unit = runBlocking {
        // The fetched settings are stored through AdSettingsManager, so the asserts read them back
        // after storage.
        AdSettingsManager.initialize(ApiClients.lazyApiService.value.fetchAdSettings())

        val settings = AdSettingsManager.getSettings()!!
        assertEquals(true, settings.showAds)
        assertEquals(true, settings.countDownBanner)
        assertEquals(false, settings.listBannerRect)
        assertEquals(3, settings.countDownNumClick)
        assertEquals(30.0, settings.interval!!, 0.0)
        assertEquals(true, settings.returnAD)
    }

    @Test
    fun policyTitleAndDescriptionParsed(): Unit = runBlocking {
        val policy = ApiClients.lazyApiService.value.fetchPolicy()

        assertEquals("Privacy Policy", policy.title)
        assertTrue(policy.description.startsWith("Recipe Book and Kitchen Timer keeps your recipes"))
    }

    @Test
    fun missingSettingsFailTheFetch() {
        val failure = TestContentServer.without("ads.json") {
            runCatching { runBlocking { ApiClients.lazyApiService.value.fetchAdSettings() } }.exceptionOrNull()
        }

        // A file that is not served gives a 404, which Retrofit throws as HttpException.
        assertEquals(404, (failure as HttpException).code())
    }
}
