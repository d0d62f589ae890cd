/*
 * Answers every AuthApi call at once with a success that wraps an empty DTO or Unit, so repository
 * code under test never waits on a network or sees an error. Only registerPushToken keeps state:
 * it appends the url and device token to recordedDevices, which tests poll to see whether a device
 * was registered and where.
 */
package app.auth

import app.auth.network.AuthApi
import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.LoginUserDTO
import com.branelor.auth.provider.repository.models.RecordDeviceBody
import com.branelor.auth.provider.repository.models.RefreshTokenDTO
import com.branelor.auth.provider.repository.models.SubscriptionDTO
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/** An auth backend that accepts everything and records the push registrations it gets. */
class FakeAuthApi : AuthApi {
    /**
     * Pairs of registration url and device token, in call order.
     */
    val recordedDevices = mutableListOf<Pair<String, String>>()

    /**
     * Login and refresh both return an empty AuthTokenDTO.
     */
    override suspend fun login(body: LoginUserDTO): Response<AuthTokenDTO> = Response.success(AuthTokenDTO())
    override suspend fun resetPassword(resetPasswordParts: List<MultipartBody.Part>): Response<ResponseBody> =
        Response.success("".toResponseBody(null))
    override suspend fun getSubscriptions(clientId: Int?): Response<SubscriptionDTO> = Response.success(SubscriptionDTO())
    override suspend fun deleteDeviceToken(userId: String, token: String): Response<Any> = Response.success(Unit)
    /**
     * recordDevice succeeds without recording anything; only registerPushToken is observed.
     */
    override suspend fun recordDevice(userId: String, body: RecordDeviceBody): Response<Any> = Response.success(Unit)
    override suspend fun refreshToken(body: RefreshTokenDTO): Response<AuthTokenDTO> = Response.success(AuthTokenDTO())
    override suspend fun getTermsOfUse(): Response<TermsOfUseDTO> = Response.success(TermsOfUseDTO())
    override suspend fun acceptTermsOfUse(): Response<Any> = Response.success(Unit)

    override suspend fun registerPushToken(roomsTokenUrl: String, body: RecordDeviceBody): Response<Any> {
        // Only the body's deviceToken is kept.
        recordedDevices += roomsTokenUrl to body.deviceToken
        return Response.success(Unit)
    }
}
