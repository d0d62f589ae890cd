package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Token pair answered by `oauth/token` for both the password and the refresh grant.
 */
data class AuthTokenDTO(
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("created_at")
    val createdAt: Int? = null,
    @SerializedName("expires_in")
    val expiresIn: Int? = null,
    @SerializedName("id_token")
    val idToken: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
    @SerializedName("scope")
    val scope: String? = null,
    @SerializedName("token_type")
    val tokenType: String? = null
)
