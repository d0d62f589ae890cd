package app.apollo.callback

import com.apollographql.apollo.ApolloCall

/**
 * Function that will cancel an apollo call if invoked.
 *
 * @param call: The call to cancel
 */
class ApolloCallCanceller(
    private val call: ApolloCall<Any>
) : (Throwable) -> Unit {
    /**
     * The throwable is ignored; any invocation, whatever the cause, cancels the call.
     */
    override fun invoke(e: Throwable) {
        call.cancel()
    }
}
