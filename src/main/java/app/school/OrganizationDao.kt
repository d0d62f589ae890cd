package app.school

import entity.FilterEntity
import entity.ItemHeaderDto
import entity.SchoolEntity
import kotlinx.coroutines.flow.Flow

/**
 * Organizations are inserted and read with untyped collections, so callers must cast what
 * getOrganizations emits.
 */
interface OrganizationDao {

    suspend fun deleteSchools()

    suspend fun deleteOrganizations()

    suspend fun insertFilter(filter: FilterEntity)

    suspend fun insertOrganizations(organizations: ArrayList<*>)

    fun getOrganizations(): Flow<*>

    suspend fun insertSchoolList(schools: List<*>)

    suspend fun deleteOrganization(id: Long)

    suspend fun insertHeader(header: ItemHeaderDto)

    suspend fun deleteSchool(id: Long)

    suspend fun insertSchool(school: SchoolEntity)
}
