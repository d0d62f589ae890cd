package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Body of the refresh grant sent to `oauth/token`; shares the endpoint with [LoginUserDTO].
 */
data class RefreshTokenDTO(
    @SerializedName("refresh_token")
    val refreshToken: String?,
    @SerializedName("grant_type")
    val grantType: String = "refresh_token"
)
