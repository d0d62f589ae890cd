/*
 * Orders ParticipantDTO values by first name only, using compareValues, so participants who share
 * a first name compare as equal whatever their last names.
 */
package app.chat.mapping2

import chat.remote.models.ParticipantDTO

class UserNameComparator<T> : Comparator<ParticipantDTO> {
    override fun compare(
        first: ParticipantDTO,
        second: ParticipantDTO
    ): Int {
        val firstNameOfFirst = first.firstName
        val firstNameOfSecond = second.firstName
        return compareValues(firstNameOfFirst, firstNameOfSecond)
    }
}
