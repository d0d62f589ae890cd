/*
 * Keeps the thread screen's mode in step with focus on a view. Gaining focus switches the view
 * model to SearchingRecipients, and losing it switches back to CreatingThread. Each focus change
 * writes the mode, even when the mode already holds that value.
 */
package app.rooms.messages;

import android.view.View;

import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RecipientSearchFocusListener implements View.OnFocusChangeListener {

    public final MessagesThreadFragment fragment;

    public RecipientSearchFocusListener(MessagesThreadFragment messagesThreadFragment) {
        this.fragment = messagesThreadFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        MessagesThreadFragment this$0 = this.fragment;
        int i = MessagesThreadFragment.ARG_POSITION;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (z) {
            this$0.getViewModel().getMutableThreadMode().setValue(MessagesThreadViewModel.ThreadMode.SearchingRecipients);
        } else {
            this$0.getViewModel().getMutableThreadMode().setValue(MessagesThreadViewModel.ThreadMode.CreatingThread);
        }
    }
}
