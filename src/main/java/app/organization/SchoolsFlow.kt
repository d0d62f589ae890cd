/*
 * Adapts the stored-schools flow to menu items: each list the upstream emits goes through the
 * repository's mapSchools and is emitted downstream, one output per input, in order.
 */
package app.organization

import app.model.ClassItem
import model.SchoolWithSections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The stored schools as the menus show them: every list the database emits, mapped to ClassItems.
 */
class SchoolsFlow(
    private val upstream: Flow<List<SchoolWithSections>>,
    private val repository: OrganizationRepository
) : Flow<List<ClassItem>> {
    override suspend fun collect(collector: FlowCollector<List<ClassItem>>) {
        upstream.collect { rows -> collector.emit(repository.mapSchools(rows)) }
    }
}
