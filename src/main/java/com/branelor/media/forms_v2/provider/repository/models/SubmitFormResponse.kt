/*
 * Carries the id and type from a form-submission reply; both default to null and unknown JSON
 * properties are skipped.
 */
package com.branelor.media.forms_v2.provider.repository.models

import com.google.gson.annotations.SerializedName as c_2
import com.fasterxml.jackson.annotation.JsonIgnoreProperties as p_2

@p_2(ignoreUnknown = true)
data class SubmitFormResponse(
    @field:c_2("id") val id: Int? = null,
    @field:c_2("type") val type: String? = null,
)
