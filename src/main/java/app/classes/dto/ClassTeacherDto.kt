package app.classes.dto

import com.google.gson.annotations.SerializedName

/**
 * A teacher of a class; the image number arrives as text.
 */
data class ClassTeacherDto(
    @SerializedName("account_id")
    val accountId: String? = null,
    @SerializedName("staff_first_name")
    val staffFirstName: String? = null,
    @SerializedName("staff_image_number")
    val staffImageNumber: String? = null,
    @SerializedName("staff_account_id")
    val staffAccountId: String? = null,
    @SerializedName("staff_firebase_id")
    val staffFirebaseId: String? = null,
    @SerializedName("staff_last_name")
    val staffLastName: String? = null,
    @SerializedName("staff_prefix")
    val staffPrefix: String? = null
)
