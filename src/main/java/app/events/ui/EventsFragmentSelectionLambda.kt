/*
 * A function that takes an event ID and passes it to selectFilter on the fragment's view model,
 * the non-null counterpart of the reset lambda.
 */
package app.events.ui

import com.branelor.media.events.ui.EventsFragment

class EventsFragmentSelectionLambda(
    private val theFragmentThisLambdaIsComingFrom: EventsFragment
) : (Long) -> Unit {
    override fun invoke(eventID: Long) {
        theFragmentThisLambdaIsComingFrom.getEventsViewModel().selectFilter(eventID)
    }
}
