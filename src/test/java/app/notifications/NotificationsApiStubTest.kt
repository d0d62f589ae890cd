package app.notifications

import app.network.interceptors.SchoolPathInterceptor
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/**
 * The notifications screen (school side) pages through its section's notifications: the app's
 * NotificationsApi, with the section filled in by SchoolPathInterceptor, against the stub backend
 * loaded with stubs/example-data.json.
 */
class NotificationsApiStubTest {
    private val server = StubServer()
    private val interceptor = SchoolPathInterceptor()
    private lateinit var api: NotificationsApi

    @Before
    fun startBackend() {
        server.start("stubs/example-data.json", 0)
        interceptor.token = "tok-northside"
        interceptor.locale = "en"
        api = Retrofit.Builder()
            .baseUrl(server.baseUrl() + "api/")
            .client(OkHttpClient.Builder().addInterceptor(interceptor).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(NotificationsApi::class.java)
    }

    @After
    fun stopBackend() = server.stop()

    @Test
    fun pagesNewestFirstWithLinksToTheNextPage() = runBlocking {
        interceptor.sectionId = "208"

        val first = api.fetchNotifications(1, 2).body()!!
        assertEquals(listOf("School closes at noon on Friday.", "Picture day is Tuesday."), first.notifications!!.map { it.message })
        assertEquals("Dec", first.notifications!![0].month)
        assertEquals("12", first.notifications!![0].day)
        assertNotNull(first.meta!!.links!!.next)
        assertNull(first.meta!!.links!!.previous)

        val last = api.fetchNotifications(2, 2).body()!!
        assertEquals(listOf("Bus 12 runs 15 minutes late."), last.notifications!!.map { it.message })
        assertNull(last.meta!!.links!!.next)
    }

    @Test
    fun anotherSectionHasItsOwnNotifications() = runBlocking {
        interceptor.sectionId = "201"

        val response = api.fetchNotifications(null, null)
        assertTrue(response.isSuccessful)
        assertEquals(0, response.body()!!.notifications!!.size)
    }
}
