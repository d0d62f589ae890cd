/*
 * Dispatches a click to one of eight screen actions, picked by kind and applied to the target
 * object after it is cast to the type that kind expects. The actions are picking a video, sending
 * a question, closing the gallery, opening a document download dialog, opening the privacy policy
 * page, running an action dialog's button callback, reporting an attachment option, and removing a
 * message flag. Every branch except the question-view one checks target for null before using it.
 * The last branch is the only asynchronous one: it starts a flow in the view model's scope and
 * guards that work with the model's isSending state.
 */
package app.attachments;

import app.core.DateParser;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialogDirections;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.branelor.agwsria.R;
import com.branelor.core_ui.HaveQuestionView;
import com.branelor.gallery.GalleryActivity;
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog;
import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.branelor.media.settings.ui.SettingsFragment;

import dialogs.ActionDialog;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import app.rooms.messages.AttachmentOptionsSheet;
import app.rooms.messages.MessagesThreadViewModel;
import app.rooms.messages.RemoveMessageFlagBottomSheetDialogFragment;
import app.rooms.messages.UnflagMessageContinuation;

import repository.MarkMessageReadLambda;
import app.chat.thread.MessagesThreadRepository;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Values 0 to 6 pick a branch; any other value runs the message-flag branch and needs a
     * RemoveMessageFlagBottomSheetDialogFragment target.
     */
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
                Intrinsics.checkNotNullParameter(self, "this$0");

                // Opens a picker over the external video media store; the chosen item comes back
                // to this fragment's onActivityResult tagged with request code 4321.
                self.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Video.
                        Media.EXTERNAL_CONTENT_URI), 4321);
                return;
            }
            case 1: {        
                HaveQuestionView self = (HaveQuestionView) target;
        
                // Delegates to a static send handler on HaveQuestionView.
                HaveQuestionView.handleSendClick(self);
                return;
            }
            case 2: {        
                GalleryActivity self = (GalleryActivity) target;
                int DEFAULT_INDEX = GalleryActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(self, "this$0");
                // Closes the whole gallery activity.
                self.finish();
                return;
            }
            case 3: {        
                DocumentsBottomSheetDialog self = (DocumentsBottomSheetDialog) target;
                int DEFAULT_FLAGS = DocumentsBottomSheetDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(self, "this$0");
                // The args file is cast to DocumentsFileUI, so it must be that type or the click
                // throws ClassCastException; the generated global action then carries it to the
                // download dialog.
                NavHostFragment.findNavController(self).navigate(DocumentsBottomSheetDialogDirections.Companion.actionGlobalDocumentsDownloadDialog((DocumentsFileUI) self.getArgs().getFile()));
                return;
            }
            case 4: {        
                SettingsFragment self = (SettingsFragment) target;
                int initialTab = SettingsFragment.initialTab;
                Intrinsics.checkNotNullParameter(self, "this$0");
                NavController navController = NavHostFragment.findNavController(self);

                String url = self.getResources().getString(R.string.privacy_policy_url);
                Intrinsics.checkNotNullExpressionValue(url, "resources.getString(R.string.privacy_policy_url)");
                String title = self.getResources().getString(R.string.privacy_policy_title);
                // Both url and title are null-checked here, so neither goes into the bundle as
                // null.
                Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.privacy_policy_title)");

                // Navigates to the web view graph id rather than to an action, passing the two
                // strings under the keys url and title.
                navController.navigate(R.id.webview_fragment_nav_graph, BundleKt.bundleOf(
                        new Pair<>("url", url), new Pair<>("title", title)), null, null);
                return;
            }
            case 5: {        
                ActionDialog self = (ActionDialog) target;
                int DEFAULT_FLAGS = ActionDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(self, "this$0");
                // Runs the dialog's callback first, then dismisses the dialog.
                self.onButtonClick.invoke();
                self.dismiss();
                return;
            }
            case 6: {        
                AttachmentOptionsSheet self = (AttachmentOptionsSheet) target;
                int INITIAL_INDEX = AttachmentOptionsSheet.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(self, "this$0");

                Function1 listener = self.getOnOptionSelected();
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onAttachmentOptionSelected");
                    throw null;
                }

                // Reports option 3 to the sheet's callback, which throws if the callback was never
                // set; the sheet is not dismissed here.
                listener.invoke(Integer.valueOf(3));
                return;
            }
            default: {        
                RemoveMessageFlagBottomSheetDialogFragment self = (RemoveMessageFlagBottomSheetDialogFragment) target;
                int DEFAULT_STYLE = RemoveMessageFlagBottomSheetDialogFragment.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(self, "this$0");

                // Both viewModel and messageId must be set by the time the sheet is clicked, or
                // the click throws UninitializedPropertyAccessException.
                MessagesThreadViewModel messagesThreadViewModel = self.viewModel;
                if (messagesThreadViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                String messageId = self.messageId;
                if (messageId == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageId");
                    throw null;
                }
                // Acts as a re-entry guard: the work starts only when orFalse of isSending is
                // false, and mutableIsSending is set to true before the flow starts, which is the
                // value a repeat click's guard then reads.
                if (!DateParser.orFalse((Boolean) messagesThreadViewModel.isSending.getValue())) {
                    messagesThreadViewModel.mutableIsSending.setValue(Boolean.valueOf(true));

                    MessagesThreadRepository messagesThreadRepository = messagesThreadViewModel.messagesThreadRepository;
                    // Throws NullPointerException here if the repository is null.
                    messagesThreadRepository.getClass();

                    MarkMessageReadLambda markMessageReadLambda = new MarkMessageReadLambda(messagesThreadRepository,
                            messageId, null);
                    // flow() builds a cold flow, so the repository call inside the lambda does not
                    // run until launchIn starts collecting.
                    Flow messageFlow = FlowKt.flow(markMessageReadLambda);
                    UnflagMessageContinuation unflagMessageContinuation =  new UnflagMessageContinuation(messagesThreadViewModel, null);

                    // Each emission is passed to the continuation built with the view model, and
                    // collection runs in viewModelScope, so it is cancelled when the view model is
                    // cleared.
                    FlowKt.launchIn(FlowKt.onEach(messageFlow, unflagMessageContinuation), ViewModelKt.getViewModelScope(messagesThreadViewModel));
                }
                return;
            }
        }
    }
}
