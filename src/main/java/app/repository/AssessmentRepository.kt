package app.repository

/** AssessmentRepository under the name the first commit imports it by. */
typealias AssessmentRepository = repository.AssessmentRepository
