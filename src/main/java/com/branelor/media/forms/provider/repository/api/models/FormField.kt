package com.branelor.media.forms.provider.repository.api.models

import com.google.gson.annotations.SerializedName

/**
 * One field of an older (v1) form: the key its answer is sent under ([name]), its bold title,
 * the hint shown while it is empty, its kind and, for choice fields, the options to pick from.
 */
data class FormField(
    @SerializedName("name") val name: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("hint") val hint: String = "",
    @SerializedName("type") val type: FormFieldTypes? = null,
    @SerializedName("options") val options: List<String>? = null
)
