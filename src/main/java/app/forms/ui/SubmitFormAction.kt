package app.forms.ui

import app.core.State

class SubmitFormAction(private val viewModel: FormsViewModel) {

    /** The form the merged Java click listener builds, with the unused continuation slot of a suspend lambda. */
    constructor(viewModel: FormsViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    suspend operator fun invoke(p1: State<Any>) {
        // Loading states go to submitResult only and never to formEvents. Every other state goes
        // to both.
        if (p1 !is State.Loading) viewModel.mutableFormEvents.k(p1)
        viewModel.mutableSubmitResult.k(p1)
    }
}
