/*
 * Turns a loaded page and the server's optional paging meta into a PageRange, whose hasNext tells
 * whether another page may be requested.
 */
package app.pagination

/**
 * The paging block of a list response: the page it holds, how many pages and items there are.
 * Each field is null when the server leaves it out.
 */
interface PageMeta {
    val currentPage: Int?
    val totalPages: Int?
    val totalItems: Int?
}

/**
 * Where a loaded page stands: its number, the number of pages, and the number of items.
 */
data class PageRange(val page: Int, val pageCount: Int, val totalItems: Int) {
    val hasNext: Boolean get() = page < pageCount
}

/**
 * The range of a page loaded as [page] with [itemCount] items. The server's meta wins where it
 * has a value. Without meta, a full or partly full page is taken as possibly followed by another
 * (pageCount = page + 1), an empty page as the last (pageCount = page), and the item count is
 * that of this page.
 */
fun pageRange(meta: PageMeta?, itemCount: Int, page: Int): PageRange {
    val current = meta?.currentPage ?: page
    // Without meta, 20 items loaded as page 3 give pageCount 4 and hasNext true, while 0 items
    // give pageCount 3 and end paging; when only currentPage is sent, the guess builds on it
    // instead of on page.
    val pageCount = meta?.totalPages ?: if (itemCount > 0) current + 1 else current
    val totalItems = meta?.totalItems ?: itemCount
    return PageRange(current, pageCount, totalItems)
}
