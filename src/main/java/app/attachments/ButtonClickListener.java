/*
 * Routes a view click to one of seven actions, chosen by the kind given at construction, each
 * working on the object passed as target. The actions are opening a link-entry dialog, checking
 * and returning a typed link, firing a bottom sheet's second-button callback, updating a download
 * button, opening the privacy policy page, navigating up from settings, or iconifying a selection
 * dialog's search view. Each branch first casts target to the class its kind expects, so a
 * mismatched kind and target fails with ClassCastException on click. The listener keeps no state
 * beyond its two final fields, and it reads the target's fields only when the click happens.
 */
package app.attachments;

import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.branelor.agwsria.R;
import com.branelor.core_ui.customviews.DownloadButtonProgress;
import com.branelor.media.forms_v2.details.FormV2DetailsFragment;
import com.branelor.media.settings.ui.SettingsFragment;

import app.helpers.AppHelpers;
import app.helpers.BaseBottomSheetFragment;

import linkdialogs.InsertLinkDialogBinding;

import selection.SelectionDialogFragment;

import selectionbinding.SelectionDialogBinding;

public final class ButtonClickListener implements android.view.View.OnClickListener {

    /**
     * Any value outside 0 to 5 falls to the default branch, so such a kind must be paired with a
     * SelectionDialogFragment target.
     */
    public final int kind;

    /**
     * Typed as Object so one listener class can serve every screen; its runtime class must match
     * the kind, because each branch casts it.
     */
    public final Object target;

    public ButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which screen's click action runs
        switch (this.kind) {
            case 0: {

                AttachmentsBottomSheetDialog attachDialog = (AttachmentsBottomSheetDialog) this.target;
                int DEFAULT_VALUE = AttachmentsBottomSheetDialog.DEFAULT_VALUE;
                // Throws if target is null, before any dialog work starts.
                Intrinsics.checkNotNullParameter(attachDialog, "this$0");

                FragmentManager fragManager = attachDialog.getParentFragmentManager();

                // The attachments dialog is wrapped as the URL callback, so a link accepted in the
                // new dialog flows back to it.
                AttachmentListener listener = new AttachmentListener(attachDialog);

                InsertLinkDialog linkDialog = new InsertLinkDialog();
                linkDialog.setOnUrlSelected(listener);
                // Added through the parent fragment manager, which makes the link dialog a sibling
                // of the attachments sheet rather than its child; "javaClass" is only its fragment
                // tag.
                linkDialog.show(fragManager, "javaClass");
                return;
            }
            case 1: {

                InsertLinkDialog linkDialog = (InsertLinkDialog) this.target;
                int NO_STYLE = InsertLinkDialog.NO_STYLE;
                Intrinsics.checkNotNullParameter(linkDialog, "this$0");

                // binding is read again before each use, and every read throws
                // UninitializedPropertyAccessException if it was never set, so the throw null
                // after it is never reached.
                InsertLinkDialogBinding linkBinding = linkDialog.binding;
                if (linkBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // URLUtil.isNetworkUrl accepts only text that starts with an http or https scheme,
                // so a bare host name takes the error branch. Null text becomes the string "null"
                // through String.valueOf, so it fails as well.
                if (URLUtil.isNetworkUrl(String.valueOf(linkBinding.linkInput.getText()))) {
                    // The callback must be set before the user can submit, or the click throws; it
                    // receives the raw input text unchanged.
                    Function1 ul = linkDialog.getOnUrlSelected();
                    if (ul == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onLinkInserted");
                        throw null;
                    }
                    InsertLinkDialogBinding inputBinding = linkDialog.binding;
                    if (inputBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ul.invoke(String.valueOf(inputBinding.linkInput.getText()));
                    // Dismissed only after the callback returns, so the callback runs while the
                    // dialog is still attached.
                    linkDialog.dismiss();
                } else {
                    InsertLinkDialogBinding inputBinding = linkDialog.binding;
                    if (inputBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // On failure the dialog stays open: the input field is marked as in error and
                    // a link_error snackbar is shown on the dialog's root view.
                    inputBinding.linkInput.setError(true);
                    ViewDataBinding rootBinding = linkDialog.binding;
                    if (rootBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View root = rootBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    AppHelpers.showResSnackbar(root, R.string.link_error, true, 12);
                }
                return;
            }
            case 2: {

                BaseBottomSheetFragment bottomFrag = (BaseBottomSheetFragment) this.target;
                int DEFAULT_VALUE = BaseBottomSheetFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(bottomFrag, "this$0");
                // Fires the second-button callback, then closes the sheet; the first-button action
                // lives in FragmentClickListener.
                bottomFrag.onSecondButtonClick.invoke();
                bottomFrag.dismiss();
                return;
            }
            case 3: {

                DownloadButtonProgress dlButton = (DownloadButtonProgress) this.target;
                int DEFAULT_INT = DownloadButtonProgress.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(dlButton, "this$0");

                // Branches on the ordinal of the button's state, so reordering that enum changes
                // which state each branch handles.
                int stateCode = dlButton.getState().ordinal();
                // Ordinal 0 with autoHide set invokes the cancel callback and resets the button.
                // Ordinal 2 calls setLoading with the autoHide value; for example, autoHide false
                // gives setLoading(false). Any other ordinal, or ordinal 0 without autoHide, does
                // nothing.
                if (stateCode != 0) {
                    if (stateCode == 2) {
                        boolean curAutoHide = dlButton.autoHide;
                        dlButton.setLoading(curAutoHide);
                        return;
                    }
                } else if (dlButton.autoHide) {
                    dlButton.getCancelClick().invoke();
                    dlButton.reset();
                }
                return;
            }
            case 4: {

                FormV2DetailsFragment detailsFrag = (FormV2DetailsFragment) this.target;
                int INITIAL_INDEX = FormV2DetailsFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(detailsFrag, "this$0");
                // Also throws if the clicked view is null, since that view is passed to
                // hideKeyboard.
                Intrinsics.checkNotNullExpressionValue(view, "it");

                // Hides the keyboard before leaving the screen, using the activity's focused view;
                // requireActivity throws if the fragment is detached.
                AppHelpers.hideKeyboard(view, detailsFrag.requireActivity().getCurrentFocus());

                NavController navController = NavHostFragment.findNavController(detailsFrag);
                // Only url is null-checked; title goes into the bundle exactly as fetched.
                String url = detailsFrag.getResources().getString(R.string.privacy_policy_url);
                Intrinsics.checkNotNullExpressionValue(url, "resources.getString(R.string.privacy_policy_url)");
                String title = detailsFrag.getResources().getString(R.string.privacy_policy_title);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", title);

                // Navigates by action id with url and title as arguments and passes no navigation
                // options or extras.
                navController.navigate(R.id.action_formsV2DetailsFragment_to_webViewActivity, bundle,
                        null, null);

                return;
            }
            case 5: {

                SettingsFragment settingsFrag = (SettingsFragment) this.target;
                int initialTab = SettingsFragment.initialTab;
                Intrinsics.checkNotNullParameter(settingsFrag, "this$0");
                // Pops one destination off the settings fragment's navigation stack.
                NavHostFragment.findNavController(settingsFrag).navigateUp();
                return;
            }
            default: {

                // Reached by every kind other than 0 to 5.
                SelectionDialogFragment selectDialog = (SelectionDialogFragment) this.target;
                SelectionDialogFragment.Companion dummy = SelectionDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(selectDialog, "this$0");
                SelectionDialogBinding selectBinding = selectDialog.binding;
                if (selectBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Iconifies the search view, collapsing it back to its icon; if binding is unset,
                // the branch throws before reaching this call.
                selectBinding.searchView.setIconified(true);
                return;
            }
        }
    }
}
