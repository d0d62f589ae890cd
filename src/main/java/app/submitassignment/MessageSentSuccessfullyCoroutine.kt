/*
 * Signals the screen that the work was turned in.
 */
package app.submitassignment

suspend fun messageSentSuccessfully(coroutineViewModel: SubmitAssignmentViewModel) {
    coroutineViewModel.eventChannel.emit(SubmitAssignmentViewModel.ViewEvent.TurnInEvent)
}
