/*
 * Turns badge JSON into Badge values and builds the subscription start message, keeping no state
 * between calls. mapBadges and toBadge reduce their input to single JSON objects for
 * toBadgeRecord, which reads each field under its snake_case name first and its camelCase name
 * second.
 */
package app.mapper

import app.badge.Badge
import app.badge.BadgeType
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID

/**
 * Turns the badge GraphQL answers (AWSJSON lists of badge records) and the realtime badge events
 * into [Badge]s, and builds the realtime subscription command.
 */
class BadgeMapper {

    /** The badges of an AWSJSON list (its text, or the parsed list); unknown badge types are dropped. */
    fun mapBadges(data: Any?): List<Badge> {
        // Any other value is turned into a string and parsed, so JSON text works; text that is not
        // JSON makes parseString throw, and nothing here catches it.
        val list: JsonArray = when (data) {
            null -> return listOf()
            is JsonArray -> data
            is JsonElement -> if (data.isJsonArray) data.asJsonArray else return listOf()
            else -> JsonParser.parseString(data.toString()).let { if (it.isJsonArray) it.asJsonArray else return listOf() }
        }
        // Non-object elements and records that toBadgeRecord rejects are dropped, so [record, 5,
        // record] yields at most two badges.
        return list.mapNotNull { if (it.isJsonObject) toBadgeRecord(it.asJsonObject) else null }
    }

    /**
     * The badge of a realtime data payload: `{"data": {"<subscription field>": {badge record}}}`;
     * null when it holds no badge of a known type.
     */
    fun toBadge(payload: JsonObject): Badge? {
        val data = payload.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        // Takes the first object-valued entry under data whatever its key, so the field name need
        // not match.
        val record = data.entrySet().firstOrNull { it.value.isJsonObject }?.value?.asJsonObject ?: return null
        return toBadgeRecord(record)
    }

    private fun toBadgeRecord(record: JsonObject): Badge? {
        // A missing badge id, or one that fromId maps to null, drops the whole record; a missing
        // count or class id never does.
        val type = BadgeType.fromId(record.text("badge_id", "badgeId")) ?: return null
        // A missing or non-numeric count becomes 0: "7" gives 7 and "x" gives 0.
        val count = record.text("count")?.toIntOrNull() ?: 0
        return Badge(count, record.text("class_id", "classId").orEmpty(), type)
    }

    /**
     * Only primitives are read, through asString, so a number 3 comes back as "3"; null values,
     * objects and arrays fall through to the next name.
     */
    private fun JsonObject.text(vararg names: String): String? = names.firstNotNullOfOrNull { name ->
        get(name)?.takeIf { it.isJsonPrimitive }?.asString
    }

    /**
     * The "start" command of the badge subscription for this user and client, in the realtime
     * protocol: the GraphQL document travels as JSON text in payload.data, the authorization (host
     * of the GraphQL API and token) in payload.extensions.
     */
    fun subscribeCommand(clientUrn: String, userId: String, token: String, host: String, id: UUID): String {
        val request = JsonObject().apply {
            addProperty(
                "query",
                "subscription OnBadgeUpdate(\$userId: String!, \$clientUrn: String!) { " +
                    "onBadgeUpdate(user_id: \$userId, client_urn: \$clientUrn) { id user_id client_urn class_id badge_id count } }"
            )
            add("variables", JsonObject().apply {
                addProperty("userId", userId)
                addProperty("clientUrn", clientUrn)
            })
        }
        val command = JsonObject().apply {
            addProperty("id", id.toString())
            addProperty("type", "start")
            add("payload", JsonObject().apply {
                // The request goes in as a JSON string, so data carries escaped text rather than
                // an object.
                addProperty("data", Gson().toJson(request))
                add("extensions", JsonObject().apply {
                    add("authorization", JsonObject().apply {
                        addProperty("host", host)
                        addProperty("Authorization", token)
                    })
                })
            })
        }
        return Gson().toJson(command)
    }
}
