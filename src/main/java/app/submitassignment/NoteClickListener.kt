/*
 * One listener class serves several click kinds, so owner and argument are cast per kind and must
 * match it. Any kind but 2 ignores the click. Only a copy of the note is sent, which leaves the
 * adapter's own item unchanged.
 */
package app.submitassignment

import android.view.View
import behavior.LogTabsHolder
import behavior.StudentNotesAdapter
import pbis.PbisNoteUI

/**
 * Click on a student note's row (kind 2, the kind the notes adapter passes): the adapter's view
 * model gets the note as an expanded copy, which expands it and collapses the others.
 */
class NoteClickListener(val owner: Any, val kind: Int, val argument: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 2) {
            val adapter = owner as StudentNotesAdapter
            val note = argument as PbisNoteUI
            adapter.viewModel.onEvent(LogTabsHolder(note.copy(isExpanded = true)))
        }
    }
}
