package model

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A section together with its filters, as Room loads it for SchoolWithSections.
 */
data class ItemDto(
    @Embedded
    val section: ItemHeaderDto?,
    @Relation(parentColumn = "id", entityColumn = "sectionId")
    val filters: List<FilterEntity>,
)
