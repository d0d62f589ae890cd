/*
 * Unsubscribes from every notification group in the view model's filtered list that is not in
 * pushGroups. Groups are toggled off one at a time in list order. Each toggle flow is collected to
 * completion with a collector that ignores its states. Nothing happens when filteredGroups is
 * null.
 */
package app.media.settings

import app.core.DateParser
import app.core.State
import app.model.Notification
import kotlinx.coroutines.flow.FlowCollector

class PushGroupsUpdateCoroutine(
    private val viewModel: SettingsViewModel,
    private val pushGroups: List<Notification>
) {
    private fun <T> NoOpCollector(): FlowCollector<State<T>> =
        FlowCollector { }

    suspend fun update() {
        val allGroups = viewModel.filteredGroups.value ?: return

        val groupsToUnsubscribe =
            allGroups.filterNot { it in pushGroups }

        groupsToUnsubscribe.forEach { group ->
            viewModel.notificationsRepository
                .toggleNotificationGroup(
                    DateParser.orZero(group.notificationId),
                    DateParser.orZero(viewModel.schoolIdLiveData.value),
                    group.notificationName,
                    false
                )
                .collect(NoOpCollector())
        }
    }
}
