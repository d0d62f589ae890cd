package app.rooms.messages;

import android.view.MenuItem;

import app.helpers.NavigationViewModel;
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;

import runtime.KotlinIntrinsics;

/**
 * Opens attachments with the current draft text.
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
        KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
        KotlinIntrinsics.checkNotNullParameter(menuItem, "it");
        NavigationViewModel viewModel = this$0.getViewModel();
        String str = (String) this$0.getViewModel().messageText.d();
        // A draft that was never set is passed as an empty string.
        if (str == null) {
            str = "";
        }
        viewModel.navigateTo(new ActionMessageThreadToAttachmentsFragment(str));
        // Returning true marks the menu click as handled.
        return true;
    }
}
