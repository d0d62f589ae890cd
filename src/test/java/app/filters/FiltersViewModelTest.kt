/*
 * Checks how FiltersViewModel stores filter lists per position, and that DateParser.isPresent
 * treats null and zero as absent. Filters are kept in a map from position to list inside the
 * filters LiveData, and filtersAt reads one position from it.
 */
package app.filters

import app.core.DateParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Rules the merged observers rest on: a new filter list goes to every position of the range
 * (UiUpdateHandler kind 6), and the thread header drops a participant role that is not set
 * (MessagesThreadObserver).
 */
@RunWith(RobolectricTestRunner::class)
class FiltersViewModelTest {

    @Test
    fun eachPositionOfTheRangeGetsTheNewFilters() {
        val viewModel = FiltersViewModel()
        viewModel.rangeStart.value = 1
        viewModel.rangeEnd.value = 3
        // The range is inclusive, so positions 1, 2 and 3 all receive the same list.
        for (position in viewModel.rangeStart.value!!..viewModel.rangeEnd.value!!) {
            FiltersViewModel.applyFilters(viewModel, position, listOf("math", "art"))
        }
        // Applying again to position 2 replaces its list rather than merging with it.
        FiltersViewModel.applyFilters(viewModel, 2, listOf("music"))

        assertEquals(listOf("math", "art"), viewModel.filtersAt(1))
        assertEquals(listOf("music"), viewModel.filtersAt(2))
        assertEquals(listOf("math", "art"), viewModel.filtersAt(3))
        // A position never applied reads as an empty list, not null.
        assertEquals(emptyList<Any?>(), viewModel.filtersAt(0))
        // Only positions that were applied become keys in the map.
        assertEquals(setOf(1, 2, 3), viewModel.filters.value!!.keys)
    }

    @Test
    fun aRoleOfZeroOrNoneIsNotPresent() {
        // null and 0 both count as absent. A nonzero value counts as present.
        assertFalse(DateParser.isPresent(null as Int?))
        assertFalse(DateParser.isPresent(0))
        assertTrue(DateParser.isPresent(0x7f120001))
    }
}
