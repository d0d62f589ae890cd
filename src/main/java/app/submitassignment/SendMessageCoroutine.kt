/*
 * Finds the thread between the selected class's client and the assignment's teacher. Every state
 * it emits is passed to MessageSendCollector, and the call suspends until that flow completes.
 */
package app.submitassignment

import app.core.OneShotEvent
import app.classes.remote.ClassInfo
import kotlinx.coroutines.CoroutineScope

suspend fun sendMessage(
    viewModel: SubmitAssignmentViewModel,
    coroutineScope: CoroutineScope,
    comment: String
) {
    val state = viewModel.classesRepository.selectedClassFlow.value as OneShotEvent<ClassInfo>

    state
        .value.classId.let { classId ->
            val clientId = viewModel.roomInfo.clientId
            // A missing teacher becomes an empty user id in the lookup list.
            val teacher = viewModel.assignment.value?.teacher?.userId

            viewModel.messageThreadRepository
                .findMessageThread(classId, listOf(teacher.orEmpty()), clientId)
                .collect(
                    MessageSendCollector(coroutineScope,viewModel,comment))
        }
}
