package app.attachments2

import app.network.attachment.CreateAttachmentRequestDTO
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/**
 * Attaching a file to a submission or message: the app's AttachmentsApi creates the attachment,
 * uploads the bytes to the presigned URL it got back, and deletes it again; the public URL serves
 * the upload in between. Calls without the signed-in user's token are refused.
 */
class AttachmentsApiStubTest {
    private val server = StubServer()
    private val http = OkHttpClient()

    @Before
    fun startBackend() {
        server.start("stubs/example-data.json", 0)
    }

    @After
    fun stopBackend() = server.stop()

    private fun signIn(email: String, password: String): String {
        val body = """{"email":"$email","password":"$password"}""".toRequestBody("application/json".toMediaType())
        http.newCall(Request.Builder().url(server.baseUrl() + "oauth/token").post(body).build()).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject["access_token"].asString
        }
    }

    private fun api(token: String?): AttachmentsApi = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            token?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(AttachmentsApi::class.java)

    private fun fetch(url: String): Pair<Int, String> =
        http.newCall(Request.Builder().url(url).build()).execute().use { it.code to it.body!!.string() }

    @Test
    fun createUploadReadAndDelete() = runBlocking {
        val api = api(signIn("sam.parker@example.org", "student-pass-1"))

        val created = api.createAttachment("assignments", CreateAttachmentRequestDTO("notes.txt", "text/plain", "my notes")).body()!!
        assertEquals("notes.txt", created.file_name)
        val upload = api.uploadToUrl(created.presigned_url!!, "x = 3".toRequestBody("text/plain".toMediaType()))
        assertTrue(upload.isSuccessful)
        assertEquals(200 to "x = 3", fetch(created.public_url!!))

        assertTrue(api.deleteAttachment("assignments", listOf(created.id).toString()).isSuccessful)
        assertEquals(404, fetch(created.public_url!!).first)
    }

    @Test
    fun withoutTokenTheBackendAnswers401WithAnErrorMessage() = runBlocking {
        val response = api(null).createAttachment("assignments", CreateAttachmentRequestDTO("a.txt", "text/plain", ""))
        assertEquals(401, response.code())
        assertTrue(JSONObject(response.errorBody()!!.string()).has("error"))
    }
}
