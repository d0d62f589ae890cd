/*
 * List adapter that keeps no selection of its own: the selected position lives in the view model's
 * selectedIndex, which each bind reads to set the activated state and each click writes.
 */
package com.branelor.app.submitassignment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentModel
import app.submitassignment.SubmitAssignmentViewModel
import com.branelor.agwsria.R

/**
 * The attachments of the viewed submission. Tapping one selects it in the view model
 * ([SubmitAssignmentViewModel.selectedIndex]); the screen redraws that row, drawn activated.
 */
class SubmitAssignmentAdapter(val viewModel: SubmitAssignmentViewModel) :
    ListAdapter<AttachmentModel, SubmitAssignmentAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.submission_attachment_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.submission_attachment_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attachment = getItem(position)
        holder.name.text = attachment.title.ifEmpty { attachment.name }
        // Only the row at the selected position is activated; every other bind clears a highlight
        // a recycled view may carry.
        holder.itemView.isActivated = viewModel.selectedIndex.value == position
        holder.itemView.setOnClickListener {
            // Null means nothing selected and maps to -1. The old row is redrawn here to clear its
            // highlight; the new one is left to the screen, which redraws it when selectedIndex
            // changes.
            val previous = viewModel.selectedIndex.value ?: -1
            if (previous >= 0) notifyItemChanged(previous)
            // The position is read at click time, not captured at bind time, so a row moved since
            // binding reports where it is now.
            viewModel.selectedIndex.value = holder.bindingAdapterPosition
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<AttachmentModel>() {
            // Rows are matched by id and redrawn when equals finds any difference.
            override fun areItemsTheSame(oldItem: AttachmentModel, newItem: AttachmentModel) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: AttachmentModel, newItem: AttachmentModel) = oldItem == newItem
        }
    }
}
