/*
 * Calls getResults once, when built, and holds the returned Flow. Collecting it later never calls
 * getResults again.
 */
package assessment.data

import app.core.State
import domain.AssessmentResult
import kotlinx.coroutines.flow.Flow
import repository.AssessmentRepository

/** The graded results of one assessment, as the graded screen collects them. */
class AssessmentFlow(repository: AssessmentRepository, assessmentId: String) {
    val flow: Flow<State<AssessmentResult>> = repository.getResults(assessmentId)
}
