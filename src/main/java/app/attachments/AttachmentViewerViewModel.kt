/*
 * Holds the viewer's list and its current attachment, and moves one step at a time between
 * neighbours. After each move it updates the hasNext and hasPrevious flags.
 */
package app.attachments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.helpers.NavigationViewModel

/**
 * The attachments the viewer steps through and the one shown; hasNext / hasPrevious tell whether
 * there is one after or before it.
 */
class AttachmentViewerViewModel : NavigationViewModel() {
    val attachments = MutableLiveData<List<AttachmentModel>>(emptyList())
    /**
     * This is exposed read-only, and step casts it back to MutableLiveData to change it.
     */
    val selectedAttachment: LiveData<AttachmentModel> = MutableLiveData()
    val hasNext = MutableLiveData(false)
    val hasPrevious = MutableLiveData(false)

    fun showNext() = step(1)

    fun showPrevious() = step(-1)

    /** Moves by [delta] within the list; past either end nothing changes. */
    private fun step(delta: Int) {
        val list = attachments.value.orEmpty()
        // indexOf uses data-class equality. With no selection, or a selection not in the list,
        // indexOf gives -1, so showNext lands on the first item and showPrevious stays put.
        val position = list.indexOf(selectedAttachment.value) + delta
        if (position !in list.indices) return
        (selectedAttachment as MutableLiveData<AttachmentModel>).value = list[position]
        // The flags change only after a successful move, so before the first step they keep their
        // initial false.
        hasNext.value = position < list.lastIndex
        hasPrevious.value = position > 0
    }
}
