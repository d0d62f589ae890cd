package threads

/** ChatThreadDTO under the name the first commit imports it by. */
typealias ChatThreadDTO = chat.remote.threads.ChatThreadDTO
