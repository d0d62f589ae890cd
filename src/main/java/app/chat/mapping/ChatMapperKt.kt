/*
 * Wraps two conversions behind one injectable object: toChatDetails delegates to the
 * ChatThreadDTO? extension, and toJson uses the held Gson, which defaults to a new instance when
 * none is passed.
 */
package app.chat.mapping

import app.chat.domain.ChatDetails
import chat.remote.threads.ChatThreadDTO
import com.google.gson.Gson

/**
 * The chat list's mapper as the messages-list repository holds it: a page of threads from the
 * chat API to [ChatDetails] (the rules of ChatMapper.kt's toChatDetails) and the socket's
 * commands to JSON.
 */
class ChatMapperKt(private val gson: Gson = Gson()) {

    /** The page [dto] as the user [userId] sees it; a null page gives an empty one. */
    fun toChatDetails(dto: ChatThreadDTO?, userId: String): ChatDetails = dto.toChatDetails(userId)

    /** [value] as the JSON text a socket command is sent as. */
    fun toJson(value: Any?): String = gson.toJson(value)

    /**
     * The call is fully qualified because an unqualified chooseTitle here would resolve to this
     * same companion member and recurse forever.
     */
    companion object {
        /** ChatMapper.kt's chooseTitle, for Java callers. */
        @JvmStatic
        fun chooseTitle(title: String, participantsTitle: String): String =
            app.chat.mapping.chooseTitle(title, participantsTitle)
    }
}
