package app.paging.model

/**
 * One loaded page: its items, the total number of items on the server, the offset of the first
 * item and the number of pages.
 */
data class PagedResponse<T>(
    val items: List<T> = emptyList(),
    val totalCount: Int = 0,
    val offset: Int = 0,
    val pageCount: Int = 0
)
