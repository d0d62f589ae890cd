package app.repository

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.chat.data.MessageAndParticipant
import app.chat.data.MessageEntity
import app.chat.data.ParticipantsByChatThread
import app.chat.data.ParticipantEntity
import kotlinx.coroutines.flow.Flow

/**
 * The MessageEntity DAO of MessagesListDB, implemented by ChatDaoImpl. Its members keep file-style
 * names: uploadAttachment reads one message, copyFile/createFiles store messages, fetchPage and
 * moveFiles store participants, setFileVisibility flags, updateFile and deleteFile delete.
 */
@Dao
interface AttachmentRepository {

    @Transaction
    @Query("SELECT * FROM MessageEntity WHERE message_id = :messageId ")
    suspend fun uploadAttachment(messageId: String): MessageAndParticipant?

    @Transaction
    @Query("SELECT * FROM chats WHERE chatThreadId == :chatThreadId")
    suspend fun fetchFile(chatThreadId: String): ParticipantsByChatThread?

    @Delete
    suspend fun updateFile(entity: MessageEntity)

    @Query("SELECT * FROM MessageEntity WHERE chat_thread_id == :chatThreadId ORDER BY status ASC, created_at DESC ")
    fun observeFiles(chatThreadId: String): DataSource.Factory<Int, MessageEntity>

    /**
     * Unlike the other reads this is not suspending: the flow re-runs on every change.
     */
    @Transaction
    @Query("SELECT * FROM MessageEntity WHERE chat_thread_id == :threadId and status == '1' ORDER BY created_at DESC")
    fun observeFolder(threadId: String): Flow<List<MessageAndParticipant>>

    @Query("DELETE FROM MessageEntity WHERE chat_thread_id == :threadId and status == '3'")
    suspend fun deleteFile(threadId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun moveFiles(participants: List<ParticipantEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun copyFile(message: MessageEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun createFiles(messages: List<MessageEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun fetchPage(participant: ParticipantEntity)

    @Query("UPDATE MessageEntity SET flagged = :flagged WHERE backendId == :backendId ")
    suspend fun setFileVisibility(backendId: String, flagged: Boolean)
}
