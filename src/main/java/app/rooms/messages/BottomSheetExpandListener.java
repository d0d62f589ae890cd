package app.rooms.messages;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.branelor.agwsria.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import runtime.KotlinIntrinsics;

/**
 * {@link RemoveMessageFlagBottomSheetDialogFragment} bottom sheet dialog controls.
 */
public final class BottomSheetExpandListener implements DialogInterface.OnShowListener {

    public final RemoveMessageFlagBottomSheetDialogFragment fragment;
    public final com.google.android.material.bottomsheet.b_2 dialog;

    public BottomSheetExpandListener(
            com.google.android.material.bottomsheet.b_2 bottomSheetDialog,
            RemoveMessageFlagBottomSheetDialogFragment removeMessageFlagFragment) {
        this.dialog = bottomSheetDialog;
        this.fragment = removeMessageFlagFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        com.google.android.material.bottomsheet.b_2 $dialog = dialog;
        Fragment $fragment = fragment;
        int i = RemoveMessageFlagBottomSheetDialogFragment.DEFAULT_STYLE;
        KotlinIntrinsics.checkNotNullParameter($dialog, "$dialog");
        KotlinIntrinsics.checkNotNullParameter($fragment, "this$0");
        // If the sheet view is not found, nothing is changed.
        View bottomSheet = $dialog.findViewById(R.id_2.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.w(bottomSheet);
            KotlinIntrinsics.checkNotNullExpressionValue(behavior, "from(bottomSheet)");
            behavior.I = false;
            // The fragment's view may be null, and then no relayout is requested.
            View view = $fragment.Y;
            if (view != null) {
                view.requestLayout();
            }
        }
    }
}
