/*
 * Turns a possibly null auth token DTO into an AuthTokenInfo by replacing each missing field with
 * an empty string or zero.
 */
package app.auth.mapper

import com.branelor.auth.provider.repository.models.AuthTokenDTO
import model.AuthTokenInfo

class AuthTokenMapper {
    /**
     * A null DTO yields an info whose strings are all empty and whose two numbers are zero, so no
     * field is ever null.
     */
    fun toAuthToken(authTokenDTO: AuthTokenDTO?) = AuthTokenInfo(
        accessToken = authTokenDTO?.accessToken.orEmpty(),
        createdAt = authTokenDTO?.createdAt ?: 0,
        expiresIn = authTokenDTO?.expiresIn ?: 0,
        idToken = authTokenDTO?.idToken.orEmpty(),
        refreshToken = authTokenDTO?.refreshToken.orEmpty(),
        scope = authTokenDTO?.scope.orEmpty(),
        tokenType = authTokenDTO?.tokenType.orEmpty()
    )
}
