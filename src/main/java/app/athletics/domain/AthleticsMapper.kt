/*
 * Converts the schedule response into pages of AthleticsScoreSchedule. mapPage converts each
 * schedule with mapSchedule and takes the page count and total from pageRange over the response
 * meta. mapSchedule copies the text fields unchanged, turns a missing id into 0 and missing flags
 * into false, and fills day, month, year and time from the parsed start only where the server left
 * them out.
 */
package app.athletics.domain

import app.athletics.model.AthleticsScoreLine
import app.athletics.model.AthleticsScoreSchedule
import app.athletics.model.SchedulePage
import athletics.AthleticsScheduleDto
import athletics.AthleticsScheduleResponse
import app.pagination.pageRange
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Turns the athletics payload into schedule pages. A game's day, month, year and time are the
 * server's when given, else read from its start_date ("yyyy-MM-dd HH:mm:ss"); a missing or
 * malformed date leaves them null.
 */
class AthleticsMapper {

    /**
     * The page carries the number of pages in page and the total number of games in pageSize,
     * as the paging source reads them.
     */
    fun mapPage(response: AthleticsScheduleResponse?, page: Int, pageSize: Int): SchedulePage {
        // A null response or a null schedules list gives an empty list rather than an error.
        // AthleticsRangeFetch relies on this for its page with no games.
        val schedules = response?.schedules.orEmpty().map { mapSchedule(it) }
        val range = pageRange(response?.meta, schedules.size, page)
        return SchedulePage(
            page = range.pageCount,
            pageSize = range.totalItems,
            schedules = schedules
        )
    }

    fun mapSchedule(dto: AthleticsScheduleDto): AthleticsScoreSchedule {
        // Parsed once and reused for all four fallbacks, each used only when the server's own
        // value is null. A start at 18:30 on the 5th gives day "05" and, in an English locale,
        // time "6:30 PM".
        val start = parse(dto.startDate)
        return AthleticsScoreSchedule(
            id = dto.id ?: 0L,
            awayScore = dto.awayScore,
            awayTeam = dto.awayTeam,
            homeScore = dto.homeScore,
            homeTeam = dto.homeTeam,
            title = dto.title,
            address = dto.address,
            formattedDate = dto.formattedDate,
            day = dto.day ?: start?.let { String.format(Locale.getDefault(), "%02d", it.get(Calendar.DAY_OF_MONTH)) },
            month = dto.month ?: start?.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()),
            year = dto.year ?: start?.get(Calendar.YEAR)?.toString(),
            time = dto.time ?: start?.let { SimpleDateFormat("h:mm a", Locale.getDefault()).format(it.time) },
            latitude = dto.latitude,
            longitude = dto.longitude,
            isVersus = dto.isVersus ?: false,
            // Without the server's word, games with more than one score line show them on
            // separate lines
            multiLine = dto.multiLine ?: (dto.scoreLines.orEmpty().size > 1),
            scoreLines = dto.scoreLines.orEmpty().map {
                // A missing line id or text becomes an empty string and a missing primary flag
                // becomes false, so every score line is complete.
                AthleticsScoreLine(it.id.orEmpty(), it.isPrimary ?: false, it.text.orEmpty())
            },
            sport = dto.sport,
            level = dto.level,
            isHome = dto.isHome ?: false,
            startDate = dto.startDate,
            notes = dto.notes,
            url = dto.url
        )
    }

    private fun parse(date: String?): Calendar? {
        // Null and empty strings skip parsing and yield null.
        if (date.isNullOrEmpty()) return null
        return try {
            // Calendar.getInstance uses the default time zone, the same one the formatter parsed
            // in, so the fields read back match the text of startDate.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date)?.let { parsed ->
                Calendar.getInstance().apply { time = parsed }
            }
        } catch (e: ParseException) {
            null
        }
    }
}
