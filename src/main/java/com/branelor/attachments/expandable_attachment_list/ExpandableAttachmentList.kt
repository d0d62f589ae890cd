/*
 * Compound view that lists attachments collapsed to the first one, with a button whose text counts
 * the rest. setAttachments stores the list, sets hasMultiple and shows one item when there are
 * several. toggleExpanded then flips the expanded flag and swaps the adapter between that single
 * item and the full list. Each path sets the adapter's items and calls notifyDataSetChanged
 * itself.
 */
package com.branelor.attachments.expandable_attachment_list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import attachmentadapters.AttachmentListAdapter
import attachmentbindings.ExpandableAttachmentListBinding
import attachmentmodels.AttachmentModel
import com.branelor.agwsria.R

class ExpandableAttachmentList(
  context: Context,
  attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

  private val binding: ExpandableAttachmentListBinding =
    ExpandableAttachmentListBinding.inflate(LayoutInflater.from(context), this, true)

  private val adapter = AttachmentListAdapter()

  private var attachments: List<AttachmentModel> = emptyList()

  /**
   * True is the one-item state that setAttachments starts in; toggleExpanded pairs true with a
   * visible button and the single item, false with a hidden button and the full list.
   */
  private var expanded: Boolean = true

  var hasMultiple: Boolean = true
    private set

  val compact: Boolean = false

  init {
    binding.attachmentList.adapter = adapter
  }

  /**
   * An empty list only hides the list view and leaves the earlier attachments and flags unchanged.
   * With 4 items the button text gets 3 and the adapter holds only the first.
   */
  fun setAttachments(list: List<AttachmentModel>) {
    if (list.isNotEmpty()) {
      attachments = list
      hasMultiple = attachments.size > 1
      binding.expandButton.text =
        context.getString(R.string.attachments_count, attachments.size - 1)
      binding.expandButton.visibility = if (hasMultiple) View.VISIBLE else View.GONE
      adapter.items = if (hasMultiple) attachments.subList(0, 1) else attachments
      adapter.notifyDataSetChanged()
      binding.attachmentList.visibility = View.VISIBLE
    } else {
      binding.attachmentList.visibility = View.GONE
    }
  }

  /** Switches between the first attachment and the whole list (see the companion's form). */
  fun toggleExpanded() = toggleExpanded(this)

  companion object {
    // Switches between showing only the first attachment and the whole list.
    @JvmStatic
    fun toggleExpanded(list: ExpandableAttachmentList) {
      // With one attachment or none there is nothing to expand, so only the button is hidden.
      if (list.hasMultiple && list.attachments.isNotEmpty()) {
        list.expanded = !list.expanded
        list.binding.expandButton.visibility = if (list.expanded) View.VISIBLE else View.GONE
        list.adapter.items =
          if (list.expanded && list.hasMultiple && list.attachments.isNotEmpty()) list.attachments.subList(
            0,
            1
          ) else list.attachments
        list.adapter.notifyDataSetChanged()
      } else {
        list.binding.expandButton.visibility = View.GONE
      }
    }
  }
}
