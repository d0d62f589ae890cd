/*
 * Forwards each login state to the wrapped collector except StateLoading, which is dropped, so
 * downstream code sees only results.
 */
package app.login

import app.core.State
import kotlinx.coroutines.flow.FlowCollector
import model.AuthTokenInfo

class SuccessFilterCollector(
    val flowCollector: FlowCollector<State<AuthTokenInfo?>>
) : FlowCollector<State<AuthTokenInfo?>> {
    override suspend fun emit(value: State<AuthTokenInfo?>) {
        when (value) {
            is State.StateLoading -> {
                //do nothing here
            }
            else -> flowCollector.emit(value)
        }
    }
}
