package app.schools.menu

import app.model.ClassItem
import app.extensions.isNotNullOrEmpty

/* Subscribes to or unsubscribes from the given school */
class SubscribeSchoolLambda(
    private val viewModel: SchoolsMenuViewModel,
    private val school: ClassItem
) {

    suspend operator fun invoke() {

        val subscribedSchools = viewModel.schools.value
            ?.filter { it.isSubscribed }
            ?: emptyList()

        // The chain resolves to false when the school is already in the subscribed list;
        // otherwise the flag is inverted, so an unsubscribed school gets true.
        val shouldSubscribe = subscribedSchools
            .find { it.id == school.id }
            ?.takeIf { it.isSubscribed }
            ?.let { (!it.isSubscribed).takeIf { subscribedSchools.isNotNullOrEmpty() } }
            ?: !school.isSubscribed
        viewModel.repository.updateSchoolSubscription(school.id, shouldSubscribe)
    }
}
