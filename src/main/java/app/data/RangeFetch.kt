/*
 * Wraps one paged request as a network-bound resource: the repository fetches the page, and
 * fromCloud maps the entries and builds the page's counts and offset.
 */
package app.data

import app.domain.resource.NetworkBoundResource
import app.pagination.pageRange
import app.paging.data.PagingRepository
import app.paging.model.PagedResponse
import h4.CombinedFeedItems
import retrofit2.Response

/**
 * Fetches one page of the combined feed of section [sectionId], narrowed to [filterId] when one
 * is set. Network only: a range fetch never reads a local copy.
 */
open class RangeFetch(
    private val repository: PagingRepository,
    private val sectionId: Long,
    private val filterId: Long?,
    private val page: Int,
    private val pageSize: Int
) : NetworkBoundResource<PagedResponse<Any>, Any, CombinedFeedItems>() {

    override fun shouldLoadFromDisk(): Boolean = false

    /**
     * A null filterId is passed to the repository unchanged.
     */
    override suspend fun fetchRemote(): Response<CombinedFeedItems> =
        repository.fetchPage(sectionId, filterId, page, pageSize)

    /**
     * Nothing is kept on disk, so there is no page until the network answers.
     */
    override fun fromDisk(disk: Any?): PagedResponse<Any> =
        PagedResponse(offset = (page - 1).coerceAtLeast(0) * pageSize)

    /**
     * Entries of an unknown type are dropped; the range comes from the meta.
     */
    override fun fromCloud(cloud: CombinedFeedItems): PagedResponse<Any> {
        // A null item list counts as empty, and entries the mapper turns into null are dropped
        // before they are counted.
        val items: List<Any> = cloud.items.orEmpty().mapNotNull { repository.mapper.mapCombined(it) }
        val range = pageRange(cloud.meta, items.size, page)
        // Pages count from 1: page 3 with a page size of 20 starts at offset 40, and page 0 or
        // below clamps to offset 0, the same as in fromDisk.
        return PagedResponse(
            items = items,
            totalCount = range.totalItems,
            offset = (page - 1).coerceAtLeast(0) * pageSize,
            pageCount = range.pageCount
        )
    }
}
