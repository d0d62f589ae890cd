package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One filter (category) of a section, stored in the `filters` table and linked to its section by
 * sectionId.
 */
@Entity(tableName = "filters")
data class FilterEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "name")
    val name: String?,
    @ColumnInfo(name = "position")
    val position: Int,
    @ColumnInfo(name = "sectionId")
    val sectionId: Long,
)
