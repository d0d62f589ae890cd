/*
 * Gson maps each JSON string to a constant through @SerializedName, so the Kotlin names never
 * appear in the JSON. A string not listed here reads as null, which FormField.type allows.
 */
package com.branelor.media.forms.provider.repository.api.models

import com.google.gson.annotations.SerializedName

/**
 * The kinds of field of an older (v1) form: text inputs of several keyboards, a date picked from
 * a calendar, one choice of several (radio buttons), several choices (check boxes) and a plain
 * label.
 */
enum class FormFieldTypes {
    @SerializedName("text_field") TEXT_FIELD,
    @SerializedName("text_area") TEXT_AREA,
    @SerializedName("email_field") EMAIL_FIELD,
    @SerializedName("website_field") WEBSITE_FIELD,
    @SerializedName("phone_field") PHONE_FIELD,
    @SerializedName("date_field") DATE_FIELD,
    @SerializedName("radio_buttons") RADIO_BUTTONS,
    @SerializedName("check_boxes") CHECK_BOXES,
    @SerializedName("label") LABEL
}
