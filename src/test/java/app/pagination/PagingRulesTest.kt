/*
 * Checks pageRange, which turns optional server PageMeta, the loaded item count and the requested
 * page into a PageRange. When the server sends meta, its values win over the request: asking for
 * page 7 with meta page 2 of 5 gives page 2 of 5 with a next page. Without meta, a filled page
 * counts as possibly followed by another, and an empty page is the last.
 */
package app.pagination

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Where a loaded page stands, as the feed, notifications, menus and forms sources compute it. */
class PagingRulesTest {

    /**
     * The smallest PageMeta with every field nullable, so both missing and present server values
     * can be tested.
     */
    private data class Meta(
        override val currentPage: Int?,
        override val totalPages: Int?,
        override val totalItems: Int?
    ) : PageMeta

    @Test
    fun serverMetaWins() {
        // The requested page 7 is ignored in favour of the meta's page 2, and since 2 is below 5,
        // hasNext is true.
        val range = pageRange(Meta(currentPage = 2, totalPages = 5, totalItems = 93), itemCount = 20, page = 7)
        assertEquals(PageRange(page = 2, pageCount = 5, totalItems = 93), range)
        assertTrue(range.hasNext)
        // Page 5 of 5 has no next page.
        assertFalse(pageRange(Meta(5, 5, 93), 13, 5).hasNext)
    }

    @Test
    fun withoutMetaAFilledPageMayHaveANextAndAnEmptyOneIsLast() {
        // Without meta, 20 items on page 3 give pageCount 4, leaving room for one more page, and
        // totalItems is just the 20 loaded.
        assertEquals(PageRange(page = 3, pageCount = 4, totalItems = 20), pageRange(null, itemCount = 20, page = 3))
        assertFalse(pageRange(null, itemCount = 0, page = 3).hasNext)
        // Meta with all fields null and no items falls back to page 1 of 1 with 0 items.
        assertEquals(PageRange(page = 1, pageCount = 1, totalItems = 0), pageRange(Meta(null, null, null), 0, 1))
    }
}
