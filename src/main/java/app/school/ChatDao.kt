/*
 * Room DAO over the device table, where most members address the row with id 1; updateSettings
 * instead takes the row id from its caller.
 */
package app.school

import chat.ChatEntity
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.Device
import kotlinx.coroutines.flow.Flow

/**
 * The observeDevice flow emits the stored device row, and updateFcmToken is the only
 * non-suspending write.
 */
@Dao
interface ChatDao {
    /**
     * Also sets sync_server to 1, while updateSettings sets it back to 0.
     */
    @Query("UPDATE device SET fcm_token = :fcmToken, sync_server = 1 WHERE id  = 1")
    fun updateFcmToken(fcmToken: String)

    @Query("SELECT * FROM device WHERE id = 1")
    fun observeDevice(): Flow<Device?>

    /**
     * A row whose key already exists is kept unchanged, so a repeated insert does nothing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDevice(device: Device)

    @Query("UPDATE device SET phone_uuid = :phoneUuid, sku = :sku WHERE id = 1")
    suspend fun updatePhoneUuidAndSku(phoneUuid: String?, sku: String?)

    @Query("UPDATE device SET device_id = :deviceId, receive_notifications = :receiveNotifications, sync_server = 0 WHERE id = :id")
    suspend fun updateSettings(deviceId: Long?, receiveNotifications: Boolean?, id: Long)

    /**
     * Null until a row with id 1 exists.
     */
    @Query("SELECT * FROM device WHERE id = 1")
    suspend fun getDevice(): Device?
}
