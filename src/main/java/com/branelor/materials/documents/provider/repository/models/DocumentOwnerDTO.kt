package com.branelor.materials.documents.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so an owner with any key absent still builds.
 */
@Keep
data class DocumentOwnerDTO(
    @SerializedName("arn") val arn: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("name") val name: String? = null
)
