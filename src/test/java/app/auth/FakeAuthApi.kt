package app.auth

import app.auth.network.AuthApi
import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.LoginUserDTO
import com.branelor.auth.provider.repository.models.RecordDeviceBody
import com.branelor.auth.provider.repository.models.RefreshTokenDTO
import com.branelor.auth.provider.repository.models.SubscriptionDTO
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import java.util.Base64

/** An auth backend in memory: one user, one password, one refresh token at a time. */
class FakeAuthApi(
    private val email: String = "parent@school.example",
    private val password: String = "secret",
    private val role: String = "guardian",
    private val pendingTerms: Boolean = false
) : AuthApi {
    var issued = 0
    var refreshToken = ""
    val recordedDevices = mutableListOf<Pair<String, String>>()
    var termsAccepted = false

    private fun tokens(): Response<AuthTokenDTO> {
        issued++
        refreshToken = "refresh-$issued"
        val claims = """{"email":"$email","rooms_role":"$role","pending_terms_of_use":$pendingTerms}"""
        val idToken = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toByteArray()) + ".sig"
        return Response.success(AuthTokenDTO(accessToken = "access-$issued", idToken = idToken, refreshToken = refreshToken, tokenType = "Bearer"))
    }

    private fun <T> error(code: Int, message: String): Response<T> =
        Response.error(code, """{"error":"$message"}""".toResponseBody("application/json".toMediaType()))

    override suspend fun login(body: LoginUserDTO): Response<AuthTokenDTO> =
        if (body.email == email && body.password == password) tokens() else error(401, "Invalid e-mail or password")

    override suspend fun resetPassword(resetPasswordParts: List<MultipartBody.Part>): Response<ResponseBody> =
        Response.success("".toResponseBody(null))

    override suspend fun getSubscriptions(clientId: Int?): Response<SubscriptionDTO> = Response.success(SubscriptionDTO())

    override suspend fun deleteDeviceToken(userId: String, token: String): Response<Any> = Response.success(Unit)

    override suspend fun recordDevice(userId: String, body: RecordDeviceBody): Response<Any> = Response.success(Unit)

    override suspend fun refreshToken(body: RefreshTokenDTO): Response<AuthTokenDTO> =
        if (body.refreshToken == refreshToken && refreshToken.isNotEmpty()) tokens() else error(401, "invalid_grant")

    override suspend fun getTermsOfUse(): Response<TermsOfUseDTO> = Response.success(TermsOfUseDTO(1, "<p>Terms</p>"))

    override suspend fun acceptTermsOfUse(): Response<Any> {
        termsAccepted = true
        return Response.success(Unit)
    }

    override suspend fun registerPushToken(roomsTokenUrl: String, body: RecordDeviceBody): Response<Any> {
        recordedDevices += roomsTokenUrl to body.deviceToken
        return Response.success(Unit)
    }
}
