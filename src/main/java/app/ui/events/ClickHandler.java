/*
 * A single click listener serves nine screens. caseId picks a branch in onClick, and target is
 * cast to the type that branch expects. A mismatched pair fails with ClassCastException on the
 * first click. Branches navigate, toggle views, return an activity result, sign out, confirm a
 * dialog, pick a message option, report a message, or send a composed message. Each branch starts
 * by rejecting a null target.
 */
package app.ui.events;

import app.core.DateParser;
import app.media.settings.SettingsViewModel;
import app.classes.remote.ClassesRepository;
import app.network.interceptors.ClassPathInterceptor;
import app.auth.network.AuthRepository;
import app.auth.network.Logout;
import com.branelor.app.submit_assignment.SubmitAssignmentFragment;
import app.classwork.ui.ClassworkListAdapter;
import app.forms.details.FormQuestionAdapter;
import app.questions.SaveExitDialog;
import app.rooms.messages.MessagesThreadViewModel;
import app.rooms.messages.MessageOptionsSheet;
import app.rooms.messages.SheetChoice;
import app.rooms.messages.SubmitReportContinuation;
import messagebox.SendButtonController;
import databinding.FragmentReportMessageBinding;
import app.chat.thread.MessagesThreadRepository;
import app.chat.thread.FlagMessageMercuryAction;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;




import com.branelor.agwsria.R;
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.image_editor.ImageEditorActivity;
import com.branelor.media.settings.ui.SettingsFragment;
import com.branelor.rooms.message_thread.ui.ReportMessageFragment;
import com.google.android.material.textfield.TextInputLayout;


import java.io.Serializable;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;





/**
 * A single class handles all these clicks, so a new button only needs a new case number and the
 * object its branch acts on.
 */
public final class ClickHandler  implements View.OnClickListener {
    /**
     * Values 0 to 8 select a specific branch, and any other value falls to the default,
     * message-sending branch.
     */
    public final int caseId;
    /**
     * Must be an instance of the type that the chosen caseId's branch casts to, or the click
     * throws.
     */
    public final Object target;


    public ClickHandler(int caseId,Object target){
        this.caseId=caseId;
        this.target=target;
    }

    @Override
    public final void onClick(View view) {
        switch(caseId) {
            case 0:
                SectionsMenuFragment sectionsMenuFragment = (SectionsMenuFragment)this.target;
                int defaultIndex = SectionsMenuFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(sectionsMenuFragment, "this$0");
                // Passes no arguments, navigation options or navigator extras; only the
                // destination graph matters.
                NavHostFragment.findNavController(sectionsMenuFragment).navigate(R.id.settings_nav_graph, null, null, null);
                break;
            case 1:
                SubmitAssignmentFragment submitAssignmentFragment = (SubmitAssignmentFragment)this.target;
                int submitFlags = SubmitAssignmentFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(submitAssignmentFragment, "this$0");
                ExpandableAttachmentList expandableAttachmentList = submitAssignmentFragment.getBinding().attachmentsList;
                Intrinsics.checkNotNullExpressionValue(expandableAttachmentList, "binding.etlAttachments");
                // The scroll container is asked to lay out again so it re-measures around the
                // list's new expanded or collapsed size.
                ExpandableAttachmentList.toggleExpanded(expandableAttachmentList);
                submitAssignmentFragment.getBinding().scrollContainer.requestLayout();
                break;
            case 2:
                ClassworkListAdapter.AssignmentViewHolder assignmentViewHolder = (ClassworkListAdapter.AssignmentViewHolder)this.target;
                int viewType=ClassworkListAdapter.AssignmentViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(assignmentViewHolder, "this$0");
                assignmentViewHolder.updateCollapseVisibility();
                break;
            case 3:
                ImageEditorActivity imageEditorActivity = (ImageEditorActivity)this.target;
                int editorFlags = ImageEditorActivity.flags;
                Intrinsics.checkNotNullParameter(imageEditorActivity, "this$0");
                Intent intent = new Intent();
                // The view model's current image list is returned under "images". The cast needs
                // that list to be Serializable, or the click throws ClassCastException.
                intent.putExtra("images", (Serializable) imageEditorActivity.getViewModel().getImages().getValue());
                // -1 is Activity.RESULT_OK, and finish hands the intent back to the activity that
                // started the editor.
                imageEditorActivity.setResult(-1, intent);
                imageEditorActivity.finish();
                break;
            case 4:
                FormQuestionAdapter.MultiSelectionViewHolder multipleOptionViewHolder = (FormQuestionAdapter.MultiSelectionViewHolder)this.target;
                int layoutId=FormQuestionAdapter.TYPE_MULTI;
                Intrinsics.checkNotNullParameter(multipleOptionViewHolder, "this$0");
                // The same optionsList field is read twice. Visibility 0 is View.VISIBLE and 8 is
                // View.GONE, so a shown list becomes GONE and gives up its space.
                View view1 = multipleOptionViewHolder.binding.optionsList;
                Intrinsics.checkNotNullExpressionValue(view1, "binding.options");
                View view2 = multipleOptionViewHolder.binding.optionsList;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.options");
                // Toggle: hide the options when visible, show them otherwise
                view1.setVisibility((view2.getVisibility() == 0?true:false)?8:0);
                break;
            case 5:
                SettingsFragment settingsFragment  = (SettingsFragment)this.target;
                int initialTab= SettingsFragment.initialTab;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                SettingsViewModel settingsViewModel = settingsFragment.getSettingsViewModel();
                AuthRepository authRepository = settingsViewModel.getAuthRepository();
                CoroutineScope scope = ViewModelKt.getViewModelScope(settingsViewModel);
                // The getClass call throws NullPointerException here if the repository is null,
                // before any coroutine is launched.
                authRepository.getClass();
                // Logout runs asynchronously on the default dispatcher in the view model's scope.
                // The class state below is therefore cleared without waiting for logout to finish.
                BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new Logout(authRepository, null));
                ClassesRepository classesRepository = settingsViewModel.getClassesRepository();
                 // The selected class, the class list and the interceptor's class and ward ids are
                 // cleared, so later requests carry no class or ward id.
                 classesRepository.selectedClassState.setValue(ClassesRepository.EMPTY_CLASS_STATE);
                 classesRepository.classesState.setValue(EmptyList.INSTANCE);
                 ClassPathInterceptor interceptor = classesRepository.roomsRequestInterceptor;
                 interceptor.setClassId(null);
                 interceptor.setWardId(null);
                settingsViewModel.getRoomsInfoRepository().reset();
                break;
            case 6:
                SaveExitDialog saveExitDialog = (SaveExitDialog)this.target;
                int dialogFlags = SaveExitDialog.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(saveExitDialog, "this$0");
                // onSubmit runs before dismiss, so the callback still sees the dialog attached.
                saveExitDialog.onSubmit.invoke();
                saveExitDialog.dismiss();
                break;
            case 7:
                MessageOptionsSheet messageOptionsSheet = (MessageOptionsSheet)this.target;
                int sheetFlags = MessageOptionsSheet.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(messageOptionsSheet, "this$0");
                Function1 function1 = messageOptionsSheet.onOptionSelected;
                // onOptionSelected must be assigned before the sheet is clicked; otherwise
                // Kotlin's UninitializedPropertyAccessException is thrown.
                if(function1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onOptionSelected");
                    throw null;
                } else {
                    // The option flips the current mode: a translated message offers ShowOriginal,
                    // and an untranslated one offers Translate.
                    function1.invoke(messageOptionsSheet.isTranslated?SheetChoice.ShowOriginal.INSTANCE:SheetChoice.Translate.INSTANCE);
                    messageOptionsSheet.dismiss();
                    break;
                }
            case 8:
                ReportMessageFragment reportMessageFragment = (ReportMessageFragment)this.target;
                int noReasonIndex = ReportMessageFragment.NO_REASON_INDEX;
                Intrinsics.checkNotNullParameter(reportMessageFragment, "this$0");
                MessagesThreadViewModel messagesThreadViewModel = reportMessageFragment.getViewModel();
                String id = reportMessageFragment.reportState.messageId;
                // The report text comes from the etReport field as currently typed; the message id
                // and reason come from reportState.
                String reportInput = String.valueOf(((FragmentReportMessageBinding)reportMessageFragment.getBinding()).etReport.getText());
                String reason = reportMessageFragment.reportState.reasonType;
                messagesThreadViewModel.getClass();
                // Both ids must be non-null, or these checks throw before the sending flag is
                // touched.
                Intrinsics.checkNotNullParameter(id, "messageId");
                Intrinsics.checkNotNullParameter(reason, "reasonType");
                // Ignore repeated taps while a report is already being sent
                if(!DateParser.orFalse((Boolean)messagesThreadViewModel.isSending.getValue())) {
                    // mutableIsSending is set to true before the flow is built and launched.
                    messagesThreadViewModel.mutableIsSending.setValue(Boolean.TRUE);
                    MessagesThreadRepository messagesThreadRepository = messagesThreadViewModel.messagesThreadRepository;
                    messagesThreadRepository.getClass();
                    FlagMessageMercuryAction flagMessageMercuryAction = new FlagMessageMercuryAction(messagesThreadRepository, id, reportInput, reason, null);
                    // The flow is cold: FlagMessageMercuryAction only runs once launchIn starts
                    // collecting it.
                    Flow reportFlow = FlowKt.flow((collector, completion) -> flagMessageMercuryAction.invoke((kotlinx.coroutines.flow.FlowCollector) collector, completion));
                    SubmitReportContinuation submitReportContinuation = new SubmitReportContinuation(messagesThreadViewModel, null);
                    // Each emitted value goes to SubmitReportContinuation. Collection runs in the
                    // view model scope, so it is cancelled when that view model is cleared.
                    FlowKt.launchIn(FlowKt.onEach(reportFlow, submitReportContinuation), ViewModelKt.getViewModelScope(messagesThreadViewModel));
                }
                break;
            default:
                // Reached for every caseId outside 0 to 8.
                SendButtonController messageComposer = (SendButtonController)this.target;
                Intrinsics.checkNotNullParameter(messageComposer, "this$0");
                // getEditText can return null, and then text stays null.
                EditText editText  = messageComposer.inputLayout.getEditText();
                Editable  text=null;
                if(editText!=null){
                    text = editText.getText();
                }
                Function1<String, Unit> sendAction = messageComposer.sendAction;

                // Sending is allowed when there are attachments or non-blank text
                Function1<String, Unit> action = (
                        (messageComposer.documentsView.getVisibility() == 0)
                                || (messageComposer.imagesView.getVisibility() == 0)
                                || DateParser.orFalse(text!=null?Boolean.valueOf(!StringsKt.isBlank(text)):null)
                        ?sendAction:null);
                // Example: documentsView and imagesView are both GONE and the text is "  ", which
                // is blank, so action is null and nothing is sent. If the text is "hi", sendAction
                // receives "hi".
                if(action != null) {
                    messageComposer.sendAction.invoke(String.valueOf(text));
                    if (text != null) {
                        // The field is emptied after sending, and the end icon is refreshed to
                        // match the now-empty input.
                        text.clear();
                    }
                    TextInputLayout le = messageComposer.inputLayout;
                    le.refreshEndIconDrawableState();
                }

        }
    }



}
