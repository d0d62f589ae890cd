/*
 * Turns nullable server DTOs into screen models with empty defaults: absent strings become empty
 * (apart from the attachment url), and absent lists become empty. Raw statuses, history types and
 * actions go to their enums' lookups even when null. toAssignment assembles the whole screen model
 * through toTeacher, toAttachment and toSubmission, and histories map entry by entry through
 * toHistory and toHistoryMessage. toUpdateBody goes the other way, building what a save sends.
 */
package app.submitassignment

import app.assignments.MessageAction
import app.assignments.SubmissionStatus
import app.attachments.AttachmentModel
import app.submission.model.MessageSubmissionHistoryUI
import app.submission.model.SubmissionHistoryType
import app.submission.model.SubmissionHistoryUI
import app.submission.remote.AssignmentDTO
import app.submission.remote.SubmissionDTO
import app.submission.remote.TeacherDTO
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.ContentUI
import com.branelor.app.submit_assignment.SubmissionUI
import com.branelor.app.submit_assignment.TeacherUI
import submissions.AttachmentDTO
import submissions.MessageSubmissionHistoryDTO
import submissions.SubmissionHistoriesDTO
import submissions.SubmissionHistoryDTO
import submissions.UpdateSubmissionContentDTO

/**
 * Maps the assignment, submission and history answers of the rooms API to the screens' models,
 * and the typed work back to the body a submission sends. Missing values become "" / empty.
 */
class SubmitAssignmentMapper {

    /**
     * A null dto still yields a complete AssignmentUI, with empty fields and with teacher and
     * submission built from null.
     */
    fun toAssignment(dto: AssignmentDTO?): AssignmentUI = AssignmentUI(
        id = dto?.id.orEmpty(),
        classId = dto?.classId.orEmpty(),
        title = dto?.title.orEmpty(),
        description = dto?.description.orEmpty(),
        dueDate = dto?.dueAt.orEmpty(),
        maxPoints = dto?.maxPoints.orEmpty(),
        teacher = toTeacher(dto?.teacher),
        attachments = dto?.attachments.orEmpty().map(::toAttachment),
        submission = toSubmission(dto?.submission)
    )

    /**
     * A missing teacher gives one with every field empty, avatarUrl included, so image loading
     * receives an empty string, not null.
     */
    fun toTeacher(dto: TeacherDTO?): TeacherUI = TeacherUI(
        id = dto?.id.orEmpty(),
        firstName = dto?.firstName.orEmpty(),
        lastName = dto?.lastName.orEmpty(),
        avatarUrl = dto?.avatarUrl.orEmpty(),
        userId = dto?.userId.orEmpty()
    )

    /**
     * The submission id fills both the SubmissionUI and its ContentUI, and feedback and turn-in
     * time are copied to both levels, so the two always agree right after mapping.
     */
    fun toSubmission(dto: SubmissionDTO?): SubmissionUI = SubmissionUI(
        id = dto?.id.orEmpty(),
        assignmentId = dto?.assignmentId.orEmpty(),
        status = SubmissionStatus.fromStatus(dto?.status),
        content = ContentUI(
            id = dto?.id.orEmpty(),
            content = dto?.content.orEmpty(),
            feedback = dto?.feedback.orEmpty(),
            turnedAt = dto?.turnedInAt.orEmpty(),
            attachments = dto?.attachments.orEmpty().map(::toAttachment)
        ),
        grade = dto?.grade.orEmpty(),
        feedback = dto?.feedback.orEmpty(),
        turnedInAt = dto?.turnedInAt.orEmpty()
    )

    /**
     * url is the only text field given no orEmpty default, so it is copied exactly as the DTO
     * holds it.
     */
    fun toAttachment(dto: AttachmentDTO): AttachmentModel = AttachmentModel(
        id = dto.id.orEmpty(),
        name = dto.fileName.orEmpty(),
        url = dto.url,
        mimeType = dto.mimeType.orEmpty(),
        isFlagged = dto.isFlagged,
        altText = dto.altText.orEmpty()
    )

    /** The histories in the order the server gives them. */
    fun toHistories(dto: SubmissionHistoriesDTO?): List<SubmissionHistoryUI> =
        dto?.submissionHistories.orEmpty().map(::toHistory)

    /**
     * createdAt is passed on as text; no parsing or sorting happens here.
     */
    fun toHistory(dto: SubmissionHistoryDTO): SubmissionHistoryUI = SubmissionHistoryUI(
        id = dto.id.orEmpty(),
        historyType = SubmissionHistoryType.fromType(dto.historyType),
        message = toHistoryMessage(dto.message),
        createdAt = dto.createdAt.orEmpty()
    )

    /**
     * A history with no message still gets a message object, with empty texts and no attachments,
     * so screens can read it without null checks.
     */
    fun toHistoryMessage(dto: MessageSubmissionHistoryDTO?): MessageSubmissionHistoryUI = MessageSubmissionHistoryUI(
        action = MessageAction.fromAction(dto?.action),
        attachments = dto?.attachments.orEmpty().map(::toAttachment),
        author = dto?.author.orEmpty(),
        content = dto?.content.orEmpty(),
        feedback = dto?.feedback.orEmpty(),
        status = SubmissionStatus.fromStatus(dto?.status)
    )

    /** What a save sends: the typed text and the ids of the attachments kept on the submission. */
    fun toUpdateBody(submissionId: String, response: String, attachments: List<AttachmentModel>) =
        UpdateSubmissionContentDTO(
            submissionId = submissionId,
            content = response,
            attachmentsIds = attachments.map { it.id }.filter { it.isNotEmpty() }
        )
}
