package model

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A school row with its sections, each section with its filters.
 */
data class SchoolWithSections(
    @Embedded
    val school: SchoolEntity?,
    @Relation(entity = ItemHeaderDto::class, parentColumn = "id", entityColumn = "schoolId")
    val sections: List<ItemDto>,
)
