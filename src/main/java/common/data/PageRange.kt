package common.data

/**
 * Paging arithmetic of the section endpoints, whose pages are numbered from 1.
 * Without meta a page is taken as the last one: the total is what has been received so far.
 */
object PageRange {

    /** Index of the first item of [page]; page 1 starts at 0. */
    fun offsetOf(page: Int, pageSize: Int): Int = (page - 1).coerceAtLeast(0) * pageSize

    fun totalOf(meta: MetaResponse?, page: Int, pageSize: Int, received: Int): Int =
        meta?.totalItems ?: (offsetOf(page, pageSize) + received)

    /**
     * total_pages when given; else worked out from total_items; else the current page is the last.
     * With 45 items in pages of 20 there are 3 pages.
     */
    fun pageCountOf(meta: MetaResponse?, page: Int, pageSize: Int, received: Int): Int {
        meta?.totalPages?.let { return it }
        val total = meta?.totalItems ?: return page.coerceAtLeast(1)
        if (pageSize <= 0) return page.coerceAtLeast(1)
        return (total + pageSize - 1) / pageSize
    }
}
