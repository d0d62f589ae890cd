/*
 * Groups the Gson room payload and the room type keys.
 */
package app.main

import com.google.gson.annotations.SerializedName

class RoomModels {

    /**
     * Parsed from class_id, chat_thread_id and resource_id. The thread id has no public getter.
     */
    data class Content(
        @SerializedName("class_id") private val classId: String,
        @SerializedName("chat_thread_id") private val threadId: String,
        @SerializedName("resource_id") private val resourceId: String
    ) {
        fun getClassId(): String = classId

        fun getResourceId(): String = resourceId
    }

    enum class RoomType(vararg roomKeys: String) {
        CHAT("rooms_chat"),
        CLASSWORK("rooms_classwork"),
        STREAM("rooms_announcement");

        /**
         * Stores the vararg keys as a list. Each type here declares one key.
         */
        val rooms = listOf(*roomKeys)

        companion object
    }


}
