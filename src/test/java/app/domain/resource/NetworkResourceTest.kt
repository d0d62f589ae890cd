/*
 * Covers the two helpers that wrap a Retrofit call, getNetworkResource giving Result and
 * getResource giving State, and NetworkBoundResource, which mixes a local flow with a remote
 * fetch. Counter is a minimal NetworkBoundResource: a String is shown, a String is stored, and an
 * Int comes from the remote call. Its constructor flags choose between network-only, cached and
 * no-fetch paths. Each test collects the whole flow with toList and compares the emitted states in
 * order.
 */
package app.domain.resource

import app.core.Result
import app.core.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/**
 * How every repository turns a Retrofit call into Result/State, and the disk/cloud branches of
 * NetworkBoundResource that sign-in, wards, classes, feeds and notifications rest on.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkResourceTest {

    /**
     * Builds an error Response whose body has a JSON media type, so the parser can read the body
     * text.
     */
    private fun errorResponse(code: Int, body: String): Response<String> =
        Response.error(code, body.toResponseBody("application/json".toMediaType()))

    @Test
    fun callOutcomesMapToResult() = runBlocking {
        assertEquals(Result.Success("ok"), getNetworkResource { Response.success("ok") })

        // The "error" field of a JSON body becomes the message, and the HTTP status becomes
        // errorCode.
        val withError = getNetworkResource { errorResponse(422, """{"error":"Email is taken"}""") }
        assertEquals("Email is taken", withError.message)
        assertEquals(422, withError.errorCode)

        // A non-JSON body still gives Result.Error carrying the status, so a body that cannot be
        // parsed is not treated as a thrown failure.
        val plain = getNetworkResource { errorResponse(500, "<html>oops</html>") }
        assertTrue(plain is Result.Error)
        assertEquals(500, plain.errorCode)

        // A thrown IOException becomes Result.Exception, keeping the exception's message.
        val thrown = getNetworkResource<String> { throw java.io.IOException("offline") }
        assertTrue(thrown is Result.Exception)
        assertEquals("offline", thrown.message)
    }

    @Test
    fun callOutcomesMapToState() = runBlocking {
        assertEquals(State.StateSuccess<String?>("ok"), getResource { Response.success("ok") })
        val failed = getResource { errorResponse(404, "{}") } as State.StateError
        assertEquals(404, failed.errorCode)
        val thrown = getResource<String> { throw java.io.IOException("offline") } as State.StateError
        // A thrown call has no HTTP status, so the State carries 99999 as its errorCode.
        assertEquals(99999, thrown.errorCode)
        assertEquals("offline", thrown.message)
    }

    /** Domain = the text shown, disk = a stored string, cloud = the number the server sends. */
    private class Counter(
        private val remote: Response<Int>,
        private val local: Flow<String>?,
        private val fetch: Boolean = true
    ) : NetworkBoundResource<String, String, Int>() {
        /**
         * Records each value handed to saveCallResult, so tests can tell whether the remote value
         * was stored.
         */
        val saved = mutableListOf<String>()
        /**
         * With nothing on disk the shown text is "none". This is the value carried by the
         * network-only loading state.
         */
        override fun fromDisk(disk: String?) = disk ?: "none"
        override fun fromCloud(cloud: Int) = "cloud $cloud"
        override suspend fun loadLocal(): Flow<String>? = local
        override suspend fun fetchRemote() = remote
        override suspend fun saveCallResult(item: String) { saved += item }
        override fun shouldFetch(disk: String?) = fetch
        /**
         * The disk path is taken only when a local flow was given.
         */
        override fun shouldLoadFromDisk() = local != null
    }

    @Test
    fun networkOnlyResourceEmitsLoadingThenCloudValue() = runBlocking {
        // With no local flow, loading carries fromDisk(null) = "none", and success carries
        // fromCloud(3) = "cloud 3".
        val states = Counter(Response.success(3), local = null).flow.toList()
        assertEquals(listOf(State.StateLoading("none"), State.StateSuccess("cloud 3")), states)
    }

    @Test
    fun cachedResourceSavesTheCloudValueAndEmitsFromDisk() = runBlocking {
        // The remote 3 is mapped to "cloud 3" and saved. The flowOf("stored") flow never changes,
        // so both emitted states show "stored".
        val resource = Counter(Response.success(3), local = flowOf("stored"))
        val states = resource.flow.toList()
        assertEquals(listOf("cloud 3"), resource.saved)
        assertEquals(listOf(State.StateLoading("stored"), State.StateSuccess("stored")), states)
    }

    @Test
    fun diskIsUsedWithoutFetchingWhenNotDue() = runBlocking {
        // With shouldFetch false, the last state comes from disk and saveCallResult is never
        // called.
        val resource = Counter(Response.success(3), local = flowOf("stored"), fetch = false)
        assertEquals(State.StateSuccess("stored"), resource.flow.toList().last())
        assertTrue(resource.saved.isEmpty())
    }

    @Test
    fun failureCarriesTheDiskValueAndTheCode() = runBlocking {
        val failing = Response.error<Int>(503, "{}".toResponseBody("application/json".toMediaType()))
        val last = Counter(failing, local = flowOf("stored")).flow.toList().last()
        // A 503 keeps the disk value "stored" and reports the status. The message is the text
        // Retrofit gives the raw response of Response.error.
        assertEquals(State.StateError("stored", "Response.error()", 503), last)
    }
}
