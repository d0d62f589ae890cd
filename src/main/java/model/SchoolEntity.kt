package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One school (organization) the user can pick, stored in the `schools` table of BlackHatDb.
 * isChecked marks the schools the user subscribed to.
 */
@Entity(tableName = "schools")
data class SchoolEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "name")
    val name: String?,
    @ColumnInfo(name = "organization_alias")
    val organizationAlias: String?,
    @ColumnInfo(name = "token")
    val token: String?,
    @ColumnInfo(name = "is_checked")
    val isChecked: Boolean,
    @ColumnInfo(name = "is_home_feed_enabled")
    val isHomeFeedEnabled: Boolean,
    @ColumnInfo(name = "is_combined_feed_enabled")
    val isCombinedFeedEnabled: Boolean,
    @ColumnInfo(name = "app_button_text")
    val appButtonText: String?,
    @ColumnInfo(name = "app_button_toggle_name")
    val appButtonToggleName: String?,
)
