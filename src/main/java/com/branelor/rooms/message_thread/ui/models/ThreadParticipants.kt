package com.branelor.rooms.message_thread.ui.models

/**
 * A thread is one-to-one when it holds at most two people (the user and one other); with more it
 * is a group chat.
 */
fun isOneToOne(participants: List<ParticipantUI>): Boolean = participants.size <= 2
