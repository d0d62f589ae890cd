package app.badges

import app.badge.Badge
import app.logging.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BadgesNotifier(val badgeRepository: BadgeRepository){
    val badges: StateFlow<List<Badge>> = badgeRepository.badges
    val selectedBadge = badgeRepository.selectedBadge

    /** The running badge subscription; MainActivity cancels it when it goes. */
    var subscription: Job = Job()

    /**
     * The launched coroutine stays busy for as long as the subscription channel is open.
     */
    fun initSubscription(scope: CoroutineScope) {
        subscription = scope.launch {
            badgeRepository.initSubscription(this)
        }
    }

    /**
     * The fetch result is discarded; failures are only logged, so callers get no sign of success.
     */
    fun resetBadge(classId: String, badgeId: String, scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            try {
                badgeRepository.fetchBadges(classId, badgeId)
            } catch (e: Exception) {
                ErrorLogger.logError("Error Occurred", e)
            }
        }
    }

    /** A screen showing a class's [type] of content ("classwork", "stream") resets that badge. */
    fun showedFragment(classIdAsString: String, type: String, scope: CoroutineScope) =
        resetBadge(classIdAsString, type, scope)

    /** The badges pushed over the realtime subscription (null before the first). */
    fun observe(): StateFlow<Badge?> = selectedBadge
}
