/*
 * Converts stored rows one at a time with convert; convertAll keeps their order and count, so an
 * empty list yields an empty list.
 */
package app.provider.items

import app.entity.IncentiveRecord

/**
 * Maps the stored notification groups (IncentiveRecord rows) to the groups the settings screen
 * shows; a group stored without a name shows an empty one.
 */
class IncentiveMapper {

    fun convert(record: IncentiveRecord): GroupItem =
        GroupItem(id = record.id, name = record.name.orEmpty(), orgId = record.orgId, isChecked = record.isChecked)

    fun convertAll(records: List<IncentiveRecord>): List<GroupItem> = records.map(::convert)
}
