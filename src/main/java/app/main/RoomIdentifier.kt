/*
 * Identifies a room as chat, classwork or stream, each tied to a class id. Only chat also carries
 * a thread id. Because the class is sealed, a when over it is exhaustive.
 */
package app.main

sealed class RoomIdentifier {

    abstract fun getClassId(): String

    class Chat(
        private val classId: String,
        val threadId: String
    ) : RoomIdentifier() {
        override fun getClassId(): String = classId
    }

    class Classwork(
        private val classId: String
    ) : RoomIdentifier() {
        override fun getClassId(): String = classId
    }

    class Stream(
        private val classId: String
    ) : RoomIdentifier() {
        override fun getClassId(): String = classId
    }

}
