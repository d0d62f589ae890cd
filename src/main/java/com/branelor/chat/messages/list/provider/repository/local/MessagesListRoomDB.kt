package com.branelor.chat.messages.list.provider.repository.local

/**
 * The messages-list database as the graph builds it (Room.databaseBuilder with this class finds
 * MessagesListRoomDB_Impl): the same tables and DAOs as [MessagesListDB].
 */
abstract class MessagesListRoomDB : MessagesListDB()
