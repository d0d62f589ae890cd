/*
 * Network-bound resource that signs in with an email and password and never reads from disk. A
 * successful reply is mapped to AuthTokenInfo, the refresh token is written to localStorage under
 * "refresh_token" and the access token is written through setTokenToDatabase. Both writes finish
 * before the token is returned.
 */
package app.auth.network

import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.LoginUserDTO
import model.AuthTokenInfo
import app.domain.resource.NetworkBoundResource
import retrofit2.Response

class LoginResource(
    val repository: AuthRepository,
    val email: String,
    val password: String
) : NetworkBoundResource<AuthTokenInfo?, AuthTokenInfo, AuthTokenDTO>() {

    override fun fromCloud(response: AuthTokenDTO): AuthTokenInfo {
        val authToken = repository.mapper.toAuthToken(response)

        // RefreshTokenResource reads this same key when it builds its request.
        repository.localStorage.putString("refresh_token", authToken.refreshToken)
        repository.setTokenToDatabase(authToken.accessToken)

        return authToken
    }

    override fun shouldLoadFromDisk(): Boolean = false

    /**
     * Only turns a null value into an empty AuthTokenInfo.
     */
    override fun fromDisk(value: AuthTokenInfo?): AuthTokenInfo {
        return value ?: AuthTokenInfo()
    }

    override suspend fun fetchRemote(): Response<AuthTokenDTO> {
        return repository.authApi.login(LoginUserDTO(password = password, email = email))
    }

}
