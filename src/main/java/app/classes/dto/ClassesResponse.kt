package app.classes.dto

import com.google.gson.annotations.SerializedName

/**
 * The user's (or a ward's) classes with their teachers (`v1/classes_teachers`).
 */
data class ClassesResponse(
    @SerializedName("classes")
    val classes: List<ClassDto>? = null
)
