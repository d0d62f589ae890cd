package app.media.settings

import app.model.Notification

// Switches on every given group that is not yet among the filtered groups
suspend fun updatePushGroupsCoroutine(
    groups: List<Notification>,
    settingsViewModel: SettingsViewModel,
) {
    val currentGroups = settingsViewModel.filteredGroups.value.orEmpty()
    // contains() uses equals, so a group that differs in any field is toggled on again.
    val groupsToEnable = groups.filter {
        !currentGroups.contains(it)
    }
    for (group in groupsToEnable) {
        // The empty collect runs the toggle flow, and each group finishes before the next starts.
        settingsViewModel.notificationsRepository.toggleNotificationGroup(
            groupResourceId = group.notificationId.toLong(),
            groupSchoolId = settingsViewModel.schoolIdLiveData.value.toLong(),
            groupName = group.notificationName,
            toggleValue = true
        ).collect { }

    }
}
