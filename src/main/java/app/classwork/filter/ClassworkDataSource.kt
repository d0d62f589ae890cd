/*
 * Feeds a paged list through BasePagedDataSource. fetchPage turns one API call into a Flow that
 * emits loading and then a result. mapToItems keeps only rows of the filter's type and converts
 * each DTO into an assignment or assessment item. The totals come from the response's meta. I/O
 * failures become a StateError carrying an empty ClassworkResponse instead of an exception.
 * loadState and keys expose the base class's pagination LiveData and refresh LiveData.
 */
package app.classwork.filter

import androidx.lifecycle.LiveData
import app.classwork.model.ClassworkItem
import app.classwork.network.ClassworkApi
import app.classwork.network.ClassworkDto
import app.classwork.network.ClassworkResponse
import app.core.State
import app.helpers.AppHelpers
import app.pagination.BasePagedDataSource
import java.io.IOException
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Pages (numbered from 1) of one class's classwork of one [filter] type
 * ([ClassworkFilter.FILTER_ASSIGNMENTS] or [ClassworkFilter.FILTER_ASSESSMENTS]).
 */
class ClassworkDataSource(
    private val api: ClassworkApi,
    private val classId: String,
    private val filter: Int
) : BasePagedDataSource<ClassworkItem, ClassworkResponse>() {

    /** The state of each page load. */
    val loadState: LiveData<State<Any>> get() = paginationStateLiveData

    /** The state of the first page load. */
    val keys: LiveData<State<Any>> get() = refreshStateLiveData

    override fun fetchPage(page: Int, pageSize: Int): Flow<State<ClassworkResponse>> = flow {
        // A loading state with an empty response is emitted first, so observers see loading before
        // the network call starts.
        emit(State.StateLoading(ClassworkResponse()))
        emit(
            try {
                // The type string comes from typeOf, so the request and mapToItems filter by the
                // same value, either "assessment" or "assignment".
                val response = api.getClasswork(classId, typeOf(filter), page, pageSize)
                val body = response.body()
                // A 2xx reply with a null body is also reported as an error, carrying the HTTP
                // message and status code.
                if (response.isSuccessful && body != null) State.StateSuccess(body)
                else State.StateError(ClassworkResponse(), response.message(), response.code())
            } catch (e: IOException) {
                // Only IOException is caught; any other exception propagates out of the flow. This
                // error carries no HTTP code.
                State.StateError(ClassworkResponse(), e.message.orEmpty())
            }
        )
    }

    /** Items of another type than the filter's are left out. */
    override fun mapToItems(domain: ClassworkResponse): List<ClassworkItem> =
        domain.items.filter { it.type == typeOf(filter) }.map(::toItem)

    override fun getTotalCount(data: ClassworkResponse): Int = data.meta.totalItems

    override fun getPageCount(data: ClassworkResponse): Int = data.meta.totalPages

    companion object {
        /** The API's `type` of a filter. */
        fun typeOf(filter: Int): String =
            if (filter == ClassworkFilter.FILTER_ASSESSMENTS) "assessment" else "assignment"

        /** A date of the API, or the present moment when there is none. */
        private fun calendarOf(date: String): Calendar =
            if (date.isBlank()) Calendar.getInstance() else AppHelpers.parseIsoCalendar(date)

        /**
         * Renders a number without a trailing ".0" when it is whole. For example, 10.0 gives "10"
         * through toLong, 9.5 gives "9.5", and null gives "".
         */
        private fun text(value: Double?): String = when {
            value == null -> ""
            value % 1.0 == 0.0 -> value.toLong().toString()
            else -> value.toString()
        }

        /**
         * An assignment's submission status: 1 not submitted, 2 submitted, 3 returned,
         * 4 turned in.
         */
        fun assignmentStatus(status: String): Int = when (status.lowercase()) {
            "submitted", "resubmitted" -> 2
            "returned" -> 3
            "turned_in", "graded", "excused" -> 4
            else -> 1
        }

        /** An assessment's type: 1 not started, 2 in progress, 3 submitted, 4 graded. */
        fun assessmentType(status: String): Int = when (status.lowercase()) {
            "in_progress" -> 2
            "submitted" -> 3
            "graded", "returned" -> 4
            else -> 1
        }

        /** The row of one assignment or assessment of the API. */
        fun toItem(dto: ClassworkDto): ClassworkItem = if (dto.type == "assessment") {
            // Unknown or empty status text maps to 1. calendarOf turns a blank date into the
            // current time, which is why the chip check tests dueAt for blank before comparing it
            // with now.
            val type = assessmentType(dto.status)
            ClassworkItem.AssessmentItem(
                assessmentId = dto.id,
                title = dto.title,
                description = dto.description,
                type = type,
                dueDate = calendarOf(dto.dueAt),
                submittedDate = calendarOf(dto.submittedAt),
                gradedDate = calendarOf(dto.gradedAt),
                points = text(dto.points),
                maxPoints = text(dto.maxPoints),
                questionCount = dto.questionCount,
                // The overdue chip: due date passed while not yet submitted.
                chipVisible = type < 3 && dto.dueAt.isNotBlank() && AppHelpers.isBeforeNow(calendarOf(dto.dueAt))
            )
        } else {
            // Status matching ignores case; for example, "Resubmitted" lowercases to resubmitted
            // and gives 2, and any unlisted text gives 1.
            val status = assignmentStatus(dto.status)
            // Attachments are always empty, and points shows maxPoints. The chip hides only at
            // status 4, so a past-due assignment that is submitted (2) or returned (3) still shows
            // it.
            ClassworkItem.AssignmentItem(
                assignmentId = dto.id,
                title = dto.title,
                description = dto.description,
                dueDate = calendarOf(dto.dueAt),
                grade = dto.grade,
                points = text(dto.maxPoints),
                attachments = emptyList(),
                submission = ClassworkItem.Submission(dto.submissionId, status),
                chipVisible = status != 4 && dto.dueAt.isNotBlank() && AppHelpers.isBeforeNow(calendarOf(dto.dueAt))
            )
        }
    }
}
