/*
 * Declares the Retrofit call for one page of a class's classwork and the Gson shapes of its reply:
 * a page of item DTOs plus the totals used for paging.
 */
package app.classwork.network

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The selected class's classwork on the rooms API: assignments and assessments, page-numbered. */
interface ClassworkApi {
    /**
     * Retrofit leaves a null type out of the query string, and the call returns the raw Response
     * so callers see the HTTP status.
     */
    @GET("v1/classes/{class_id}/classwork")
    suspend fun getClasswork(
        @Path("class_id") classId: String,
        @Query("type") type: String?,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int
    ): Response<ClassworkResponse>
}

/** One page of classwork and the paging info. */
data class ClassworkResponse(
    val items: List<ClassworkDto> = emptyList(),
    val meta: ClassworkMeta = ClassworkMeta()
)

/**
 * Every field has a default, so a reply without meta yields zeros here, and Kotlin gives the class
 * a no-argument constructor that lets Gson keep these defaults for absent fields.
 */
data class ClassworkMeta(
    @SerializedName("total_items") val totalItems: Int = 0,
    @SerializedName("total_pages") val totalPages: Int = 0
)

/**
 * An assignment (`type` "assignment") or assessment ("assessment"); `status` is the student's
 * submission state ("assigned" when there is none), dates are ISO-8601 UTC.
 */
data class ClassworkDto(
    val id: String = "",
    val type: String = "",
    val title: String = "",
    val description: String = "",
    @SerializedName("due_at") val dueAt: String = "",
    @SerializedName("max_points") val maxPoints: Double? = null,
    val points: Double? = null,
    val grade: String? = null,
    val status: String = "",
    @SerializedName("submission_id") val submissionId: String = "",
    @SerializedName("submitted_at") val submittedAt: String = "",
    @SerializedName("graded_at") val gradedAt: String = "",
    @SerializedName("question_count") val questionCount: String = ""
)
