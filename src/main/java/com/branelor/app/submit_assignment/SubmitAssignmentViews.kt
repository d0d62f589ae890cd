/*
 * Extension wrappers over app helpers and library calls for the assignment screens. The attachment
 * merge keeps the first copy of each attachment, keyed by id or, when the id is empty, by url, so
 * a saved attachment that is also in the added list shows once, in its saved place.
 */
package com.branelor.app.submit_assignment

import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.attachments.AttachmentModel
import app.core.OneShotEvent
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** The success snackbar with [messageId] on [root] (the assignment screens' form of the call). */
fun showResSnackbar(root: View, @StringRes messageId: Int) =
    app.helpers.showResSnackbar(root, messageId, false)

/**
 * Shows the submission's saved [attachments] followed by the [added] ones not saved yet, each
 * once.
 */
fun ExpandableAttachmentList.setAttachments(attachments: List<AttachmentModel>, added: List<AttachmentModel>) =
    setAttachments((attachments + added).distinctBy { it.id.ifEmpty { it.url.orEmpty() } })

/** Switches the list between its first attachment and all of them. */
fun ExpandableAttachmentList.toggleExpanded() = ExpandableAttachmentList.toggleExpanded(this)

/** Lays the view out again (its place depends on views whose size changed). */
fun View.updateLayout() = requestLayout()

/** The event's value the first time it is asked for, then null. */
fun <T> OneShotEvent<T>.unwrap(): T? = take()

/**
 * Collects the flow while [owner] is at least started, handing each value to [observer]; collection
 * stops when the owner is destroyed.
 */
fun <T> Flow<T>.observe(owner: LifecycleOwner, observer: (T) -> Unit) {
    // Launched in the owner's lifecycle scope, which is cancelled when the owner is destroyed.
    owner.lifecycleScope.launch {
        // Collection is cancelled each time the owner drops below STARTED and restarted when it is
        // started again, so the flow is collected anew on every return.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect { observer(it) }
        }
    }
}
