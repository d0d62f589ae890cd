/*
 * Creates staff data sources for a pagination factory of type 0, passing in the group id and
 * search query that were set before each creation.
 */
package staff

import directory.data.DirectoryRepository
import app.pagination.BasePagedDataSource
import app.pagination.PaginationFactory
import staffmapper.StaffDataMapper
import staffmodel.StaffResponse

class StaffDataFactory(
    private val repository: DirectoryRepository,
    private val staffDataMapper: StaffDataMapper
) : PaginationFactory(0) {

    private var staffGroupId: Long? = null
    private var query: String? = null

    override fun createBasePagedDataSource(): BasePagedDataSource<*, *> {
        return StaffDataSource(repository, staffDataMapper, staffGroupId, query)
    }

    /**
     * These setters only affect data sources created after the call.
     */
    fun setGroupId(id: Long?) {
        staffGroupId = id
    }

    fun setQuery(query: String?) {
        this.query = query
    }
}
