/*
 * Dispatches a click to one of nine fragment actions, chosen by kind and applied to the stored
 * fragment after it is cast to the class that kind expects. The actions are opening a document
 * picker, checking a link with isGoogleDriveUrl, firing a bottom sheet's first-button callback,
 * showing document details, going back from a form, sharing a news article, reporting an
 * attachment option, opening a thread's member list, and navigating up from that list. The target
 * is typed Fragment, so each branch narrows it with a cast that throws ClassCastException when
 * kind and fragment do not match. Every branch then navigates, starts an activity, or invokes a
 * callback held by the fragment.
 */
package app.attachments;

import app.core.DateParser;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.documents.ui2.ActionDocumentsShareFragmentToDocumentDetailsFragment;

import com.branelor.agwsria.R;
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog;
import com.branelor.materials.documents.ui.models.DocumentUI;
import com.branelor.media.forms_v2.details.FormV2DetailsFragment;
import com.branelor.media.news.ui.NewsDetailsDialogFragment;
import com.branelor.media.news.ui.model.NewsUI;
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadMembersFragment;

import app.helpers.AppHelpers;
import app.helpers.BaseBottomSheetFragment;
import app.helpers.NavigationViewModel;


import linkdialogs.GoogleDriveLinkDialogBinding;

import app.rooms.messages.ActionMessagesThreadToMembersFragment;
import app.rooms.messages.AttachmentOptionsSheet;

public final class FragmentClickListener implements android.view.View.OnClickListener {

    /**
     * Values 0 to 7 pick a branch; any other value runs the members-list branch.
     */
    public final int kind;

    /**
     * Set once at construction; the branches read its fields only at click time.
     */
    public final Fragment fragment;

    public FragmentClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Fragment frag = this.fragment;
        // kind selects which screen's click action runs
        switch (kind) {
            case 0: {

                AttachmentsBottomSheetDialog attachmentsFrag = (AttachmentsBottomSheetDialog) frag;
                int DEFAULT_VALUE = AttachmentsBottomSheetDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(attachmentsFrag, "this$0");

                Intent selectDocument = new Intent("android.intent.action.OPEN_DOCUMENT");
                selectDocument.setType("*/*");
                selectDocument.addCategory("android.intent.category.OPENABLE");
                attachmentsFrag.startActivityForResult(selectDocument, 3344);
                return;
            }
            case 1: {

                GoogleDriveLinkDialog googleDriveFrag = (GoogleDriveLinkDialog) frag;
                int NO_STYLE = GoogleDriveLinkDialog.NO_STYLE;
                Intrinsics.checkNotNullParameter(googleDriveFrag, "this$0");

                GoogleDriveLinkDialogBinding linkBinding = googleDriveFrag.binding;
                if (linkBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Same flow as the network-link check in ButtonClickListener, except the text must
                // pass AppHelpers.isGoogleDriveUrl. On success the callback gets the raw text and
                // the dialog closes; on failure the dialog stays open with the input marked as in
                // error.
                if (AppHelpers.isGoogleDriveUrl(String.valueOf(linkBinding.linkInput.getText()))) {
                    Function1 ul = googleDriveFrag.getOnUrlSelected();
                    if (ul == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onLinkInserted");
                        throw null;
                    }
                    GoogleDriveLinkDialogBinding inputBinding = googleDriveFrag.binding;
                    if (inputBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ul.invoke(String.valueOf(inputBinding.linkInput.getText()));
                    googleDriveFrag.dismiss();
                } else {
                    GoogleDriveLinkDialogBinding inputBinding = googleDriveFrag.binding;
                    if (inputBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    inputBinding.linkInput.setError(true);
                    ViewDataBinding rootBinding = googleDriveFrag.binding;
                    if (rootBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View root = rootBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    // Shows google_drive_link_error on the dialog's root view.
                    AppHelpers.showResSnackbar(root, R.string.google_drive_link_error, true, 12);
                }
                return;
            }
            case 2: {

                BaseBottomSheetFragment bottomFrag = (BaseBottomSheetFragment) frag;
                int DEFAULT_VALUE = BaseBottomSheetFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(bottomFrag, "this$0");
                // Fires the first-button callback before dismissing; the second button is handled
                // in ButtonClickListener.
                bottomFrag.onFirstButtonClick.invoke();
                bottomFrag.dismiss();
                return;
            }
            case 3: {

                DocumentsBottomSheetDialog bsdFrag = (DocumentsBottomSheetDialog) frag;
                int DEFAULT_FLAGS = DocumentsBottomSheetDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(bsdFrag, "this$0");

                NavController navController = NavHostFragment.findNavController(bsdFrag);
                DocumentUI document = bsdFrag.getArgs().getFile();
                // Throws if the args file is null, before the action is built.
                Intrinsics.checkNotNullParameter(document, "file");
                // The generated action carries the document to the details screen.
                navController.navigate(new ActionDocumentsShareFragmentToDocumentDetailsFragment(document));
                return;
            }
            case 4: {

                FormV2DetailsFragment detailsFrag = (FormV2DetailsFragment) frag;
                int INITIAL_INDEX = FormV2DetailsFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(detailsFrag, "this$0");
                // Back navigation is left to the fragment's own navigateBack.
                detailsFrag.navigateBack();
                return;
            }
            case 5: {

                NewsDetailsDialogFragment newsFrag = (NewsDetailsDialogFragment) frag;
                int DEFAULT_FLAG = NewsDetailsDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(newsFrag, "this$0");

                // Builds a plain-text share, with the article link as EXTRA_TEXT and its title as
                // EXTRA_TITLE.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");
                NewsUI newsUI = newsFrag.newsArticle;
                // newsArticle must be set before the share button is tapped; it is read and
                // checked twice, once for each extra.
                if (newsUI == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("newsArticle");
                    throw null;
                }
                intent.putExtra("android.intent.extra.TEXT", newsUI.getLink());
                NewsUI newsUI2 = newsFrag.newsArticle;
                if (newsUI2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("newsArticle");
                    throw null;
                }
                intent.putExtra("android.intent.extra.TITLE", newsUI2.getTitle());
                Intent chooser = Intent.createChooser(intent, null);
                View fab = newsFrag.fab;
                if (fab == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fab");
                    throw null;
                }
                // The fab is disabled before the chooser starts, so it takes no further clicks
                // until something enables it again; the chooser result comes back with request
                // code 111.
                fab.setEnabled(false);
                newsFrag.startActivityForResult(chooser, 111);
                return;
            }
            case 6: {

                AttachmentOptionsSheet attachmentBsFrag = (AttachmentOptionsSheet) frag;
                int INITIAL_INDEX = AttachmentOptionsSheet.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(attachmentBsFrag, "this$0");

                Function1 picked = attachmentBsFrag.getOnOptionSelected();
                if (picked == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onAttachmentOptionSelected");
                    throw null;
                }
                // Reports option 4 to the sheet's callback, while kind 6 in ClickHandler reports 3
                // through the same callback.
                picked.invoke(Integer.valueOf(4));
                return;
            }
            case 7: {

                MessagesThreadFragment msgThreadFrag = (MessagesThreadFragment) frag;
                int ARG_POSITION = MessagesThreadFragment.ARG_POSITION;
                Intrinsics.checkNotNullParameter(msgThreadFrag, "this$0");

                // Ignored while the view model's loading value, as read through
                // DateParser.orFalse, is true.
                if (!DateParser.orFalse((Boolean) msgThreadFrag.getViewModel().isLoading().getValue())) {
                    NavigationViewModel navigationViewModel = msgThreadFrag.getViewModel();
                    // A null thread id is passed as an empty string rather than stopping the
                    // navigation.
                    String uid = (String) msgThreadFrag.getViewModel().getThreadId().getValue();
                    ActionMessagesThreadToMembersFragment act = new ActionMessagesThreadToMembersFragment(uid != null ? uid : "");
                    // Navigation goes through the view model's navigateTo, unlike the other
                    // navigating branches here, which use a NavController.
                    navigationViewModel.navigateTo(act);
                }
                return;
            }
            default: {

                MessagesThreadMembersFragment msgMembersFrag = (MessagesThreadMembersFragment) frag;
                int defaultValue = MessagesThreadMembersFragment.defaultValue;
                Intrinsics.checkNotNullParameter(msgMembersFrag, "this$0");
                // Pops one destination off the members fragment's navigation stack.
                NavHostFragment.findNavController(msgMembersFrag).navigateUp();
                return;
            }
        }
    }
}
