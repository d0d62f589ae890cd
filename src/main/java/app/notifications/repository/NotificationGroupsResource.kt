/*
 * Loads the notification group list for the repository's user from the network and stores it
 * locally without losing each group's subscribed flag. fromCloud turns the response into
 * GroupItems and fills in defaults for missing fields. saveCallResult publishes these items to the
 * repository's groupsState, rebuilds the stored records and replaces the stored table. loadLocal
 * observes that table, and fromDisk maps its rows back to GroupItems.
 */
package app.notifications.repository

import app.core.DateParser
import app.domain.resource.NetworkBoundResource
import app.provider.items.GroupItem
import app.school.IncentiveRecord
import kotlinx.coroutines.flow.Flow
import notifications.data.NotificationsResponse
import retrofit2.Response

class NotificationGroupsResource(
    private val notificationGroupsRepository: NotificationGroupsRepository
) :
    NetworkBoundResource<List<GroupItem>, List<IncentiveRecord>, NotificationsResponse>() {

    override suspend fun saveCallResult(groups: List<GroupItem>) {
        // The state is set before any DAO call, so it already holds the network list even if a
        // later write throws.
        notificationGroupsRepository.groupsState.value = groups
        // This read must come before clearGroups, because after clearing the old checked flags can
        // no longer be looked up. Each group scans this list with find, so 20 groups against 20
        // stored rows takes up to 400 comparisons.
        val previous = notificationGroupsRepository.notificationGroupsDao.getGroups() ?: listOf()

        // mirror the subscribed state on network data
        val result = groups.map { group ->
            val prevState = previous.find { group.id == it.id }
            // Each record keeps the subscribed value of the stored record with the same id; groups
            // not stored before start unchecked.
            IncentiveRecord(
                group.id, group.orgId, group.name, DateParser.orFalse(prevState?.isChecked)
            )
        }

        // Runs before insertGroups, so the rows written are exactly the rebuilt list.
        notificationGroupsRepository.notificationGroupsDao.clearGroups()
        notificationGroupsRepository.notificationGroupsDao.insertGroups(result)

    }

    override fun fromDisk(o: List<IncentiveRecord>?): List<GroupItem> {
        // A null list is treated as empty, so the result is an empty list.
        return notificationGroupsRepository.mapper.convertAll(o.orEmpty())
    }

    override fun fromCloud(o: NotificationsResponse): List<GroupItem> {
        // A null id or orgId takes DateParser.orZero's value and a null name becomes an empty
        // string. A null groups list gives an empty result.
        return o?.groups?.map { it ->
            GroupItem(id = DateParser.orZero(it.id), name = it.name ?: "", orgId = DateParser.orZero(it.orgId))
        } ?: listOf()
    }

    override suspend fun loadLocal(): Flow<List<IncentiveRecord>> {
        return notificationGroupsRepository.notificationGroupsDao.observeGroups()
    }

    override suspend fun fetchRemote(): Response<NotificationsResponse> {
        // The request uses the repository's userId, not a per-call value.
        return notificationGroupsRepository.notificationsAPI.getNotificationGroups(
            notificationGroupsRepository.userId
        )
    }

}
