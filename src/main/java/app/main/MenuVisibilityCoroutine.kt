package app.main

import androidx.lifecycle.viewModelScope
import app.main.MainActivityViewModel.ScreenState
import kotlinx.coroutines.launch

internal fun MainActivityViewModel.menuVisibilityCoroutine(
) {

    // ErrorState is emitted first, so every collector sees it before the final Empty or Ready
    // state.
    viewModelScope.launch {
        messageChannel.emit(ScreenState.ErrorState)
        // Empty state shows only when an organization is selected, loading has finished
        // and there are no classes yet.
        val needToShowEmptyState = organizationRepository.selectedFlow.value &&
                (!isLoadingFlag.value &&
                classesRepository.classesFlow.value.isEmpty())
        if (needToShowEmptyState) {
            messageChannel.emit(ScreenState.EmptyState)
        } else {
            messageChannel.emit(ScreenState.ReadyState)
        }
    }
}
