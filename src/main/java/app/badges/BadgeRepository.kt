/*
 * Declares badge access: a flow of every badge and of the last pushed one, a realtime subscription
 * started in a caller's scope and later disposed, and a one-off query for one badge.
 */
package app.badges

import app.badge.Badge
import com.apollographql.apollo.api.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface BadgeRepository {
    val badges: StateFlow<List<Badge>>

    suspend fun initSubscription(scope: CoroutineScope)

    fun disposeSubscription()

    suspend fun fetchBadges(classId: String, badgeId: String): Response<BadgesQuery.Data>

    val selectedBadge: StateFlow<Badge?>
}
