/*
 * Handles clicks on the thread toolbar's attachments item by asking the view model to navigate to
 * the attachments screen for the current thread id.
 */
package app.rooms.messages;

import android.view.MenuItem;

import app.helpers.NavigationViewModel;
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the attachments of the open thread.
 */
public final class ThreadMenuClickListener implements MenuItem.OnMenuItemClickListener {

    public final MessagesThreadFragment fragment;

    public ThreadMenuClickListener(MessagesThreadFragment messagesThreadFragment) {
        this.fragment = messagesThreadFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MessagesThreadFragment this$0 = this.fragment;
        int i = MessagesThreadFragment.ARG_POSITION;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        NavigationViewModel viewModel = this$0.getViewModel();
        // The id is read when the item is clicked, not when the listener is created, so it follows
        // later changes to the thread id value.
        String str = this$0.getViewModel().getThreadId().getValue();
        // A thread with no id yet is passed as an empty string.
        if (str == null) {
            str = "";
        }
        viewModel.navigateTo(new ActionMessageThreadToAttachmentsFragment(str));
        // Returning true marks the click as handled, so no further menu handling runs.
        return true;
    }
}
