package app.media.settings

import app.schoolapp.SchoolAppRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The backend's id of this device's push registration (-1 while unregistered): the settings
 * screen sends it as the user id when it turns notification groups on and off.
 */
val SchoolAppRepository.schoolId: Flow<Long>
    get() = schoolNotificationDevice.map { it.id }
