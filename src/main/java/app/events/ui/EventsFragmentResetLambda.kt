/*
 * A no-argument function that clears the events filter by passing null to selectFilter on the
 * fragment's view model.
 */
package app.events.ui

import com.branelor.media.events.ui.EventsFragment

class EventsFragmentResetLambda(
    private val theFragmentThisLambdaIsComingFrom: EventsFragment
) : () -> Unit {
    override fun invoke() {
        theFragmentThisLambdaIsComingFrom.getEventsViewModel().selectFilter(null)
    }
}
