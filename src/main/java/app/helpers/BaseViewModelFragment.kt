/*
 * Carries out a screen view model's navigation commands with the Navigation component. Each
 * onStart observes viewModel.navigation; NavigateTo goes through navigate, which first checks the
 * action against the current destination, and NavigateBack calls navigateUp.
 */
package app.helpers

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.core.EventObserver
import app.core.Logger
import javax.inject.Inject

/**
 * Base of the screens that have a view model.
 *
 * A screen gives its layout through [getLayoutId], its view model through [viewModel] (usually
 * `override val viewModel: XViewModel by viewModels { viewModelFactory }`) and builds its views in
 * [initViews]; [onFragmentCreated], [onBindingReady] and [onViewReady] are optional hooks.
 * [viewModelFactory] is set by the screen's injector before the fragment is created.
 */
abstract class BaseViewModelFragment<LayoutBinding : ViewDataBinding> :
    BaseFragment<LayoutBinding>() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    abstract val viewModel: NavigationViewModel

    override fun onStart() {
        super.onStart()
        // Observing with viewLifecycleOwner ties delivery to the view, so no command reaches the
        // fragment once its view is destroyed.
        viewModel.navigation.observe(viewLifecycleOwner, EventObserver { command ->
            when (command) {
                is NavigationCommand.NavigateTo -> navigate(command)
                NavigationCommand.NavigateBack -> findNavController().navigateUp()
            }
        })
    }

    private fun navigate(command: NavigationCommand.NavigateTo) {
        val navController = findNavController()
        val directions = command.directions
        // The action is looked up from the current destination, so a command sent from a
        // destination that lacks the action is logged instead of throwing.
        val destinationId = navController.currentDestination?.getAction(directions.actionId)?.destinationId
        // A destination id of 0 also counts as missing. Example: while on destination A, an action
        // defined only on destination B gives null and is just logged.
        if (destinationId != null && destinationId != 0) {
            // Navigates by action id and arguments rather than the directions object, with no
            // NavOptions and empty shared-element extras.
            navController.navigate(directions.actionId, directions.arguments, null, FragmentNavigatorExtras())
        } else {
            Logger.d("Action: ${directions.actionId} not found")
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
