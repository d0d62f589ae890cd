package app.stream.ui

/**
 * Status code of a streamed assignment's submission: 1 not submitted, 2 submitted, 3 returned,
 * 4 done (turned in, graded or excused).
 */
typealias AssignmentSubmissionStatus = Int

/**
 * Status code of a streamed assessment's submission: 1 not started, 2 in progress, 3 submitted,
 * 4 graded.
 */
typealias AssessmentSubmissionStatus = Int
