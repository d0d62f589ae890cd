/*
 * Holds one athletics event read from a schedule: teams and scores, title, place with coordinates,
 * date split into display parts, sport, level and notes. Almost every field is nullable with a
 * null default, so a partly filled entry still builds. isVersus, multiLine and isHome default to
 * false, and scoreLines defaults to an empty list.
 */
package app.athletics.model

/**
 * The id is nullable yet defaults to 0L, so an entry built without an id gets 0 rather than null.
 */
data class AthleticsScoreSchedule(val id: Long? = 0L,
                                  val awayScore: String? = null,
                                  val awayTeam: String? = null,
                                  val homeScore: String? = null,
                                  val homeTeam: String? = null,
                                  val title: String? = null,
                                  val address: String? = null,
                                  val formattedDate: String? = null,
                                  val day: String? = null,
                                  val month: String? = null,
                                  val year: String? = null,
                                  val time: String? = null,
                                  val latitude: String? = null,
                                  val longitude: String? = null,
                                  val isVersus: Boolean = false,
                                  val multiLine: Boolean = false,
                                  val scoreLines: List<AthleticsScoreLine> = emptyList(),
                                  val sport: String? = null,
                                  val level: String? = null,
                                  val isHome: Boolean = false,
                                  val startDate: String? = null,
                                  val notes: String? = null,
                                  val url: String? = null)
