/*
 * Keeps a screen's state in a StateFlow built lazily from getInitialState, on top of
 * NavigationViewModel's navigation.
 */
package app.helpers

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class MviViewModel<State : Any, Action : Any, Effect : Any> : NavigationViewModel() {

    /**
     * Lazy so the abstract getInitialState runs after subclass construction, on the first read of
     * mutableState or state.
     */
    val mutableState: MutableStateFlow<State>
            by lazy { MutableStateFlow(getInitialState()) }

    val state: StateFlow<State> by lazy { mutableState.asStateFlow() }

    val actions = MutableSharedFlow<Action>().asSharedFlow()

    abstract fun getInitialState(): State


}
