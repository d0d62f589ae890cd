/*
 * Implements FlowProvider by returning the repository's selectedClassFlow property, so observers
 * read the selected class from the repository.
 */
package app.flow

import app.classes.remote.ClassesRepository
import app.classes.model.ClassInfo
import app.core.OneShotEvent
import kotlinx.coroutines.flow.StateFlow

class RepositoryFlowProvider(
    val repository: ClassesRepository
) : FlowProvider {
    override fun flow(): StateFlow<OneShotEvent<ClassInfo>> {
        return repository.selectedClassFlow
    }
}
