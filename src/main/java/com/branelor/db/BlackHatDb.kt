/*
 * Declares the Room database of five entity tables at schema version 1 and exposes three data
 * access objects, one through a function and two through abstract properties Room generates.
 */
package com.branelor.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.school.ChatDao
import app.school.OrganizationDao
import app.school.ScheduleDao
import app.entity.Device
import model.FilterEntity
import app.entity.IncentiveRecord
import model.ItemHeaderDto
import model.SchoolEntity

/**
 * Room writes the schema to a file at build time because exportSchema is true.
 */
@Database(
    entities = [SchoolEntity::class, ItemHeaderDto::class, FilterEntity::class, Device::class, IncentiveRecord::class],
    version = 1,
    exportSchema = true
)
abstract class BlackHatDb : RoomDatabase() {
    abstract fun scheduleDao(): ScheduleDao

    abstract val secondaryDao: OrganizationDao

    abstract val tertiaryDao: ChatDao
}
