/*
 * Shows a list of documents in a RecyclerView, using one row layout for files and another for
 * folders. getItemViewType returns the layout resource id, onCreateViewHolder inflates the
 * matching binding from that id and gives it the shared view model, and onBindViewHolder sets the
 * item on that binding. Lists arrive through ListAdapter.submitList and are compared with
 * diffCallback.
 */
package app.documents.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.DocumentsFileItemBinding
import com.branelor.agwsria.databinding.DocumentsFolderItemBinding
import com.branelor.materials.documents.ui.models.DocumentUI
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI

class DocumentsAdapter(
    val viewModel: DocumentsListViewModel
) : ListAdapter<DocumentUI, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<DocumentUI>() {
            override fun areItemsTheSame(oldItem: DocumentUI, newItem: DocumentUI): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: DocumentUI, newItem: DocumentUI): Boolean {
                return false
            }
        }

    }

    /**
     * Any item that is not a DocumentsFileUI gets the folder layout, so a DocumentUI of a third
     * kind would fail the folder cast in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is DocumentsFileUI -> R.layout.documents_file_item
        else -> R.layout.documents_folder_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is DocumentsFileViewHolder) {
            holder.binding.setFile(item as DocumentsFileUI)
            // executePendingBindings applies the new item at once, so a recycled row is not drawn
            // with the previous item's data for a frame.
            holder.binding.executePendingBindings()
        } else if (holder is DocumentsFolderViewHolder) {
            holder.binding.setFolder(item as DocumentsFolderUI)
            holder.binding.executePendingBindings()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.documents_file_item) {
            val binding = DocumentsFileItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // The view model is set once for each created holder because all rows share it, while
            // the item itself changes on every bind.
            binding.viewModel = viewModel
            DocumentsFileViewHolder(
                binding
            )
        } else {
            val binding = DocumentsFolderItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            binding.viewModel = viewModel
            DocumentsFolderViewHolder(
                binding
            )
        }
    }
}
