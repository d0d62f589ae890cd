/*
 * Wraps one schedule page as Gson parses it. first, second and third return the classes, events
 * and activities lists, and a list absent from the JSON comes back null, not empty.
 */
package app.schedule.model

import com.google.gson.annotations.SerializedName
import common.data.MetaResponse

/**
 * One page of a schedule: its classes, events and activities (in that order) and its paging meta.
 */
class ScheduleResponse(
    @SerializedName("classes") private val classes: List<ScheduleEntry>? = null,
    @SerializedName("events") private val events: List<ScheduleEntry>? = null,
    @SerializedName("activities") private val activities: List<ScheduleEntry>? = null,
    @SerializedName("meta") private val meta: MetaResponse? = null
) {
    fun first(): List<ScheduleEntry>? = classes
    fun second(): List<ScheduleEntry>? = events
    fun third(): List<ScheduleEntry>? = activities
    fun pageInfo(): MetaResponse? = meta
}
