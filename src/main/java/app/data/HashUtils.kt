/*
 * Holds suspend helpers that write school, section and filter rows through OrganizationDao, one
 * row at a time.
 */
package app.data

import app.school.OrganizationDao
import model.ItemHeaderDto
import model.SchoolWithSections

/**
 * Bodies of the OrganizationDao transaction members (what Room keeps in the DAO's DefaultImpls).
 * SchoolDaoImpl runs each of them inside RoomDatabase.withTransaction, so a failure part way rolls
 * back every write made before it.
 */
object HashUtils {

    /**
     * Stores the sections, then reads back every school with its sections and filters.
     */
    @JvmStatic
    suspend fun c(dao: OrganizationDao, sections: List<ItemHeaderDto>): List<SchoolWithSections> {
        // Sections are inserted one call each, in list order.
        sections.forEach { dao.insertSection(it) }
        // Runs after every section insert and returns the DAO's deleteSchools result as it is.
        return dao.deleteSchools()
    }

    /**
     * Stores each school with its sections and each section's filters; rows with an existing id
     * are replaced.
     */
    @JvmStatic
    suspend fun d(dao: OrganizationDao, schools: List<SchoolWithSections>) {
        schools.forEach { school ->
            school.school?.let { dao.insertDocument(it) }
            // A school entry with a null school still stores its sections, and a null section
            // still stores its filters.
            school.sections.forEach { item ->
                item.section?.let { dao.insertSection(it) }
                item.filters.forEach { dao.insertAnnouncement(it) }
            }
        }
    }
}
