package app.classwork.ui

import android.view.View
import com.branelor.agwsria.R
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import garritec.AssignmentItemBinding

/** The card's attachment list. */
val AssignmentItemBinding.attachments: ExpandableAttachmentList
    get() = attachmentList

/** The button that expands or collapses the card's description and attachments. */
val AssignmentItemBinding.bCollapse: View
    get() = root.findViewById(R.id.b_collapse)
