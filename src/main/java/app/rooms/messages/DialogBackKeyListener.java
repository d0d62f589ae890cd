/*
 * Listens for keys on the remove-flag bottom sheet dialog. On key code 4 with action 1 it
 * dismisses the dialog and pushes RemoveFlagResult.Reset into the view model's scroll-to-bottom
 * value. Every other key event returns false, so the dialog's own handling continues.
 */
package app.rooms.messages;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {

    public final RemoveMessageFlagBottomSheetDialogFragment fragment;

    public DialogBackKeyListener(RemoveMessageFlagBottomSheetDialogFragment removeMessageFlagFragment) {
        this.fragment = removeMessageFlagFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        RemoveMessageFlagBottomSheetDialogFragment this$0 = this.fragment;
        int i2 = RemoveMessageFlagBottomSheetDialogFragment.DEFAULT_STYLE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(keyEvent, "keyEvent");
        // Both conditions must hold, so events for that key with any other action value also
        // return false and only action 1 acts.
        if (i != 4 || keyEvent.getAction() != 1) {
            return false;
        }
        // The dialog is dismissed before the view model is touched, so a missing view model throws
        // after the sheet is already gone.
        this$0.dismiss();
        MessagesThreadViewModel messagesThreadViewModel = this$0.getViewModel();
        if (messagesThreadViewModel != null) {
            messagesThreadViewModel.getMutableScrollToBottom().setValue(MessagesThreadViewModel.RemoveFlagResult.Reset);
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
