/*
 * Subscribes the user to notification groups and never unsubscribes any, since subscribed is
 * always true.
 */
package app.media.settings

import app.core.DateParser
import app.model.Notification

// Switches on every given group that is not yet among the filtered groups
suspend fun updatePushGroupsCoroutine(
    groups: List<Notification>,
    settingsViewModel: SettingsViewModel,
) {
    // A null filtered list counts as empty, so every given group is subscribed.
    val currentGroups = settingsViewModel.filteredGroups.value.orEmpty()
    val groupsToEnable = groups.filter {
        !currentGroups.contains(it)
    }
    // Each toggle's flow is collected to the end with its values ignored, so the requests run one
    // after another.
    for (group in groupsToEnable) {
        settingsViewModel.notificationsRepository.toggleNotificationGroup(
            groupId = DateParser.orZero(group.notificationId),
            userId = DateParser.orZero(settingsViewModel.schoolIdLiveData.value),
            notificationGroupName = group.notificationName,
            subscribed = true
        ).collect { }

    }
}
