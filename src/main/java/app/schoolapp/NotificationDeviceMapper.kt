package app.schoolapp

import app.school.entity.Device
import app.schoolapp.model.NotificationDevice

/**
 * Maps the stored device row to the registration the repository works with: the row keeps the
 * user id in phone_uuid and the school code in sku. No row gives an unregistered device.
 */
class NotificationDeviceMapper {
    fun map(device: Device?): NotificationDevice {
        if (device == null) {
            return NotificationDevice()
        }
        return NotificationDevice(
            id = device.deviceId,
            token = device.fcmToken,
            userId = device.phoneUuid,
            schoolCode = device.sku,
            enabled = device.receiveNotifications
        )
    }
}
