/*
 * Fills NetworkBoundResource's hooks for the school home by delegating to HomeFeedRepository. The
 * local flow and the save go to its cached home, the fetch goes to the home API, and the network
 * response goes through its map.
 */
package app.di2

import app.domain.resource.NetworkBoundResource
import app.network.model.HomeResponse
import homefeed.CombinedFeedData
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

/**
 * Loads the school home: the last home loaded is shown first, then the network's, which is kept
 * for the next load.
 */
class HomeFeedFlows(
    private val repository: HomeFeedRepository
) : NetworkBoundResource<CombinedFeedData, CombinedFeedData, HomeResponse>() {

    /**
     * With nothing stored yet, an empty CombinedFeedData stands in.
     */
    override fun fromDisk(disk: CombinedFeedData?): CombinedFeedData = disk ?: CombinedFeedData()

    override fun fromCloud(cloud: HomeResponse): CombinedFeedData = repository.map(cloud)

    override suspend fun loadLocal(): Flow<CombinedFeedData> = repository.cached()

    override suspend fun fetchRemote(): Response<HomeResponse> = repository.fetchHome()

    override suspend fun saveCallResult(item: CombinedFeedData) {
        repository.save(item)
    }
}
