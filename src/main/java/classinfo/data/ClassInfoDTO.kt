/*
 * Gson shapes for the class and teacher-list replies. Every field is nullable, and
 * ClassInfoUseCase substitutes the class id, the selected class name or empty strings for missing
 * values.
 */
package classinfo.data

import com.google.gson.annotations.SerializedName

/** A class as `v1/classes/{class_id}` answers it. */
data class ClassInfoDTO(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?
)

/** `v1/classes/{class_id}/teachers`. */
data class ClassTeachersResponse(
    @SerializedName("teachers") val teachers: List<ClassTeacherDTO>?
)

/**
 * One teacher entry; user_id becomes ClassModel.Teacher.id.
 */
data class ClassTeacherDTO(
    @SerializedName("user_id") val userId: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("avatar_url") val avatarUrl: String?
)
