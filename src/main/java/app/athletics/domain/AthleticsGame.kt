/*
 * Holds one game as display-ready strings. Every field has a default, so a game can be built from
 * any subset of them. The constructor also fixes fields derived from the others. Two getters read
 * startDate on demand: one as a server string, one as a Date.
 */
package app.athletics.domain

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A game of the athletics list: the teams and scores, the place and time, and the score lines.
 * Fields are plain JVM fields, as the screens' Java callbacks read them directly. For a home game
 * the school's team is the home team, otherwise the away team; the other one is the opponent.
 */
data class AthleticsGame(
    @JvmField val id: Long = 0L,
    @JvmField val awayScore: String = "",
    @JvmField val awayTeam: String = "",
    @JvmField val homeScore: String = "",
    @JvmField val homeTeam: String = "",
    @JvmField val title: String = "",
    @JvmField val address: String = "",
    @JvmField val formattedDate: String = "",
    @JvmField val day: String = "",
    @JvmField val month: String = "",
    @JvmField val year: String = "",
    @JvmField val time: String = "",
    @JvmField val latitude: String = "",
    @JvmField val longitude: String = "",
    @JvmField val isVersus: Boolean = false,
    @JvmField val multiLine: Boolean = false,
    @JvmField val scoreLines: List<AthleticsScoreItem> = emptyList(),
    @JvmField val sport: String = "",
    @JvmField val level: String = "",
    @JvmField val isHome: Boolean = false,
    /** "yyyy-MM-dd HH:mm:ss" */
    @JvmField val startDate: String = "",
    @JvmField val notes: String = "",
    @JvmField val url: String? = null
) {
    /**
     * Body fields are computed once in the constructor. They are not part of equals, hashCode,
     * toString or copy's parameters, but copy recomputes them from its new values. With isHome
     * true, homeTeam "Eagles" and awayTeam "Hawks", opponent is "Hawks" and teamName is "Eagles".
     */
    @JvmField val opponent: String = if (isHome) awayTeam else homeTeam
    @JvmField val teamName: String = if (isHome) homeTeam else awayTeam
    @JvmField val opponentName: String = opponent
    @JvmField val firstTeam: String = homeTeam
    @JvmField val secondTeam: String = awayTeam
    @JvmField val location: String = address
    /**
     * Skips empty parts. "Fri" and "6:30 PM" give "Fri 6:30 PM", an empty time gives just "Fri",
     * and two empty parts give an empty string.
     */
    @JvmField val dateTime: String = listOf(formattedDate, time).filter { it.isNotEmpty() }.joinToString(" ")

    /** Whether the card shows its score lines; toggled by the list. */
    @JvmField var expanded: Boolean = false

    /** The start as a server date-time ("yyyy-MM-dd'T'HH:mm:ss"), or null when there is none. */
    val eventStart: String?
        get() = startDate.ifEmpty { null }?.replace(' ', 'T')

    /** The start as a date, or null when startDate is empty or malformed. */
    val startTime: Date?
        get() = try {
            // Builds a new formatter on each read, using the default locale. The formatter is
            // lenient, so out-of-range fields roll over. parse reads only a prefix, so any text
            // after the seconds is ignored.
            if (startDate.isEmpty()) null
            else SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(startDate)
        } catch (e: ParseException) {
            // Text that does not start with the expected pattern ends up here, so callers get the
            // same null as for an empty startDate.
            null
        }
}
