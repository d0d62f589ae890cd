/*
 * Loads pages of stream posts through the repository and turns each response into assignment,
 * announcement or assessment items for display. The post filter picks either a filtered or a typed
 * request for each page, and the next page token comes from each response's nextKey. Each entry
 * gets an author name, a formatted date and a merged attachment list, and its content is cast to
 * the subtype that matches its stream type. A later suspending pass replaces titles of type 1
 * attachments with a title fetched from their URL.
 */
package app.posts.paging

import app.attachments.AttachmentModel
import app.data.DataRequest
import app.date.DateParser
import app.helpers.AppHelpers
import app.logging.ErrorLogger
import app.pagination.TokenBaseListDataSource
import app.settings.DateSettings
import app.stream.ui.AssignmentItem
import app.stream.ui.AttachmentMapper
import app.stream.ui.PostFilter
import app.streams.network.StreamContent
import app.streams.network.StreamResponse
import app.streams.network.StreamType
import app.streams.repository.FilteredStreamsRequest
import app.streams.repository.StreamsRepository
import app.streams.repository.TypedStreamsRequest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * A token-based paginated data source for stream posts.
 */
class StreamsDataSource(
    private val repository: StreamsRepository,
    private val mapper: AttachmentMapper,
    private val listType: PostFilter,
) : TokenBaseListDataSource<AssignmentItem, StreamResponse>() {

    /**
     * Decides which API method to call based on the filter.
     */
    override fun fetchPage(pageSize: Int, nextKey: String): DataRequest {
        // Only Published uses the filtered request; every other filter goes through the typed
        // request.
        return when (listType) {
            PostFilter.Published -> FilteredStreamsRequest(
                repository,
                nextKey,
                pageSize,
                "FILTER_PUBLISHED"
            ).request

            else -> {
                // Announcements asks for announcement streams; any other non-Published filter
                // sends the unspecified stream type.
                TypedStreamsRequest(
                    repository,
                    nextKey,
                    pageSize,
                    if (listType == PostFilter.Announcements) "STREAM_TYPE_ANNOUNCEMENT" else "STREAM_TYPE_UNSPECIFIED"
                ).request
            }
        }
    }

    override fun StreamResponse.toItems(): List<AssignmentItem> = mapToItems(this)

    /**
     * Converts the network response into UI-specific [AssignmentItem] objects.
     */
    fun mapToItems(obj: StreamResponse): List<AssignmentItem> {
        // A null items list gives an empty page, not an error.
        return obj.items.orEmpty().map { data ->
            val name = "${data.author.firstName} ${data.author.lastName}"
            val author = AssignmentItem.Author(name, data.author.avatar)

            // An invalid date yields "Unknown" without parsing; only a ParseException is caught,
            // so other exceptions from parsing or formatting propagate.
            val dateText = if (DateParser.isValid(data.content.date)) {
                try {
                    val raw = AppHelpers.parseUtcDate(data.content.date)
                    val cal = Calendar.getInstance().apply { if (raw != null) time = raw }
                    val tz = TimeZone.getDefault()
                    // Setting the default zone makes the formatted text show local wall-clock time
                    // rather than UTC.
                    cal.timeZone = tz

                    // The pattern is read from the current settings for every item, so a settings
                    // change shows up on the next mapped page.
                    val fmt = DateSettings.current().pattern.toString()
                    SimpleDateFormat(fmt).format(cal.time)
                } catch (e: ParseException) {
                    ErrorLogger.log(e.message.orEmpty())
                    "Unknown"
                }
            }  else "Unknown"

            // The result is the date text, a " | " separator and the time text, for example
            // "Unknown | " plus the time when the date is invalid.
            val formattedDate = dateText + " | " + AppHelpers.formatDateOrEmpty(data.content.date)
            // Uppercasing uses the device locale before the display conversion.
            val date = DateSettings.toDisplay(formattedDate.uppercase(Locale.getDefault()))
            val time = AppHelpers.formatDateOrEmpty(data.content.date)

            val legacyUrls = data.content.attachmentUrls.map { mapper.attachmentFactory.fromUrl(it) }
            // Attachments built from legacy URLs come first, followed by the structured
            // attachments.
            val attachments = legacyUrls + mapper.mapAttachments(data.content.attachments)

            when (data.type) {
                StreamType.ASSIGNMENT -> {
                    // The cast relies on the content subtype matching the type; a mismatch throws
                    // ClassCastException.
                    val c = data.content as StreamContent.Assignment
                    val submission = c.submission
                    val dueOn = AppHelpers.parseIsoCalendar(c.dueOn)
                    // An assignment is overdue only when it is ungraded and its due date has
                    // already passed.
                    val isOverdue = !submission.graded && AppHelpers.isBeforeNow(dueOn)

                    // Collapses the submission state into the item's status code.
                    val assignmentSubmission = AssignmentItem.AssignmentSubmission(submission.grade, when (submission.status.ordinal) {
                        // Ordinals 0 to 7 fold into codes 1 to 4, for example ordinal 3 gives 2
                        // and ordinal 6 gives 4; any higher ordinal throws.
                        0, 1 -> 1
                        2, 3 -> 2
                        4 -> 3
                        5, 6, 7 -> 4
                        else -> throw NoWhenBranchMatchedException()
                    })

                    AssignmentItem.Assignment(
                        streamId = data.streamId,
                        id = c.id,
                        author = author,
                        content = c.body,
                        date = date,
                        time = time,
                        attachments = attachments,
                        title = c.title,
                        maxPoints = c.maxPoints,
                        dueOn = c.dueOn,
                        isOverdue = isOverdue,
                        submission = assignmentSubmission,
                    )
                }

                StreamType.ANNOUNCEMENT -> {
                    val c = data.content as StreamContent.Announcement
                    AssignmentItem.Announcement(
                        streamId = data.streamId,
                        id = c.id,
                        author = author,
                        content = c.text,
                        date = date,
                        time = time,
                        attachments = attachments,
                    )
                }

                StreamType.ASSESSMENT -> {
                    val c = data.content as StreamContent.Assessment
                    val dueDate = AppHelpers.parseIsoCalendar(c.dueDate)
                    val submission = c.submission
                    // An assessment counts as overdue when no submission time is recorded and the
                    // due date has passed, whatever its grading state.
                    val isOverdue = submission.submittedAt.isEmpty() && AppHelpers.isBeforeNow(dueDate)

                    // Collapses the submission state into the item's status code.
                    val status = when (submission.state.ordinal) {
                        // Here ordinals 0 to 5 fold into codes 1 to 4, for example ordinal 5 gives
                        // 4; any higher ordinal throws.
                        0, 1 -> 1
                        2 -> 2
                        3 -> 3
                        4, 5 -> 4
                        else -> throw NoWhenBranchMatchedException()
                    }

                    // Assessments use their materials as attachments, so the legacy and structured
                    // attachment list built above is not used here.
                    AssignmentItem.Assessment(
                        data.streamId,
                        c.id,
                        author,
                        c.description,
                        date,
                        time,
                        mapper.mapAttachments(c.materials),
                        isOverdue,
                        c.title,
                        DateParser.formatValue(c.maxScore),
                        DateParser.formatValue(submission.score),
                        DateParser.formatValue(c.passingScore),
                        dueDate,
                        AppHelpers.parseIsoCalendar(submission.submittedAt),
                        AppHelpers.parseIsoCalendar(submission.gradedAt),
                        status,
                    )
                }

                // Unspecified entries become an announcement that keeps only the stream id; every
                // other field is empty.
                StreamType.UNSPECIFIED -> AssignmentItem.Announcement(
                    streamId = data.streamId,
                    id = "",
                    author = AssignmentItem.Author("", ""),
                    content = "",
                    date = "",
                    time = "",
                    attachments = emptyList(),
                )
            }
        }
    }

    fun getItemKey(obj: StreamResponse): String = obj.nextKey
    override fun StreamResponse.getNext(): String = getItemKey(this)
    /**
     * The position comes straight from the response and is not computed from the page contents.
     */
    override fun StreamResponse.getItemPosition(): Int = position

    /**
     * Assessments pass through unchanged, because their materials are not title-processed.
     */
    override suspend fun List<AssignmentItem>.processItems(): List<AssignmentItem> {
        return map { item ->
            when (item) {
                is AssignmentItem.Assessment -> item
                is AssignmentItem.Assignment  -> item.copy(attachments = item.attachments.processAttachments())
                is AssignmentItem.Announcement -> item.copy(attachments = item.attachments.processAttachments())
            }
        }
    }

    private suspend fun List<AttachmentModel>.processAttachments(): List<AttachmentModel> {
        // Attachments are handled one after another, so each type 1 attachment waits for the
        // previous title fetch to finish.
        return map { att ->
            // Attachments of type 1 take their title from their url.
            val title = when (att.type) {
                // A null URL is passed as an empty string.
                1 -> AppHelpers.fetchPageTitle(att.url.orEmpty())

                else -> att.title
            }

            // A copy is returned, so the original attachment in the mapped item is left as it was.
            att.copy(title = title)
        }
    }
}
