package app.rooms.messages;

import android.content.DialogInterface;
import android.view.KeyEvent;

import runtime.KotlinIntrinsics;

public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {

    public final RemoveMessageFlagBottomSheetDialogFragment fragment;

    public DialogBackKeyListener(RemoveMessageFlagBottomSheetDialogFragment removeMessageFlagFragment) {
        this.fragment = removeMessageFlagFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        RemoveMessageFlagBottomSheetDialogFragment this$0 = this.fragment;
        int i2 = RemoveMessageFlagBottomSheetDialogFragment.DEFAULT_STYLE;
        KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
        KotlinIntrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
        KotlinIntrinsics.checkNotNullParameter(keyEvent, "keyEvent");
        // Only key code 4 (KEYCODE_BACK) with action 1 (ACTION_UP) is handled. The down event and
        // other keys return false and keep default handling.
        if (i != 4 || keyEvent.getAction() != 1) {
            return false;
        }
        this$0.i0();
        MessagesThreadViewModel messagesThreadViewModel = this$0.viewModel;
        if (messagesThreadViewModel != null) {
            // Resets scroll-to-bottom. Returning true consumes the back key.
            messagesThreadViewModel.mutableScrollToBottom.i(MessagesThreadViewModel.ScrollToBottomState.Reset);
            return true;
        }
        // viewModel must be set before a back key arrives, otherwise this throws.
        KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
