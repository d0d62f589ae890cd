/*
 * Sorts notes by date in descending order, because the swapped arguments reverse the natural
 * string order.
 */
package pbis

class NoteDateComparator : Comparator<PbisNoteUI> {
    override fun compare(first: PbisNoteUI, second: PbisNoteUI) =
            compareValues(second.date, first.date)
}
