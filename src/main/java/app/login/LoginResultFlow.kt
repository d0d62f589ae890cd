/*
 * Wraps an upstream flow of login states so that collectors receive every state except loading.
 * Each emission passes through a SuccessFilterCollector.
 */
package app.login

import app.core.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.AuthTokenInfo

class LoginResultFlow(val flow: Flow<State<AuthTokenInfo?>>) : Flow<State<AuthTokenInfo?>> {

    override suspend fun collect(collector: FlowCollector<State<AuthTokenInfo?>>) {
        flow.collect(SuccessFilterCollector(collector))
    }
}
