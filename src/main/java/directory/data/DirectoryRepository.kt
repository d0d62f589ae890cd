/*
 * Bundles the directory API and mapper that the paging sources use.
 */
package directory.data

import schedule.ResultMapper
import directorymapping.DirectoryMapper

class DirectoryRepository(
    val api: DirectoryApi,
    val mapper: DirectoryMapper,
)
