/*
 * Runs the attachment round trip against StubBackend, a JUnit rule. One test signs in and drives
 * create, upload, public read and delete in order; the other calls create with no token at all.
 * fetch reads a url with a bare OkHttp client, so public reads carry no token.
 */
package app.attachments2

import app.auth.network.AuthApi
import app.network.attachment.CreateAttachmentRequestDto
import com.branelor.auth.provider.repository.models.LoginUserDTO
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import testsupport.StubBackend

/**
 * Attaching a file to a submission or message: the app's AttachmentsApi creates the attachment,
 * uploads the bytes to the presigned URL it got back, and deletes it again; the public URL serves
 * the upload in between. Calls without the signed-in user's token are refused.
 */
class AttachmentsApiStubTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * Returns the status and the body; use closes the response, which frees its connection.
     */
    private fun fetch(url: String): Pair<Int, String> =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.code to it.body!!.string() }

    @Test
    fun createUploadReadAndDelete() = runBlocking {
        val token = backend.api(AuthApi::class.java).login(LoginUserDTO("sam.parker@example.org", "student-pass-1")).body()!!
        val api = backend.api(AttachmentsApi::class.java, "", backend.bearer(token.accessToken!!))

        val created = api.createAttachment("assignments", CreateAttachmentRequestDto("notes.txt", "text/plain", "my notes")).body()!!
        assertEquals("notes.txt", created.file_name)
        // The bytes go to the presigned url, outside the API's base path, and they are what the
        // public url then serves.
        assertTrue(api.uploadToUrl(created.presigned_url!!, "x = 3".toRequestBody("text/plain".toMediaType())).isSuccessful)
        assertEquals(200 to "x = 3", fetch(created.public_url!!))

        // Ids are sent as the list's string form; for example, an id of 5 becomes "[5]".
        assertTrue(api.deleteAttachment("assignments", listOf(created.id).toString()).isSuccessful)
        assertEquals(404, fetch(created.public_url!!).first)
    }

    @Test
    fun withoutTokenTheBackendAnswers401WithAnErrorMessage() = runBlocking {
        // No bearer is passed, so this client sends the request without a token.
        val response = backend.api(AttachmentsApi::class.java).createAttachment("assignments", CreateAttachmentRequestDto("a.txt", "text/plain", ""))

        assertEquals(401, response.code())
        // Only the presence of an error key is checked, not its text.
        assertTrue(JSONObject(response.errorBody()!!.string()).has("error"))
    }
}
