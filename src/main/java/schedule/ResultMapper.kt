/*
 * Turns schedule responses into view items: mapPage gathers entries from the response's three
 * lists in order, maps each through mapItem, and gets the group's start and end from pageRange
 * using the page info, item count and page index. A null page gives an empty group.
 */
package schedule

import app.schedule.model.ScheduleEntry
import app.schedule.model.ScheduleGroup
import app.schedule.model.ScheduleItem
import app.schedule.model.ScheduleResponse
import app.core.DateParser
import app.pagination.pageRange

object ResultMapper {

    fun mapPage(page: ScheduleResponse?, pageIndex: Int): ScheduleGroup {
        val data = ArrayList<ScheduleItem>()
        page?.first()?.forEach { data.add(mapItem(it)) }
        page?.second()?.forEach { data.add(mapItem(it)) }
        page?.third()?.forEach { data.add(mapItem(it)) }

        val (start, end) = pageRange(
            pageInfo = page?.pageInfo(),
            itemsReceived = data.size,
            pageIndex = pageIndex
        )

        return ScheduleGroup(start, end, data)
    }

    fun mapItem(item: ScheduleEntry): ScheduleItem {
        val dateTime = item.dateTimeText() ?: ""
        // the date/time text is split at the first space found from index 6 on
        val splitIndex = dateTime.indexOf(" ", 6)
        // For "ab cd efgh ij" the spaces at 2 and 5 are skipped, so subTitle falls back to "ab cd
        // efgh" and timeEnd to "ij"; with no space from index 6 on, both fall back to the whole
        // text.
        return ScheduleItem(
            timeStamp = DateParser.parseTimestamp(item.startTime()),
            title = item.title() ?: "",
            subTitle = item.subtitle() ?: if (splitIndex < 0) dateTime else dateTime.substring(0, splitIndex),
            timeEnd = item.room() ?: dateTime.substring(splitIndex + 1),
            dateTime = dateTime,
            location = item.location() ?: "",
            teacher = item.teacher() ?: "",
            subject = item.subject() ?: "",
            grade = item.grade() ?: "",
            code = item.code() ?: "",
            notes = item.notes() ?: ""
        )
    }

}
