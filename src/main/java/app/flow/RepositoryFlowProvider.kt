package app.flow

import app.classes.remote.ClassesRepository
import dq.q0_2

class RepositoryFlowProvider(
    val repository: ClassesRepository
) : FlowProvider {
    /**
     * Returns the repository's selected-class flow directly, so consumers share that one source.
     */
    override fun flow(): q0_2 {
        return repository.selectedClassFlow
    }
}
