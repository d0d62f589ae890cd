package com.branelor.media.forms_v2.provider.repository.models

import com.google.gson.annotations.SerializedName
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown keys in the response are skipped, and both fields default to null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SubmitFormResponse(
    @field:SerializedName("id") val id: Int? = null,
    @field:SerializedName("type") val type: String? = null,
)
