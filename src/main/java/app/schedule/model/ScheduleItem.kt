package app.schedule.model

/**
 * One schedule row as shown: when it starts ([timeStamp], epoch millis), its title and subtitle,
 * the end or room text, the full date/time text, and where, who and what it is.
 */
data class ScheduleItem(
    val timeStamp: Long,
    val title: String,
    val subTitle: String,
    val timeEnd: String,
    val dateTime: String,
    val location: String,
    val teacher: String,
    val subject: String,
    val grade: String,
    val code: String,
    val notes: String
)
