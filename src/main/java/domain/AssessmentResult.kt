/*
 * Plain value types of a graded assessment's results; equality and copy come from the data
 * classes, and nothing here checks points or numbering.
 */
package domain

/** A graded assessment: each question with what the student earned on it. */
data class AssessmentResult(val questions: List<QuestionResult>)

/**
 * pointsGiven may be null while answerText and feedback are plain strings, so callers handle a
 * missing score themselves.
 */
data class QuestionResult(
    val question: ResultQuestion,
    val pointsGiven: Double?,
    val reviewer: Teacher,
    val feedback: String,
    val autoGraded: Boolean,
    val answerText: String,
    val selectedChoices: List<ResultChoice>
)

/** questionNumber is the question's 1-based position in the assessment. */
data class ResultQuestion(
    val id: String,
    val questionNumber: String,
    val title: String,
    val description: String,
    val type: QuestionType,
    val maxPoints: Double?,
    val choices: List<ResultChoice>
)

data class ResultChoice(val id: String, val title: String, val isCorrect: Boolean)

/** The teacher who reviewed an answer. */
data class Teacher(val id: String, val firstName: String, val lastName: String, val avatarUrl: String)
