package app.rooms.messages;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.MessagesThreadBinding;
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;

import messagelist.MessageUpdate;
import messagelist.MessagesAdapter;
import runtime.KotlinIntrinsics;

/**
 * Submits each message update to the adapter. It then returns to the top item if the user is
 * already near it.
 */
public final class MessagesScrollObserver implements androidx.lifecycle.o0_2 {

    public final LinearLayoutManager layoutManager$inlined;
    public final MessagesThreadFragment fragment;

    public MessagesScrollObserver(
            MessagesThreadFragment messagesThreadFragment,
            LinearLayoutManager linearLayoutManager) {

        this.fragment = messagesThreadFragment;
        this.layoutManager$inlined = linearLayoutManager;
    }

    @Override
    public final void d(Object obj) {
        MessagesThreadFragment this$0 = fragment;
        LinearLayoutManager $layoutManager = layoutManager$inlined;
        MessageUpdate messageUpdate = (MessageUpdate) obj;
        int i = MessagesThreadFragment.ARG_POSITION;
        KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
        KotlinIntrinsics.checkNotNullParameter($layoutManager, "$layoutManager");
        MessagesAdapter messagesAdapter = this$0.messagesThreadAdapter;
        if (messagesAdapter != null) {
            messagesAdapter.submit(messageUpdate);
            View firstVisible = $layoutManager.T0(0, $layoutManager.x(), true, false);
            // position is -1 when no view is returned.
            int position = firstVisible != null ? RecyclerView.m_2.H(firstVisible) : -1;
            // Positions 0 to 3, or -1, scroll the list to position 0. Farther down, the user's
            // scroll position is kept.
            if (position <= 3) {
                ((MessagesThreadBinding) this$0.getBinding()).messagesList.c0(0);
            }
        } else {
            // The adapter must be assigned before the first update arrives, otherwise this throws.
            KotlinIntrinsics.throwUninitializedPropertyAccessException("messagesThreadAdapter");
            throw null;
        }
    }
}
