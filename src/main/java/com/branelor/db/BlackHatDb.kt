package com.branelor.db

import androidx.room.RoomDatabase
import app.school.ChatDao
import app.school.OrganizationDao
import app.school.ScheduleDao

/**
 * Room generates the implementations of these abstract DAO accessors.
 */
abstract class BlackHatDb : RoomDatabase() {
    abstract val primaryDao: ScheduleDao

    abstract val secondaryDao: OrganizationDao

    abstract val tertiaryDao: ChatDao
}
