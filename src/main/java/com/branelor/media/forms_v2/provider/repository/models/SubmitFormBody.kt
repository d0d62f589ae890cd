package com.branelor.media.forms_v2.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Body of `POST /api/v1/forms/{formId}/responses`: one answer per answered element.
 */
data class SubmitFormBody(
    @SerializedName("answers") val answers: List<SubmitFormAnswer>,
)

/**
 * One answer: the element it answers and either its text or the chosen choice ids.
 */
data class SubmitFormAnswer(
    @SerializedName("element_id") val elementId: String,
    @SerializedName("value") val value: String? = null,
    @SerializedName("choice_ids") val choiceIds: List<String>? = null,
)
