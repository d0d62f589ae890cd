/*
 * Holds the API, DAO, mapper and user id that the notification resources reach into, plus an
 * in-memory list of groups. NotificationGroupsResource writes groupsState when it saves network
 * data, and groupsFlow is that same object. Toggles build a new NotificationGroupToggleResource
 * for each call.
 */
package app.notifications.repository

import app.notifications.api.NotificationsApi
import app.core.State
import app.provider.items.GroupItem
import app.provider.items.IncentiveMapper
import app.school.ScheduleDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class NotificationGroupsRepository(
    val notificationsAPI: NotificationsApi,

    val notificationGroupsDao: ScheduleDao, val mapper: IncentiveMapper, val userId: Long
) {


    val groupsState = MutableStateFlow<List<GroupItem>>(listOf())

    val groupsFlow = groupsState

    suspend fun loadNotificationGroupsChecked(): List<GroupItem> {
        // A null result from the DAO becomes an empty list.
        return notificationGroupsDao.getGroupsByChecked(true)?.map {
            mapper.convert(it)
        } ?: listOf()
    }

    /**
     * The userId parameter, not the repository's own userId, is sent with the toggle.
     */
    fun toggleNotificationGroup(
        groupId: Long, userId: Long, notificationGroupName: String, subscribed: Boolean
    ): Flow<State<GroupItem>> {
        return NotificationGroupToggleResource(
            subscribed, this, groupId, userId, notificationGroupName
        ).flow
    }

}
