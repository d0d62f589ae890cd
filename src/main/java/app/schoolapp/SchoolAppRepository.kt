package app.schoolapp

import app.core.EncryptedPrefs
import app.core.State
import app.dispatchers.DispatchersProvider
import app.domain.resource.getResource
import app.school.ChatDao
import app.entity.Device
import app.schoolapp.api.SchoolAppApi
import app.schoolapp.dto.DeviceRequest
import app.schoolapp.model.NotificationDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class SchoolAppRepository(
    private val schoolAppAPI: SchoolAppApi,
    private val schoolAppDao: ChatDao,
    private val mapper: NotificationDeviceMapper,
    private val preferences: EncryptedPrefs,
    private val dispatchers: DispatchersProvider,
    private val scope: CoroutineScope
) {
    /** The application scope the repository's work runs in. */
    val coroutineScope: CoroutineScope get() = scope

    /**
     * Every emission of observeDevice re-runs the registration below, so each change to the stored
     * row can trigger another network call.
     */
    val schoolNotificationDevice: Flow<NotificationDevice> = flow {
        schoolAppDao.observeDevice().collect { chat ->
            chat?.let {
                val device = mapper.map(it)

                // Registration needs both a non-empty token and userId. The subscriber is
                // schoolCode followed by userId, e.g. "S1" and "42" give "S142".
                val result = if (!device.token.isNullOrEmpty() && !device.userId.isNullOrEmpty()) {
                    getResource {
                        schoolAppAPI.registerDevice(
                            school = device.schoolCode,
                            request = DeviceRequest(
                                token = device.token, subscriber = device.schoolCode + device.userId
                            )
                        )
                    }
                } else {
                    // A null result makes the id check below compare against -1L.
                    null
                }

                // The stored id differs from the registered one: flag it and store the server's state
                if (device.id != (result?.data?.device?.id ?: -1L) &&
                    !device.token.isNullOrEmpty() && !device.userId.isNullOrEmpty()
                ) {
                    preferences.prefs.edit()
                        .putBoolean("new_notification_device", true)
                        .apply()
                    // Only a successful registration writes the server's id and enabled flag to
                    // the dao. On failure the flag stays set and the local device is emitted
                    // unchanged.
                    if (result is State.Success) {
                        val registered = result.data
                        schoolAppDao.updateSettings(
                            registered?.device?.id ?: -1L,
                            registered?.device?.enabled == true,
                            1L
                        )
                        // Emits the row as read back after the update, not the device mapped
                        // before registration.
                        emit(mapper.map(schoolAppDao.getDevice()))
                    } else {
                        emit(device)
                    }
                } else {
                    emit(device)
                }
            } ?: emit(mapper.map(chat))
        }
    }

    /**
     * Returns the row read after any write. A null token is stored as an empty string. A matching
     * userId and schoolCode leave the row untouched.
     */
    suspend fun createDeviceIfNotCreated(userId: String?, schoolCode: String?, token: String?): Device? {
        val device = schoolAppDao.getDevice()
        if (device == null) {
            schoolAppDao.insertDevice(Device(phoneUuid = userId, sku = schoolCode, fcmToken = token ?: ""))
        } else if (device.phoneUuid != userId || device.sku != schoolCode) {
            schoolAppDao.updatePhoneUuidAndSku(userId, schoolCode)
        }
        return schoolAppDao.getDevice()
    }

    /**
     * A new push token from Firebase: stored on the device row, whose observers register it again.
     */
    fun updateDeviceToken(token: String) {
        scope.launch(dispatchers.io) {
            schoolAppDao.updateFcmToken(token)
        }
    }
}
