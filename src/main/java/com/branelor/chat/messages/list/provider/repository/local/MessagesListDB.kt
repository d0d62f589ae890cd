/*
 * Declares a Room database with two DAOs and presents the chat store under the messages-list DAO
 * type.
 */
package com.branelor.chat.messages.list.provider.repository.local

import androidx.room.RoomDatabase
import app.chat.LocalStore
import app.repository.AttachmentRepository
import messageslist.MessagesListDao

abstract class MessagesListDB : RoomDatabase() {

    abstract fun messagesDao(): AttachmentRepository

    abstract fun messageStatusDao(): LocalStore

    /** The chat-thread DAO ([messageStatusDao]) under the messages list's DAO type. */
    fun messagesListDao(): MessagesListDao = ListDao(messageStatusDao())

    /**
     * Every LocalStore call goes to the given store by delegation, so any MessagesListDao member
     * that LocalStore doesn't provide would stop this compiling.
     */
    private class ListDao(store: LocalStore) : MessagesListDao, LocalStore by store
}
