/*
 * Index checks plus the JSON to send on open; toJson returns an empty string when the list has no
 * topics.
 */
package app.socket2

/**
 * Topics of a socket are sent in order: the first is the connection-init message (already JSON),
 * the second the subscription start.
 */
fun isFirstTopic(index: Int): Boolean = index == 0

fun isSecondTopic(index: Int): Boolean = index == 1

/** The JSON a "query" socket sends as soon as it opens: its connection-init topic. */
fun List<String>.toJson(): String = firstOrNull().orEmpty()
