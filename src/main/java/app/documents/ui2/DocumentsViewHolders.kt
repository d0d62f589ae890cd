package app.documents.ui2

import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.databinding.DocumentsFileItemBinding
import com.branelor.agwsria.databinding.DocumentsFolderItemBinding

/** A file row of the documents list. */
class DocumentsFileViewHolder(val binding: DocumentsFileItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A folder row of the documents list (the open folder itself heads the list as its parent row). */
class DocumentsFolderViewHolder(val binding: DocumentsFolderItemBinding) : RecyclerView.ViewHolder(binding.root)
