/*
 * Observes paged message lists for the thread screen. Each new list is handed to the fragment's
 * adapter, and then the scroll position is checked so that a user sitting near the top is moved
 * back to position 0. The fragment's adapter must already be set, or the observer throws.
 */
package app.rooms.messages;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.MessagesThreadBinding;
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;

import attachments.MessagesThreadAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import com.branelor.rooms.message_thread.ui.models.MessageUI;

public final class MessagesScrollObserver implements Observer<Object> {

    /**
     * Layout manager of the message list, used to find which row is first on screen.
     */
    public final LinearLayoutManager layoutManager$inlined;
    public final MessagesThreadFragment fragment;

    public MessagesScrollObserver(
            MessagesThreadFragment messagesThreadFragment,
            LinearLayoutManager linearLayoutManager) {

        this.fragment = messagesThreadFragment;
        this.layoutManager$inlined = linearLayoutManager;
    }

    @Override
    public final void onChanged(Object obj) {
        MessagesThreadFragment this$0 = fragment;
        LinearLayoutManager $layoutManager = layoutManager$inlined;
        PagedList<MessageUI> messages = (PagedList<MessageUI>) obj;
        int i = MessagesThreadFragment.ARG_POSITION;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($layoutManager, "$layoutManager");
        MessagesThreadAdapter messagesAdapter = this$0.messagesThreadAdapter;
        if (messagesAdapter != null) {
            messagesAdapter.submitList(messages);
            // The first visible position is turned into a view and then back into an adapter
            // position through the RecyclerView. When no view exists for that position, the result
            // is -1.
            View firstVisible = $layoutManager.findViewByPosition($layoutManager.findFirstVisibleItemPosition());
            int position = firstVisible != null ? ((MessagesThreadBinding) this$0.getBinding()).messagesList.getChildAdapterPosition(firstVisible) : -1;
            // Position -1 also passes this check, so a list with no visible row is scrolled to 0
            // as well. Example: a first visible row at 2 scrolls to 0, while a row at 10 keeps the
            // user's place.
            if (position <= 3) {
                ((MessagesThreadBinding) this$0.getBinding()).messagesList.scrollToPosition(0);
            }
        } else {
            // throwUninitializedPropertyAccessException always throws, so the throw after it is
            // never reached.
            Intrinsics.throwUninitializedPropertyAccessException("messagesThreadAdapter");
            throw null;
        }
    }
}
