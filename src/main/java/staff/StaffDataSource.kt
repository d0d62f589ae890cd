package staff

import com.branelor.media.staff.ui.model.StaffMemberUI
import app.core.State
import directory.data.DirectoryPagingSource
import directory.data.DirectoryRepository
import directory.data.SearchPagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.pagination.BasePagedDataSource
import staffmapper.StaffDataMapper
import staffmodel.StaffResponse

/**
 * One source per filter state: an empty query pages the directory, any other query pages search
 * results.
 */
internal class StaffDataSource(
    private val repository: DirectoryRepository,
    private val staffDataMapper: StaffDataMapper,
    private val staffGroupId: Long?,
    private val query: String?
) : BasePagedDataSource<StaffMemberUI, StaffResponse>() {

    override fun fetchPage(pageNo: Int, pageSize: Int): Flow<State<StaffResponse>> {
        // An empty string counts as no query, so it lists the directory rather than searching for
        // "". Search sends no page, its first page holds every result, so later pages are empty.
        return if (query.isNullOrEmpty())
            DirectoryPagingSource(repository, pageSize, staffGroupId, pageNo).flow
        else if (pageNo > 1) flowOf(State.StateSuccess(StaffResponse()))
        else SearchPagingSource(repository, pageSize, staffGroupId, query).flow
    }

    override fun mapToItems(data: StaffResponse): List<StaffMemberUI> {
        return staffDataMapper.map(data.staffMembers)
    }

    override fun getTotalCount(data: StaffResponse): Int = data.totalCount

    override fun getPageCount(data: StaffResponse): Int = data.loadedCount
}
