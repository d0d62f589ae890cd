package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * The current terms of use (`api/v1/terms_of_use`); content is the HTML shown on the terms screen.
 */
data class TermsOfUseDTO(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("content")
    val content: String? = null
)
