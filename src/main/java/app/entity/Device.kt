package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The push registration record of this device: one row with id 1 in the `device` table.
 * deviceId is the id the school-app backend gave the registration (-1 while unregistered),
 * phoneUuid and sku hold the user and school the registration is made for, fcmToken the push
 * token, and syncServer whether the token changed since the settings were last stored.
 */
@Entity(tableName = "device")
data class Device(
    @PrimaryKey
    @ColumnInfo(name = "id")
    @JvmField val id: Long = 1L,
    @ColumnInfo(name = "device_id")
    @JvmField val deviceId: Long = -1L,
    @ColumnInfo(name = "receive_notifications")
    @JvmField val receiveNotifications: Boolean = false,
    @ColumnInfo(name = "phone_uuid")
    @JvmField val phoneUuid: String? = null,
    @ColumnInfo(name = "sku")
    @JvmField val sku: String? = null,
    @ColumnInfo(name = "fcm_token")
    @JvmField val fcmToken: String? = null,
    @ColumnInfo(name = "sync_server")
    @JvmField val syncServer: Boolean = false,
)
