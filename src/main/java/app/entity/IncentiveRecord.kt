package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One push-notification group of an organization, stored in the `NotificationGroupEntity` table.
 * isChecked is whether the user is subscribed to the group.
 */
@Entity(tableName = "NotificationGroupEntity")
data class IncentiveRecord(
    @PrimaryKey
    @ColumnInfo(name = "id")
    @JvmField val id: Long,
    @ColumnInfo(name = "org_id")
    @JvmField val orgId: Long,
    @ColumnInfo(name = "name")
    @JvmField val name: String?,
    @ColumnInfo(name = "isChecked")
    @JvmField val isChecked: Boolean,
)
