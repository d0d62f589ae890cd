/*
 * Turns a directory response into a staff page, filling in counts the server may omit.
 */
package directorymapping

import model.DirectoryResponse
import staffmodel.StaffResponse

/**
 * Reads a directory page with its counts: the number of staff in all pages and the number of
 * pages (from the paging block, or worked out from the page size when it is missing).
 */
object DirectoryMapper {

    fun mapPage(response: DirectoryResponse, pageSize: Int): StaffResponse {
        val members = response.directories.orEmpty()
        // Without meta, the total is only this page's member count.
        val total = response.meta?.totalItems ?: members.size
        // Ceiling division: 45 staff with pageSize 20 gives (45 + 19) / 20 = 3; a pageSize of 0 or
        // less gives 1.
        val pages = response.meta?.totalPages ?: if (pageSize > 0) (total + pageSize - 1) / pageSize else 1
        return StaffResponse(members, total, pages)
    }

    /** The mapper as the graph's factories take it (a provider of this object). */
    object InstanceHolder {
        @JvmField
        val INSTANCE: javax.inject.Provider<DirectoryMapper> = javax.inject.Provider { DirectoryMapper }
    }
}
