/*
 * Switches the screen to its loading state by emitting LoadingState on the view model's message
 * channel.
 */
package app.main

internal suspend fun hideMenus(viewModel: MainActivityViewModel) {
    viewModel.messageChannel.emit(MainActivityViewModel.ScreenState.LoadingState)
}
