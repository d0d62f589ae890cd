/*
 * Wraps a list of events with its meta block; both are null when their keys are absent.
 */
package events.data

import com.google.gson.annotations.SerializedName
import common.data.MetaResponse

data class EventsListResponse(
    @SerializedName("events")
    val events: List<EventResponse>? = null,
    @SerializedName("meta")
    val meta: MetaResponse? = null
)
