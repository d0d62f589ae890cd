package app.classes.dto

import com.google.gson.annotations.SerializedName

/**
 * One class; the name ends in ":<number>" that becomes the class id.
 */
data class ClassDto(
    @SerializedName("is_active")
    val isActive: Boolean? = null,
    @SerializedName("gk_guid")
    val gkGuid: String? = null,
    @SerializedName("room_id")
    val roomId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("teacher_count")
    val teacherCount: String? = null,
    @SerializedName("teachers")
    val teachers: List<ClassTeacherDto>? = null
)
