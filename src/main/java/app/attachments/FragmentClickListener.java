package app.attachments;

import app.core.DateParser;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.u0_2;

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
import messages.AttachmentOptionsBottomSheetDialog;

/**
 * Each kind expects a specific fragment subclass as its fragment; pairing a kind with the wrong
 * subclass throws ClassCastException on click.
 */
public final class FragmentClickListener implements android.view.View.OnClickListener {

    public final int kind;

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
                mn.i_2.f(attachmentsFrag, "this$0");

                Intent selectDocument = new Intent("android.intent.action.OPEN_DOCUMENT");
                // Any MIME type is accepted, and the openable category limits results to content
                // that can be opened as a stream.
                selectDocument.setType("*/*");
                selectDocument.addCategory("android.intent.category.OPENABLE");
                // Request code 3344 identifies the document pick in the result handler and must
                // stay distinct from 4321 used for the video pick.
                attachmentsFrag.startActivityForResult(selectDocument, 3344);
                return;
            }
            case 1: {

                GoogleDriveLinkDialog googleDriveFrag = (GoogleDriveLinkDialog) frag;
                int NO_STYLE = GoogleDriveLinkDialog.NO_STYLE;
                mn.i_2.f(googleDriveFrag, "this$0");

                GoogleDriveLinkDialogBinding linkBinding = googleDriveFrag.binding;
                if (linkBinding == null) {
                    mn.i_2.m("binding");
                    throw null;
                }
                // Only text that passes the Google Drive check reaches the callback; other text
                // marks the field as an error and shows a snackbar, and the dialog stays open.
                if (AppHelpers.isGoogleDriveUrl(String.valueOf(linkBinding.linkInput.getText()))) {
                    ln.l_2 ul = googleDriveFrag.onLinkInserted;
                    if (ul == null) {
                        mn.i_2.m("onLinkInserted");
                        throw null;
                    }
                    GoogleDriveLinkDialogBinding inputBinding = googleDriveFrag.binding;
                    if (inputBinding == null) {
                        mn.i_2.m("binding");
                        throw null;
                    }
                    ul.i(String.valueOf(inputBinding.linkInput.getText()));
                    // The dialog closes only after the link has been handed to the callback.
                    googleDriveFrag.i0();
                } else {
                    GoogleDriveLinkDialogBinding inputBinding = googleDriveFrag.binding;
                    if (inputBinding == null) {
                        mn.i_2.m("binding");
                        throw null;
                    }
                    inputBinding.linkInput.setError(true);
                    ViewDataBinding rootBinding = googleDriveFrag.binding;
                    if (rootBinding == null) {
                        mn.i_2.m("binding");
                        throw null;
                    }
                    View root = rootBinding.x;
                    mn.i_2.e(root, "binding.root");
                    AppHelpers.showResSnackbar(root, R.string.google_drive_link_error, true, 12);
                }
                return;
            }
            case 2: {

                BaseBottomSheetFragment bottomFrag = (BaseBottomSheetFragment) frag;
                int DEFAULT_VALUE = BaseBottomSheetFragment.DEFAULT_VALUE;
                mn.i_2.f(bottomFrag, "this$0");
                // The first button's callback runs before the sheet is dismissed; the second
                // button uses its own callback.
                bottomFrag.onFirstButtonClick.r();
                bottomFrag.j0(false, false);
                return;
            }
            case 3: {

                DocumentsBottomSheetDialog bsdFrag = (DocumentsBottomSheetDialog) frag;
                int DEFAULT_FLAGS = DocumentsBottomSheetDialog.DEFAULT_FLAGS;
                mn.i_2.f(bsdFrag, "this$0");

                e1.l_2 navController = u0_2.g(bsdFrag);
                DocumentUI document = bsdFrag.getArgs().document;
                // A null document fails here, before any navigation starts.
                mn.i_2.f(document, "file");
                navController.n(new ActionDocumentsShareFragmentToDocumentDetailsFragment(document));
                return;
            }
            case 4: {

                FormV2DetailsFragment detailsFrag = (FormV2DetailsFragment) frag;
                int INITIAL_INDEX = FormV2DetailsFragment.INITIAL_INDEX;
                mn.i_2.f(detailsFrag, "this$0");
                detailsFrag.navigateBack();
                return;
            }
            case 5: {

                NewsDetailsDialogFragment newsFrag = (NewsDetailsDialogFragment) frag;
                int DEFAULT_FLAG = NewsDetailsDialogFragment.DEFAULT_FLAG;
                mn.i_2.f(newsFrag, "this$0");

                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");
                NewsUI newsUI = newsFrag.newsArticle;
                if (newsUI == null) {
                    mn.i_2.m("newsArticle");
                    throw null;
                }
                intent.putExtra("android.intent.extra.TEXT", newsUI.getLink());
                NewsUI newsUI2 = newsFrag.newsArticle;
                if (newsUI2 == null) {
                    mn.i_2.m("newsArticle");
                    throw null;
                }
                intent.putExtra("android.intent.extra.TITLE", newsUI2.getTitle());
                Intent chooser = Intent.createChooser(intent, null);
                View fab = newsFrag.fab;
                if (fab == null) {
                    mn.i_2.m("fab");
                    throw null;
                }
                // The share button is disabled before the chooser opens, so repeated taps cannot
                // open it twice; it has to be enabled again when result 111 arrives.
                fab.setEnabled(false);
                newsFrag.startActivityForResult(chooser, 111);
                return;
            }
            case 6: {

                AttachmentOptionsBottomSheetDialog attachmentBsFrag = (AttachmentOptionsBottomSheetDialog) frag;
                int INITIAL_INDEX = AttachmentOptionsBottomSheetDialog.INITIAL_INDEX;
                mn.i_2.f(attachmentBsFrag, "this$0");

                ln.l_2 picked = attachmentBsFrag.onAttachmentOptionSelected;
                if (picked == null) {
                    mn.i_2.m("onAttachmentOptionSelected");
                    throw null;
                }
                // Option 4 is this button's value, separate from option 3 used by the other
                // attachment button.
                picked.i(Integer.valueOf(4));
                return;
            }
            case 7: {

                MessagesThreadFragment msgThreadFrag = (MessagesThreadFragment) frag;
                int ARG_POSITION = MessagesThreadFragment.ARG_POSITION;
                mn.i_2.f(msgThreadFrag, "this$0");

                // Clicks are ignored while the thread is loading, since its id may not be ready
                // yet.
                if (!DateParser.orFalse((Boolean) msgThreadFrag.getViewModel().isLoading.d())) {
                    NavigationViewModel navigationViewModel = msgThreadFrag.getViewModel();
                    String uid = (String) msgThreadFrag.getViewModel().threadId.d();
                    // A missing thread id is passed on as an empty string instead of null.
                    ActionMessagesThreadToMembersFragment act = new ActionMessagesThreadToMembersFragment(uid != null ? uid : "");
                    navigationViewModel.navigateTo(act);
                }
                return;
            }
            default: {

                MessagesThreadMembersFragment msgMembersFrag = (MessagesThreadMembersFragment) frag;
                int defaultValue = MessagesThreadMembersFragment.defaultValue;
                mn.i_2.f(msgMembersFrag, "this$0");
                // This navigates back one step in the back stack.
                u0_2.g(msgMembersFrag).o();
                return;
            }
        }
    }
}
