/*
 * Describes a message thread with its id, participants and a wards string, and moves it through a
 * Parcel. The participants are written inline as a count followed by each participant's own parcel
 * data. ThreadCreator reads that same layout back. The display name is built by sorting
 * participants by fullName with ParticipantComparator.
 */
package com.branelor.rooms.message_thread.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.branelor.agwsria.R

@Keep
data class ThreadUI(
    val id: String,
    val participants: List<ParticipantUI>,
    val wards: String = ""
) : Parcelable {

    fun isGroupChat(): Boolean = !isOneToOne(participants)

    /**
     * An empty thread, or a null role on the first participant, falls back to the student_type
     * string resource, so callers always get a resource id.
     */
    fun participantRole(): Int = participants.firstOrNull()?.role ?: R.string.student_type

    fun threadName(): String {
        // Sorts a copy, so the stored participants list keeps its order. With participants Zoe
        // then Ann, the result is "Ann, Zoe", using joinToString's default ", " separator.
        val sort = participants.sortedWith(ParticipantComparator())
        return sort.joinToString(transform = { it.fullName })
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        // The count comes before the items so the reader knows how many participant records follow
        // before it reaches wards.
        writeInt(participants.size)
        participants.forEach { it.writeToParcel(parcel, flags) }
        writeString(wards)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = ThreadCreator()

        class ThreadCreator : Parcelable.Creator<ThreadUI> {
            // Reads in write order: id, count, that many participants, then wards. Any change to
            // writeToParcel's layout shifts every later read here.
            override fun createFromParcel(parcel: Parcel): ThreadUI = with(parcel) {
                val id = readString()!!
                val participantsLength = readInt()
                // Presized to the count that was read. A count of 0 yields an empty list, and the
                // loop below does not run.
                val participants = ArrayList<ParticipantUI>(participantsLength)
                repeat(participantsLength) {
                    participants.add(ParticipantUI.CREATOR.createFromParcel(this))
                }
                val wards = readString()!!
                ThreadUI(id, participants, wards)
            }

            override fun newArray(size: Int): Array<ThreadUI?> = arrayOfNulls(size)
        }
    }

    class ParticipantComparator : Comparator<ParticipantUI> {
        override fun compare(participantA: ParticipantUI, participantB: ParticipantUI): Int {
            return compareValues(participantA.fullName, participantB.fullName)
        }
    }
}
