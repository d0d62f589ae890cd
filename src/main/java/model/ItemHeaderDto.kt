package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One menu section of a school (home, news, events, ...), stored in the `section` table.
 * type is the section kind code, links and features are JSON text as the server sends them.
 */
@Entity(tableName = "section")
data class ItemHeaderDto(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "name")
    val name: String?,
    @ColumnInfo(name = "iconName")
    val iconName: String?,
    @ColumnInfo(name = "links")
    val links: String?,
    @ColumnInfo(name = "type")
    val type: Int,
    @ColumnInfo(name = "features")
    val features: String?,
    @ColumnInfo(name = "schoolId")
    val schoolId: Long,
    @ColumnInfo(name = "position")
    val position: Int,
)
