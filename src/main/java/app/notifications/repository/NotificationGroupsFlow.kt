/*
 * Turns a flow of stored IncentiveRecord lists into a flow of GroupItem lists. Collecting it
 * collects the upstream flow through a wrapping collector, which converts each list with the
 * repository's mapper and forwards the result. Nothing runs until collect is called, and each
 * upstream list produces one downstream list.
 */
package app.notifications.repository

import app.provider.items.GroupItem
import app.school.IncentiveRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotificationGroupsFlow(
    private val upstreamFlow: Flow<List<IncentiveRecord>>,
    private val notificationGroupsRepository: NotificationGroupsRepository
) :
    Flow<List<GroupItem>> {

    override suspend fun collect(collector: FlowCollector<List<GroupItem>>) {
        upstreamFlow.collect(NotificationGroupsFlowCollector(collector, notificationGroupsRepository))
    }

   class NotificationGroupsFlowCollector(
        private val downstream: FlowCollector<List<GroupItem>>,
        private val notificationGroupsRepository: NotificationGroupsRepository
    ) :
        FlowCollector<List<IncentiveRecord>> {
        override suspend fun emit(value: List<IncentiveRecord>) {
            val x = notificationGroupsRepository.mapper.convertAll(value);

            downstream.emit(x)
        }
    }
}
