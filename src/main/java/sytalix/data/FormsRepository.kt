/*
 * Holds the events API and mapper that the forms page source reads from.
 */
package sytalix.data

import app.events.mapper.EventsMapper
import events.api.EventsApi

class FormsRepository(val api: EventsApi, val mapper: EventsMapper)
