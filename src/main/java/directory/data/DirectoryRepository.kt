package directory.data

import schedule.ResultMapper

/**
 * Holds the API and mapper that both paging sources reach into directly.
 */
class DirectoryRepository(
    val api: DirectoryApi,
    val mapper: ResultMapper,
)
