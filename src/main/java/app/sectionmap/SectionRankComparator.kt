/*
 * Ranks sections by ascending order value, placing nulls before others.
 */
package app.sectionmap

import app.model.EventsData

class SectionRankComparator : Comparator<EventsData> {
    override fun compare(a: EventsData?, b: EventsData?): Int = compareValues(
        a?.order, b?.order
    )
}
