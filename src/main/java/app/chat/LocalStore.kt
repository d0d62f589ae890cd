package app.chat

import chat.ChatEntity

/**
 * Save, load and merge suspend; getConfig and remove are plain calls.
 */
interface LocalStore {
    suspend fun save(message: ChatEntity)

    fun getConfig(discussionId: String): ChatEntity

    suspend fun loadAll(backLog: ArrayList<ChatEntity>)

    suspend fun merge(backLog: ArrayList<ChatEntity>, chatEvents: ArrayList<ChatEntity>)

    fun getSubscription(id: String?): ChatPagingSourceFactory

    fun remove(id: String?)
}
