/*
 * Holds a radio row, which SelectionAdapter creates when singleSelection is true.
 */
package selection

import app.lifecycle.adapter.LifecycleViewHolder
import selectionbinding.SelectionDialogRadioListItemBinding

internal class RadioItemViewHolder(val binding: SelectionDialogRadioListItemBinding) : LifecycleViewHolder(binding)
