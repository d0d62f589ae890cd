/*
 * Holds a header row, which SelectionAdapter creates for items whose id is 0.
 */
package selection

import app.lifecycle.adapter.LifecycleViewHolder
import selectionbinding.SelectionDialogListHeaderBinding

internal class HeaderViewHolder(val binding: SelectionDialogListHeaderBinding) : LifecycleViewHolder(binding)
