/*
 * Network-bound resource that trades the refresh token stored under "refresh_token" for new
 * tokens, posting to the same endpoint as login. The reply is handled just as login handles it:
 * the new refresh token replaces the stored one and the access token goes to the database. Every
 * successful refresh therefore rotates the stored refresh token.
 */
package app.auth.network

import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.RefreshTokenDTO
import model.AuthTokenInfo
import app.domain.resource.NetworkBoundResource
import retrofit2.Response

class RefreshTokenResource(
    val repository: AuthRepository
) : NetworkBoundResource<AuthTokenInfo, AuthTokenInfo, AuthTokenDTO>() {

    override fun fromCloud(response: AuthTokenDTO): AuthTokenInfo {
        val authToken = repository.mapper.toAuthToken(response)

        repository.localStorage.putString("refresh_token", authToken.refreshToken)
        repository.setTokenToDatabase(authToken.accessToken)

        return authToken
    }

    /**
     * Like login, the disk path is not preferred.
     */
    override fun shouldLoadFromDisk(): Boolean = false

    override fun fromDisk(value: AuthTokenInfo?): AuthTokenInfo {
        return value ?: AuthTokenInfo()
    }

    override suspend fun fetchRemote(): Response<AuthTokenDTO> {
        return repository.authApi.refreshToken(
            RefreshTokenDTO(
                refreshToken = repository.localStorage.getString("refresh_token", null),
            )
        )
    }

}
