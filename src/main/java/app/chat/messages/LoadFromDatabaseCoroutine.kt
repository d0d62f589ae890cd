/*
 * Loads database data for the class that is currently selected in classesRepository.
 */
package app.chat.messages

import classes.ClassModel
import kotlinx.coroutines.CoroutineScope
import app.core.State.StateSuccess as Success

class LoadFromDatabaseCoroutine(private val repository: MessagesListRepository) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The cast throws if selectedClass does not hold a StateSuccess.
        val classId = (repository.classesRepository.selectedClass.value as Success<ClassModel>).data.id

        repository.database.load(classId)
    }
}
