/*
 * Shows paged form items in a list. Each row inflates the item layout through data binding and
 * gets two things: the form for its position and the shared list view model, which item views can
 * call back into.
 */
package sytalix.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R
import databinding.ThreadItemBindingBase
import forms2.FormUI

class FormsListAdapter(private val viewModel: FormsV2ListViewModel) :
    PagedListAdapter<FormUI, FormsListAdapter.FormsViewHolder>(diffCallback) {

    class FormsViewHolder(val binding: ThreadItemBindingBase) :
        RecyclerView.ViewHolder(binding.root)

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<FormUI>() {

            override fun areItemsTheSame(oldItem: FormUI, newItem: FormUI): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: FormUI, newItem: FormUI): Boolean =
                oldItem.id == newItem.id
        }
    }

    override fun onBindViewHolder(holder: FormsViewHolder, position: Int) {
        // getItem gives null for a position with no loaded item, and such a row is left with
        // whatever form it last held.
        getItem(position)?.let { formUI -> holder.binding.form = formUI }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return FormsViewHolder(
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.forms_v2_list_item,
                parent,
                false
            )
        ).apply {
            // The view model is set once, when the holder is created, so later binds only swap the
            // form.
            binding.viewModel = viewModel
        }
    }
}
