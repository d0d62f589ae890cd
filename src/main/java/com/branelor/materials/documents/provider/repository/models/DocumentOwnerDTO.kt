/*
 * Holds an owner record mapped from JSON; each field is nullable and defaults to null, so absent
 * keys stay null.
 */
package com.branelor.materials.documents.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class DocumentOwnerDTO(
    @c_2("arn") val arn: String? = null,
    @c_2("avatar") val avatar: String? = null,
    @c_2("email") val email: String? = null,
    @c_2("name") val name: String? = null
)
