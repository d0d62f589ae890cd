/*
 * Switches one user's subscription to one notification group, both on the server and in the local
 * store. Each instance serves a single toggle: the subscribed flag chooses the enable or disable
 * call in fetchRemote, and it also chooses whether saveCallResult checks or unchecks the stored
 * group, so the two stay in step. The stored record for groupId is read through loadLocal and
 * mapped by fromDisk.
 */
package app.notifications.repository

import app.domain.resource.NetworkBoundResource
import app.provider.items.GroupItem
import app.school.IncentiveRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import notifications.data.EnableNotificationGroupRequestBody
import notifications.data.NotificationGroupRequestBody
import notifications.data.ToggleNotificationResponse

class NotificationGroupToggleResource(
    private val subscribed: Boolean, private val notificationGroupsRepository: NotificationGroupsRepository, private val groupId: Long,
    private val userId: Long, private val groupName: String) :  NetworkBoundResource<GroupItem, IncentiveRecord, ToggleNotificationResponse>() {

    override fun fromDisk(o: IncentiveRecord?): GroupItem {
        // A missing stored record yields a default GroupItem rather than null.
        return o?.let { notificationGroupsRepository.mapper.convert(it) } ?: GroupItem()
    }

    override fun fromCloud(response: ToggleNotificationResponse): GroupItem {
        return GroupItem()
    }

    override suspend fun fetchRemote(): Response<ToggleNotificationResponse> {
        return if (subscribed) {
            // Enabling sends the group name in the request body and is keyed by the user, while
            // disabling sends the group id instead of the name.
            notificationGroupsRepository.notificationsAPI.enableNotificationGroup(
                userId,
                EnableNotificationGroupRequestBody(NotificationGroupRequestBody(groupName))
            )
        } else {
            notificationGroupsRepository.notificationsAPI.disableNotificationGroup(groupId, userId)
        }
    }

    override suspend fun loadLocal(): Flow<IncentiveRecord> {
        // emits the stored group, if there is one
        return flow {
            val g =
                notificationGroupsRepository.notificationGroupsDao.getGroup(groupId)
            if (g != null) {
                emit(g)
            }
        }
    }

    override suspend fun saveCallResult(o: GroupItem) {
        // The local flag follows the same subscribed value that picked the remote call: true
        // checks the stored group and false unchecks it.
        if (subscribed) {
            notificationGroupsRepository.notificationGroupsDao.checkGroup(
                groupId
            )
        } else {
            notificationGroupsRepository.notificationGroupsDao.unCheckGroup(
                groupId
            )
        }


    }
}
