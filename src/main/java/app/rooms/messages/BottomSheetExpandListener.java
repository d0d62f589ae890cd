/*
 * Runs when the remove-flag bottom sheet dialog is shown. It looks up the Material bottom sheet
 * container inside the dialog, makes that sheet's behavior non-hideable, and asks the fragment's
 * view to lay out again. The dialog and the fragment are captured at construction and must both be
 * non-null by the time onShow runs.
 */
package app.rooms.messages;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.branelor.agwsria.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link RemoveMessageFlagBottomSheetDialogFragment} bottom sheet dialog controls.
 */
public final class BottomSheetExpandListener implements DialogInterface.OnShowListener {

    public final RemoveMessageFlagBottomSheetDialogFragment fragment;
    public final BottomSheetDialog dialog;

    public BottomSheetExpandListener(
            BottomSheetDialog bottomSheetDialog,
            RemoveMessageFlagBottomSheetDialogFragment removeMessageFlagFragment) {
        this.dialog = bottomSheetDialog;
        this.fragment = removeMessageFlagFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog $dialog = dialog;
        Fragment $fragment = fragment;
        int i = RemoveMessageFlagBottomSheetDialogFragment.DEFAULT_STYLE;
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        Intrinsics.checkNotNullParameter($fragment, "this$0");
        // If the dialog holds no view with the Material bottom sheet id, the method does nothing
        // at all, and no relayout is requested either.
        View bottomSheet = $dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            Intrinsics.checkNotNullExpressionValue(behavior, "from(bottomSheet)");
            // With hideable turned off, the sheet cannot be dragged down out of view, so closing
            // it has to go through other paths.
            behavior.setHideable(false);
            View view = $fragment.getView();
            if (view != null) {
                // The fragment may have no view at this point, and the relayout is then skipped.
                view.requestLayout();
            }
        }
    }
}
