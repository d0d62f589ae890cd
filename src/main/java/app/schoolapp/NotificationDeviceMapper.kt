/*
 * Copies a stored Device into a NotificationDevice, with phoneUuid becoming userId and sku
 * becoming schoolCode; a null row gives id -1 and enabled false.
 */
package app.schoolapp

import app.entity.Device
import app.schoolapp.model.NotificationDevice

/**
 * Reads the stored device row; no row yet is an unregistered device.
 */
class NotificationDeviceMapper {
    fun map(device: Device?): NotificationDevice = NotificationDevice(
        id = device?.deviceId ?: -1L,
        token = device?.fcmToken,
        userId = device?.phoneUuid,
        schoolCode = device?.sku,
        enabled = device?.receiveNotifications ?: false
    )
}
