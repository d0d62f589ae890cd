/*
 * Retrofit interface for the auth backend, where every call is a suspend function returning a
 * Retrofit Response, so callers read the status code and body themselves instead of getting an
 * exception for a non-2xx reply. Password login and token refresh both post to oauth/token and
 * differ only in the body type they send. Subscriptions, device tokens, device recording and terms
 * of use live under api/v1, while push registration takes a complete URL supplied by the caller.
 */
package app.auth.network

import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.LoginUserDTO
import com.branelor.auth.provider.repository.models.RecordDeviceBody
import com.branelor.auth.provider.repository.models.RefreshTokenDTO
import com.branelor.auth.provider.repository.models.SubscriptionDTO
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Url

interface AuthApi {
    /**
     * Same endpoint as refreshToken; the LoginUserDTO body carrying email and password is what
     * makes this a password login.
     */
    @POST("oauth/token")
    suspend fun login(@Body body: LoginUserDTO): Response<AuthTokenDTO>

    /**
     * Each part in the list is sent as one field of a multipart form body.
     */
    @Multipart
    @POST("users/password")
    suspend fun resetPassword(@Part resetPasswordParts: List<MultipartBody.Part>): Response<ResponseBody>

    /**
     * The nullable clientId is substituted into the path segment as given.
     */
    @GET("api/v1/clients/{clientId}/subscriptions")
    suspend fun getSubscriptions(@Path("clientId") clientId: Int?): Response<SubscriptionDTO>

    /**
     * Both path values are inserted into the URL; the reply body is not mapped to a model type.
     */
    @DELETE("api/v1/users/{user_id}/device_tokens/{token_id}")
    suspend fun deleteDeviceToken(
        @Path("user_id") userId: String,
        @Path("token_id") token: String
    ): Response<Any>

    @POST("api/v1/users/{user_id}/record_device")
    suspend fun recordDevice(
        @Path("user_id") userId: String,
        @Body body: RecordDeviceBody
    ): Response<Any>

    /**
     * Shares the oauth/token path with login; here the body carries the stored refresh token
     * instead of credentials.
     */
    @POST("oauth/token")
    suspend fun refreshToken(@Body body: RefreshTokenDTO): Response<AuthTokenDTO>

    @GET("api/v1/terms_of_use")
    suspend fun getTermsOfUse(): Response<TermsOfUseDTO>

    /**
     * Records that the signed-in user accepted the current terms of use.
     */
    @POST("api/v1/terms_of_use/accept")
    suspend fun acceptTermsOfUse(): Response<Any>

    /**
     * Push registration at a full URL; by default the user's record_device path.
     */
    @POST
    suspend fun registerPushToken(
        @Url roomsTokenUrl: String,
        @Body body: RecordDeviceBody
    ): Response<Any>
}
