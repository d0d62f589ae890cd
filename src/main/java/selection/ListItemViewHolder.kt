/*
 * Holds a multi-selection row, which SelectionAdapter creates when singleSelection is not true.
 */
package selection

import app.lifecycle.adapter.LifecycleViewHolder
import selectionbinding.SelectionDialogListItemBinding

internal class ListItemViewHolder(val binding: SelectionDialogListItemBinding) : LifecycleViewHolder(binding)
