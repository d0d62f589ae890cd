package app.attachments;

import app.core.DateParser;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.lifecycle.k1_2;
import androidx.lifecycle.u0_2;

import com.branelor.agwsria.R;
import com.branelor.core_ui.HaveQuestionView;
import com.branelor.gallery.GalleryActivity;
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog;
import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.branelor.media.settings.ui.SettingsFragment;

import dialogs.ActionDialog;

import dq.f0_2;
import dq.x_2;

import messages.AttachmentOptionsBottomSheetDialog;
import app.rooms.messages.MessagesThreadViewModel;
import app.rooms.messages.RemoveMessageFlagBottomSheetDialogFragment;
import app.rooms.messages.UnflagMessageContinuation;

import repository.MarkMessageReadLambda;
import app.chat.thread.MessagesThreadRepository;

/**
 * One listener class serves many screens; kind picks the action and target must be the matching
 * object type, or the cast throws ClassCastException.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        int kind = this.kind;
        Object target = this.target;

        // kind selects which screen's click action runs
        switch (kind) {
            case 0: {        
                AttachmentsBottomSheetDialog self = (AttachmentsBottomSheetDialog) target;
                int DEFAULT_VALUE = AttachmentsBottomSheetDialog.DEFAULT_VALUE;
                mn.i_2.f(self, "this$0");

                // Request code 4321 must match the code the dialog checks when the picked video
                // comes back.
                self.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Video.
                        Media.EXTERNAL_CONTENT_URI), 4321);
                return;
            }
            case 1: {        
                HaveQuestionView self = (HaveQuestionView) target;
        
                HaveQuestionView.handleSendClick(self);
                return;
            }
            case 2: {        
                GalleryActivity self = (GalleryActivity) target;
                int DEFAULT_INDEX = GalleryActivity.DEFAULT_INDEX;
                mn.i_2.f(self, "this$0");
                self.finish();
                return;
            }
            case 3: {        
                DocumentsBottomSheetDialog self = (DocumentsBottomSheetDialog) target;
                int DEFAULT_FLAGS = DocumentsBottomSheetDialog.DEFAULT_FLAGS;
                mn.i_2.f(self, "this$0");
                u0_2.g(self).n(u0_2.c((DocumentsFileUI) self.getArgs().document));
                return;
            }
            case 4: {        
                SettingsFragment self = (SettingsFragment) target;
                int initialTab = SettingsFragment.initialTab;
                mn.i_2.f(self, "this$0");
                e1.l_2 navController = u0_2.g(self);

                String url = self.getResources().getString(R.string.privacy_policy_url);
                mn.i_2.e(url, "resources.getString(R.string.privacy_policy_url)");
                String title = self.getResources().getString(R.string.privacy_policy_title);
                mn.i_2.e(title, "resources.getString(R.string.privacy_policy_title)");

                navController.l(R.id.webview_fragment_nav_graph, androidx.activity.p_2.b(
                        new an.g_2<>("url", url), new an.g_2<>("title", title)), null, null);
                return;
            }
            case 5: {        
                ActionDialog self = (ActionDialog) target;
                int DEFAULT_FLAGS = ActionDialog.DEFAULT_FLAGS;
                mn.i_2.f(self, "this$0");
                // The callback runs before the dialog is dismissed, so it still sees the dialog
                // attached.
                self.onButtonClick.r();
                self.j0(false, false);
                return;
            }
            case 6: {        
                AttachmentOptionsBottomSheetDialog self = (AttachmentOptionsBottomSheetDialog) target;
                int INITIAL_INDEX = AttachmentOptionsBottomSheetDialog.INITIAL_INDEX;
                mn.i_2.f(self, "this$0");

                ln.l_2 listener = self.onAttachmentOptionSelected;
                // An unset callback fails here with a named error instead of a bare null pointer.
                if (listener == null) {
                    mn.i_2.m("onAttachmentOptionSelected");
                    throw null;
                }

                // Option 3 is the value sent for this button; the receiver maps these integers to
                // actions, so the value must stay in step with it.
                listener.i(Integer.valueOf(3));
                return;
            }
            default: {        
                RemoveMessageFlagBottomSheetDialogFragment self = (RemoveMessageFlagBottomSheetDialogFragment) target;
                int DEFAULT_STYLE = RemoveMessageFlagBottomSheetDialogFragment.DEFAULT_STYLE;
                mn.i_2.f(self, "this$0");

                MessagesThreadViewModel messagesThreadViewModel = self.viewModel;
                if (messagesThreadViewModel == null) {
                    mn.i_2.m("viewModel");
                    throw null;
                }
                String messageId = self.messageId;
                if (messageId == null) {
                    mn.i_2.m("messageId");
                    throw null;
                }
                // While a send is in progress, further clicks are ignored; the flag is raised
                // before the flow starts so that a quick second tap cannot start a duplicate
                // request.
                if (!DateParser.orFalse((Boolean) messagesThreadViewModel.isSending.d())) {
                    messagesThreadViewModel.mutableIsSending.k(Boolean.valueOf(true));

                    MessagesThreadRepository messagesThreadRepository = messagesThreadViewModel.messagesThreadRepository;
                    messagesThreadRepository.getClass();

                    MarkMessageReadLambda markMessageReadLambda = new MarkMessageReadLambda(messagesThreadRepository,
                            messageId, null);
                    f0_2 messageFlow = new f0_2<>(markMessageReadLambda);
                    UnflagMessageContinuation unflagMessageContinuation =  new UnflagMessageContinuation(messagesThreadViewModel, null);

                    // The flow runs in the view model's scope, so it is cancelled when the view
                    // model is cleared.
                    k1_2.P(new x_2(messageFlow, unflagMessageContinuation), k1_2.J(messagesThreadViewModel));
                }
                return;
            }
        }
    }
}
