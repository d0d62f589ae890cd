/*
 * Gson shapes for one athletics page: the games list plus the shared paging meta. Each game
 * carries its teams, scores, place and time, and its score lines. Every field defaults to null, so
 * a page with missing keys still parses, and consumers decide what absence means. Scores,
 * coordinates and date parts all arrive as strings, so any numeric use needs parsing first.
 */
package athletics

import com.google.gson.annotations.SerializedName
import common.data.MetaResponse

/**
 * One page of athletics games with the paging meta; missing keys stay null.
 */
data class AthleticsScheduleResponse(
    @SerializedName("schedules")
    val schedules: List<AthleticsScheduleDto>? = null,
    @SerializedName("meta")
    val meta: MetaResponse? = null
)

/**
 * A game: the teams and scores, where and when it is played (start_date "yyyy-MM-dd HH:mm:ss";
 * day, month, year and time as the server writes them), and the score lines shown under it.
 */
data class AthleticsScheduleDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("sport") val sport: String? = null,
    @SerializedName("level") val level: String? = null,
    @SerializedName("home_team") val homeTeam: String? = null,
    @SerializedName("away_team") val awayTeam: String? = null,
    @SerializedName("home_score") val homeScore: String? = null,
    @SerializedName("away_score") val awayScore: String? = null,
    @SerializedName("is_home") val isHome: Boolean? = null,
    @SerializedName("is_versus") val isVersus: Boolean? = null,
    @SerializedName("multi_line") val multiLine: Boolean? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("latitude") val latitude: String? = null,
    @SerializedName("longitude") val longitude: String? = null,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("formatted_date") val formattedDate: String? = null,
    @SerializedName("day") val day: String? = null,
    @SerializedName("month") val month: String? = null,
    @SerializedName("year") val year: String? = null,
    @SerializedName("time") val time: String? = null,
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("score_lines") val scoreLines: List<AthleticsScoreLineDto>? = null
)

/**
 * Unlike a game's Long id, a score line id is kept as a String. The id, text and is_primary may
 * each be null when the key is absent.
 */
data class AthleticsScoreLineDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("is_primary") val isPrimary: Boolean? = null
)
