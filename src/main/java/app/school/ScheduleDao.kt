/*
 * Room DAO over the NotificationGroupEntity table holding IncentiveRecord rows, with an isChecked
 * flag that is set and cleared per id.
 */
package app.school

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.IncentiveRecord
import kotlinx.coroutines.flow.Flow

/**
 * observeGroups streams the stored records as a flow, while the other members are suspending
 * one-shot reads and writes.
 */
@Dao
interface ScheduleDao {
    @Query("SELECT * FROM NotificationGroupEntity")
    fun observeGroups(): Flow<List<IncentiveRecord>>

    @Query("SELECT * FROM NotificationGroupEntity")
    suspend fun getGroups(): List<IncentiveRecord>

    /**
     * Marks one record checked; unCheckGroup reverses it, and getGroupsByChecked reads either set.
     */
    @Query("UPDATE NotificationGroupEntity SET isChecked = 1 WHERE id = :id")
    suspend fun checkGroup(id: Long)

    /**
     * Existing keys are skipped, and Room reports -1 in the returned list for each skipped row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertGroups(groups: List<IncentiveRecord>): List<Long>

    @Query("SELECT * FROM NotificationGroupEntity WHERE isChecked = :isChecked")
    suspend fun getGroupsByChecked(isChecked: Boolean): List<IncentiveRecord>

    /**
     * Null when no row has that id.
     */
    @Query("SELECT * FROM NotificationGroupEntity WHERE id = :id")
    suspend fun getGroup(id: Long): IncentiveRecord?

    @Query("UPDATE NotificationGroupEntity SET isChecked = 0 WHERE id = :id")
    suspend fun unCheckGroup(id: Long)

    /**
     * Removes every row, checked or not.
     */
    @Query("DELETE FROM NotificationGroupEntity")
    suspend fun clearGroups()
}
