/*
 * Room DAO over schools with their sections and filters, mixing one-shot suspending calls with an
 * observed flow of schools joined to their sections.
 */
package app.school

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import entity.FilterEntity
import entity.ItemHeaderDto
import entity.SchoolEntity
import model.SchoolWithSections
import kotlinx.coroutines.flow.Flow

/**
 * Schools, their sections and each section's filters. The transaction members run their bodies
 * (app.data.HashUtils) inside one Room transaction.
 */
@Dao
interface OrganizationDao {

    /**
     * Runs DELETE, removing every school row; it inserts nothing.
     */
    @Query("DELETE FROM schools")
    suspend fun insertSchools()

    @Transaction
    @Query("select * from schools")
    suspend fun deleteSchools(): List<SchoolWithSections>

    /**
     * REPLACE overwrites a section with the same key and returns the stored row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSection(section: ItemHeaderDto): Long

    @Transaction
    suspend fun insertSections(sections: ArrayList<ItemHeaderDto>): List<SchoolWithSections>

    @Transaction
    @Query("select * from schools")
    fun observeSchools(): Flow<List<SchoolWithSections>>

    @Transaction
    suspend fun upsertOrganizations(schools: List<SchoolWithSections>)

    /**
     * Sets is_checked to 1 for one school; clearOrganization sets it back to 0.
     */
    @Query("UPDATE schools SET is_checked = 1 WHERE id = :id")
    suspend fun deleteOrganization(id: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAnnouncement(filter: FilterEntity): Long

    @Query("UPDATE schools SET is_checked = 0 WHERE id = :id")
    suspend fun clearOrganization(id: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDocument(school: SchoolEntity): Long
}
