/*
 * Groups one page of schedule entries with its page number and size.
 */
package app.athletics.model

class SchedulePage(val page: Int = 1,
                   val pageSize: Int = 1,
                   val schedules: List<AthleticsScoreSchedule> = emptyList<AthleticsScoreSchedule>())
