/*
 * Fetches one page of the live feed from the network and maps it into a FeedPage for
 * NetworkBoundResource. Disk loading is turned off, and fromDisk returns only an empty FeedPage.
 * The constructor fixes page, sectionId and pageSize, so one instance serves one request.
 * fromCloud replaces every missing DTO field with a default and passes the section count and the
 * requested page to pageRange for the pagination values.
 */
package app.feeds

import an.i_2
import app.pagination.pageRange
import app.domain.resource.NetworkBoundResource
import app.extensions.orZero
import app.feeds.model.AttachmentItem
import app.feeds.model.FeedPage
import app.feeds.model.FeedSection
import app.network.live.dto.AttachmentsPageResponse
import retrofit2.Response

internal class FeedLoader(
    private val dependencies: FeedGateway,
    private val page: Int,
    private val sectionId: Long?,
    private val pageSize: Int
) : NetworkBoundResource<FeedPage, Any, AttachmentsPageResponse>() {

    override fun shouldLoadFromDisk(): Boolean {
        return false
    }

    override suspend fun fetchRemote(): Response<AttachmentsPageResponse> {
        // sectionId goes out as filter_id, and a null id is passed through unchanged.
        return dependencies.api.fetchLiveFeeds(
            filter_id = sectionId,
            page_size = pageSize,
            page = page
        )
    }

    override fun fromCloud(cloud: AttachmentsPageResponse): FeedPage {
        val apiResponse: AttachmentsPageResponse? = cloud
        val sections = apiResponse?.sections?.map { dto ->
            FeedSection(
                created = dto.createdMillis.orZero(),
                name = dto.name.orEmpty(),
                description = dto.description.orEmpty(),
                providerName = dto.providerName.orEmpty(),
                latestDate = dto.latestDate.orEmpty(),
                attachments = dto.attachments?.map {
                    // Each missing base side defaults to 400, e.g. width 800 with a null height
                    // gives 800 by 400.
                    AttachmentItem(
                        created = it.createdMillis.orZero(),
                        customScreenshot = it.customScreenshot.orEmpty(),
                        baseImage = it.baseImage.orEmpty(),
                        baseWidth = it.baseWidth ?: 400,
                        baseHeight = it.baseHeight ?: 400
                    )
                } ?: emptyList()
            )
        }.orEmpty()
        // sections.size counts sections, not attachments, and is 0 when the response has no
        // sections.
        val pagination = pageRange(
            apiResponse?.pagination,
            sections.size,
            page
        )
        return FeedPage(
            pagination = pagination.page,
            totalItems = pagination.totalItems,
            sections = sections
        )
    }

    override fun fromDisk(disk: Any?): FeedPage {
        return FeedPage()
    }
}
