package com.branelor.media.forms_v2.provider.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A submittable form as the screens pass it around (list, details, school menu). It travels in
 * navigation arguments under the key "form", so it is Parcelable.
 */
@Parcelize
data class FormV2(
    val formId: String,
    val name: String,
    val status: String,
    val formCloseDate: String,
    val formUniqueId: String,
    val schoolAppMenuVisibility: Boolean? = null,
    /** The name of the white icon the school side menu shows for the form; the menu's forms icon when absent. */
    val formWhiteIcon: String? = null,
) : Parcelable {

    /** The id the forms API takes in its paths (`/api/v1/forms/{formId}/...`). */
    val id: String
        get() = formId
}
