/*
 * Builds incentive rows with ISO instants and note rows with date-only strings, then sorts each
 * list with its own comparator. The incentives start out of order, so keeping the input order
 * would not pass.
 */
package pbis

import org.junit.Assert.assertEquals
import org.junit.Test

/** The behavior screen (J42) lists incentives and notes newest first. */
class BehaviorOrderingTest {

    @Test
    fun incentivesAndNotesAreSortedNewestFirst() {
        val incentives = listOf(
            PbisIncentiveUI(id = "old", createdAt = "2026-01-05T08:00:00Z"),
            PbisIncentiveUI(id = "new", createdAt = "2026-03-01T08:00:00Z"),
            PbisIncentiveUI(id = "mid", createdAt = "2026-02-10T08:00:00Z")
        ).sortedWith(IncentiveDateComparator())
        // Dates decide the order, not list position: the March entry leads, then February, then
        // January.
        assertEquals(listOf("new", "mid", "old"), incentives.map { it.id })

        val notes = listOf(
            PbisNoteUI("a", "t", "first", "2026-01-01", false),
            PbisNoteUI("b", "t", "second", "2026-01-02", false)
        ).sortedWith(NoteDateComparator())
        // Date-only strings sort the same way, with the later day first.
        assertEquals(listOf("b", "a"), notes.map { it.id })
    }
}
