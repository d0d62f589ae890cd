/*
 * Shows student notes as rows that can each be collapsed or expanded. onBindViewHolder puts the
 * note into the data-bound item layout and sets the body font and icons from note.isExpanded. It
 * also wires clicks on the body and the collapsed icon to NoteClickListener, passing this adapter.
 * The diff callback matches rows by id and rebinds a row whenever the new note is not equal to the
 * old one.
 */
package behavior

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.forms.ui.ClickHandler
import app.lifecycle.adapter.LifecycleListAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import app.submitassignment.NoteClickListener
import databinding.StudentNoteListItemBinding
import pbis.PbisNoteUI

class StudentNotesAdapter(val viewModel: BehaviorViewModel) :
    LifecycleListAdapter<PbisNoteUI, LifecycleViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // createHolder only returns StudentNoteViewHolder, which makes this cast hold.
        val studentNoteViewHolder = holder as StudentNoteViewHolder
        val note = getItem(position)
        studentNoteViewHolder.binding.let{
            it.note = note
            // Both branches set the typeface and both icons, so a recycled row keeps no look from
            // the note it showed before. An expanded note gets a bold body and only the expanded
            // icon; a collapsed note gets a plain body and only the collapsed icon.
            if (note.isExpanded){
                it.body.typeface = Typeface.DEFAULT_BOLD
                it.collapsedIcon.visibility = View.GONE
                it.expandedIcon.visibility = View.VISIBLE
            } else {
                it.body.typeface = Typeface.DEFAULT
                it.collapsedIcon.visibility = View.VISIBLE
                it.expandedIcon.visibility = View.GONE
            }
            // The listeners are replaced on every bind so that a recycled row points at the note
            // now at its position. Each listener gets this adapter, the value 2 and the note.
            it.body.setOnClickListener(NoteClickListener(this, 2, note))
            it.collapsedIcon.setOnClickListener(NoteClickListener(this, 2, note))
            // Applies the pending data-binding changes right away instead of on the next frame.
            it.executePendingBindings()
        }

    }

    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: StudentNoteListItemBinding = StudentNoteListItemBinding.inflate(inflater, parent, false)
        return StudentNoteViewHolder(binding)
    }

    internal inner class StudentNoteViewHolder(
        internal val binding: StudentNoteListItemBinding
    ) : LifecycleViewHolder(binding)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PbisNoteUI>() {
            override fun areContentsTheSame(oldItem: PbisNoteUI, newItem: PbisNoteUI): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: PbisNoteUI, newItem: PbisNoteUI): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

}
