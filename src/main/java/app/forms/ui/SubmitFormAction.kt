package app.forms.ui

import app.core.State

class SubmitFormAction(private val viewModel: FormsViewModel) {

    suspend operator fun invoke(p1: State<Any>) {
        // Loading states go to submitResult only and never to formEvents. Every other state goes
        // to both.
        if (p1 !is State.StateLoading) viewModel.mutableFormEvents.k(p1)
        viewModel.mutableSubmitResult.k(p1)
    }
}
