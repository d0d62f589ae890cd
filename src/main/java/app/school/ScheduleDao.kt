package app.school

import entity.IncentiveRecord
import kotlinx.coroutines.flow.Flow

/**
 * getAll streams the stored records as a flow, while the other members are suspending one-shot
 * reads and writes.
 */
interface ScheduleDao {
    fun getAll(): Flow<List<IncentiveRecord>>

    suspend fun deleteAll()

    suspend fun deleteById(id: Long)

    suspend fun insertAll(records: List<IncentiveRecord>)

    suspend fun updateStatus(status: Boolean)

    suspend fun getById(id: Long): IncentiveRecord

    suspend fun deleteByScheduleId(scheduleId: Long)

    suspend fun getCount(): Int
}
