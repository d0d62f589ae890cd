package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.branelor.agwsria.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The mapper DataBindingUtil loads by this name (the data-binding compiler writes it in a
 * generated build; here it is kept by hand). It is one table from layout id to the factory of
 * that layout's binding: to map a layout, add one {@code add(...)} line to the static block.
 * <p>
 * The binding's {@code mapBindings} finds the root through its tag {@code layout/<name>_0}; a
 * layout root written without a tag gets that tag here, as the compiler's layout processing
 * would have written it. Views bound by slot rather than by id carry {@code android:tag="binding_N"}.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /** Creates the binding of one layout for its inflated root view. */
    public interface BindingFactory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    private static final SparseArray<String> LAYOUT_NAMES = new SparseArray<>();
    private static final SparseArray<BindingFactory> FACTORIES = new SparseArray<>();
    private static final Map<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<>();
    /** Binding variable (BR) ids the bindings notify, by name; id 0 is every property. */
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        BR_NAMES.put(0, "_all");
        BR_NAMES.put(20, "assignmentItem");
        BR_NAMES.put(21, "attachment");
        BR_NAMES.put(24, "expanded");
        BR_NAMES.put(25, "filter");
        BR_NAMES.put(27, "item");
        BR_NAMES.put(45, "lockState");
        BR_NAMES.put(46, "title");
        BR_NAMES.put(47, "viewModel");
        BR_NAMES.put(101, "note");
        BR_NAMES.put(102, "assessmentInfo");
        BR_NAMES.put(103, "result");
        BR_NAMES.put(104, "answers");
        BR_NAMES.put(105, "questionId");
        BR_NAMES.put(106, "isMultiple");
        BR_NAMES.put(141, "message");
        BR_NAMES.put(142, "recipient");
        BR_NAMES.put(110, "vm");

        // One line per layout: add(R.layout.<name>, "<name>", (component, root) -> new XxxBindingImpl(...));
        add(R.layout.submit_assignment_fragment, "submit_assignment_fragment", databinding.FragmentSubmitAssignmentBindingImpl::new);
        add(R.layout.view_assignment_fragment, "view_assignment_fragment", databinding.ViewAssignmentBindingImpl::new);
        add(R.layout.submission_history_fragment, "submission_history_fragment", databinding.SubmissionHistoryBindingImpl::new);
        add(R.layout.forms_v2_list_fragment, "forms_v2_list_fragment", databinding.FormsV2ListBindingImpl::new);
        add(R.layout.streams_fragment, "streams_fragment", streamsbinding.StreamsBindingImpl::new);
        add(R.layout.classwork_list_fragment, "classwork_list_fragment", garritec.ListFragmentBindingImpl::new);
        add(R.layout.assignment_list_item, "assignment_list_item", garritec.AssignmentItemBindingImpl::new);
        add(R.layout.assessment_list_item, "assessment_list_item", garritec.AssessmentItemBindingImpl::new);
        add(R.layout.expandable_attachment_list, "expandable_attachment_list", attachmentbindings.ExpandableAttachmentListBindingImpl::new);
        add(R.layout.forms_v2_list_item, "forms_v2_list_item", databinding.ThreadItemBindingBaseImpl::new);
        add(R.layout.form_question_text_item, "form_question_text_item", app.forms.binding.FormQuestionTextItemBindingImpl::new);
        add(R.layout.form_question_single_item, "form_question_single_item", app.forms.binding.FormQuestionSingleItemBindingImpl::new);
        add(R.layout.form_question_multi_item, "form_question_multi_item", app.forms.binding.FormQuestionMultiItemBindingImpl::new);
        add(R.layout.form_question_date_item, "form_question_date_item", app.forms.binding.FormQuestionDateItemBindingImpl::new);
        add(R.layout.multiple_option_list_item, "multiple_option_list_item", app.databinding.MultipleOptionListItemBindingImpl::new);
        add(R.layout.multiple_selection_item, "multiple_selection_item", app.databinding.MultipleSelectionItemBindingImpl::new);
        add(R.layout.class_section_menu_fragment, "class_section_menu_fragment", com.branelor.agwsria.databinding.ClassSectionMenuBindingImpl::new);
        add(R.layout.filters_dialog, "filters_dialog", com.branelor.agwsria.databinding.FiltersDialogBindingImpl::new);
        add(R.layout.filters_dialog_item, "filters_dialog_item", com.branelor.agwsria.databinding.FiltersDialogItemBindingImpl::new);
        add(R.layout.athletics_fragment, "athletics_fragment", com.branelor.agwsria.databinding.AthleticsBindingImpl::new);
        add(R.layout.athletics_list_item, "athletics_list_item", com.branelor.agwsria.databinding.AthleticsListItemBindingImpl::new);
        add(R.layout.calendar_view, "calendar_view", databinding.CalendarViewBindingImpl::new);
        add(R.layout.combined_feed_fragment, "combined_feed_fragment", databinding.CombinedFeedBindingImpl::new);
        add(R.layout.empty_fragment, "empty_fragment", appbindings.EmptyBindingImpl::new);
        add(R.layout.events_fragment, "events_fragment", com.branelor.agwsria.databinding.EventsBindingImpl::new);
        add(R.layout.events_home_feed_list_item, "events_home_feed_list_item", databinding.EventsHomeFeedListItemBindingImpl::new);
        add(R.layout.events_home_feed_see_all_item, "events_home_feed_see_all_item", databinding.EventsHomeFeedSeeAllItemBindingImpl::new);
        add(R.layout.events_list_item, "events_list_item", eventsbinding.EventsListItemBindingImpl::new);
        add(R.layout.gallery_activity, "gallery_activity", databinding.GalleryActivityBindingImpl::new);
        add(R.layout.have_question_view, "have_question_view", databinding.HaveQuestionViewBindingImpl::new);
        add(R.layout.home_feed_list_live_feed_item, "home_feed_list_live_feed_item", databinding.HomeFeedListLiveFeedItemBindingImpl::new);
        add(R.layout.home_feed_list_news_item, "home_feed_list_news_item", databinding.HomeFeedListNewsItemBindingImpl::new);
        add(R.layout.home_fragment, "home_fragment", databinding.HomeBindingImpl::new);
        add(R.layout.instructions_dialog, "instructions_dialog", com.branelor.agwsria.databinding.InstructionsDialogBindingImpl::new);
        add(R.layout.live_feed_fragment, "live_feed_fragment", databinding.LiveFeedBindingImpl::new);
        add(R.layout.login_fragment, "login_fragment", com.branelor.agwsria.databinding.LoginBindingImpl::new);
        add(R.layout.news_detail_dialog_fragment, "news_detail_dialog_fragment", databinding.NewsDetailDialogFragmentBindingImpl::new);
        add(R.layout.news_fragment, "news_fragment", databinding.NewsFragmentBindingImpl::new);
        add(R.layout.news_list_item, "news_list_item", com.branelor.agwsria.databinding.NewsListItemBindingImpl::new);
        add(R.layout.no_network_view, "no_network_view", com.branelor.agwsria.databinding.NoNetworkViewBindingImpl::new);
        add(R.layout.selection_dialog, "selection_dialog", selectionbinding.SelectionDialogBindingImpl::new);
        add(R.layout.selection_dialog_list_header, "selection_dialog_list_header", selectionbinding.SelectionDialogListHeaderBindingImpl::new);
        add(R.layout.selection_dialog_list_item, "selection_dialog_list_item", selectionbinding.SelectionDialogListItemBindingImpl::new);
        add(R.layout.selection_dialog_radio_list_item, "selection_dialog_radio_list_item", selectionbinding.SelectionDialogRadioListItemBindingImpl::new);
        add(R.layout.selection_done_button, "selection_done_button", selectionbinding.SelectionDoneButtonBindingImpl::new);
        add(R.layout.class_info_fragment, "class_info_fragment", classinfobinding.ClassInfoBindingImpl::new);
        add(R.layout.teacher_list_item, "teacher_list_item", com.branelor.agwsria.databinding.TeacherListItemBindingImpl::new);
        add(R.layout.behavior_fragment, "behavior_fragment", com.branelor.agwsria.databinding.BehaviorFragmentBindingImpl::new);
        add(R.layout.student_overview_fragment, "student_overview_fragment", databinding.StudentOverviewFragmentBindingImpl::new);
        add(R.layout.student_notes_fragment, "student_notes_fragment", databinding.StudentNotesFragmentBindingImpl::new);
        add(R.layout.behavior_activity_log_fragment, "behavior_activity_log_fragment", com.branelor.agwsria.databinding.BehaviorActivityLogFragmentBindingImpl::new);
        add(R.layout.activity_log_list_item, "activity_log_list_item", com.branelor.agwsria.databinding.ActivityLogListItemBindingImpl::new);
        add(R.layout.redeemable_reward_list_item, "redeemable_reward_list_item", databinding.RedeemableRewardListItemBindingImpl::new);
        add(R.layout.student_note_list_item, "student_note_list_item", databinding.StudentNoteListItemBindingImpl::new);
        add(R.layout.graded_assessment_fragment, "graded_assessment_fragment", com.branelor.agwsria.databinding.GradedAssessmentFragmentBindingImpl::new);
        add(R.layout.text_question_result_list_item, "text_question_result_list_item", databinding.TextQuestionResultListItemBindingImpl::new);
        add(R.layout.choice_question_result_list_item, "choice_question_result_list_item", databinding.ChoiceQuestionResultListItemBindingImpl::new);
        add(R.layout.question_field, "question_field", app.questions.databinding.QuestionFieldBindingImpl::new);
        add(R.layout.question_short_answer, "question_short_answer", app.questions.databinding.ShortAnswerBindingImpl::new);
        add(R.layout.question_long_answer, "question_long_answer", app.questions.databinding.LongAnswerBindingImpl::new);
        add(R.layout.question_single_choice_answer, "question_single_choice_answer", app.questions.databinding.SingleChoiceBindingImpl::new);
        add(R.layout.question_multi_choice_answer, "question_multi_choice_answer", app.questions.databinding.MultiChoiceBindingImpl::new);
        add(R.layout.single_choice_simple_item, "single_choice_simple_item", databinding.SingleChoiceSimpleItemBindingImpl::new);
        add(R.layout.multi_choice_simple_item, "multi_choice_simple_item", databinding.MultiChoiceSimpleItemBindingImpl::new);
        add(R.layout.dropdown_header_item, "dropdown_header_item", databinding.DropdownHeaderItemBindingImpl::new);
        add(R.layout.dropdown_choice_item, "dropdown_choice_item", databinding.DropdownChoiceItemBindingImpl::new);
        add(R.layout.save_exit_dialog, "save_exit_dialog", app.questions.databinding.SaveExitDialogBindingImpl::new);
        add(R.layout.unable_to_save_dialog, "unable_to_save_dialog", app.databinding.UnableToSaveDialogBindingImpl::new);
        add(R.layout.submit_assessment_fragment, "submit_assessment_fragment", com.branelor.agwsria.databinding.SubmitAssessmentFragmentBindingImpl::new);
        add(R.layout.terms_of_use_fragment, "terms_of_use_fragment", com.branelor.agwsria.databinding.TermsOfUseBindingImpl::new);
        add(R.layout.webview_fragment, "webview_fragment", databinding.WebViewBindingImpl::new);
        add(R.layout.messages_thread_members_fragment, "messages_thread_members_fragment", threadbinding.MessagesThreadMembersBindingImpl::new);
        add(R.layout.messages_thread_attachments_fragment, "messages_thread_attachments_fragment", threadbinding.MessagesThreadAttachmentsBindingImpl::new);
        add(R.layout.messages_list_fragment, "messages_list_fragment", messageslistbinding.MessagesListBindingImpl::new);
        add(R.layout.fragment_report_message, "fragment_report_message", databinding.FragmentReportMessageBindingImpl::new);
        add(R.layout.message_options_bottom_sheet_dialog, "message_options_bottom_sheet_dialog", com.branelor.agwsria.databinding.MessageOptionsBottomSheetDialogBindingImpl::new);
        add(R.layout.message_failed_bottom_sheet_dialog, "message_failed_bottom_sheet_dialog", com.branelor.agwsria.databinding.MessageFailedBottomSheetDialogBindingImpl::new);
        add(R.layout.attachment_options_bottom_sheet_dialog, "attachment_options_bottom_sheet_dialog", com.branelor.agwsria.databinding.AttachmentOptionsBottomSheetDialogBindingImpl::new);
        add(R.layout.remove_message_flag_bottom_sheet_dialog, "remove_message_flag_bottom_sheet_dialog", com.branelor.agwsria.databinding.RemoveMessageFlagBottomSheetDialogBindingImpl::new);
        add(R.layout.messages_thread_fragment, "messages_thread_fragment", binding.MessagesThreadBindingImpl::new);
        add(R.layout.received_message_list_item, "received_message_list_item", databinding.ReceivedMessageListItemBindingImpl::new);
        add(R.layout.sent_message_list_item, "sent_message_list_item", databinding.SentMessageListItemBindingImpl::new);
        add(R.layout.received_message_resolved_list_item, "received_message_resolved_list_item", databinding.ReceivedMessageResolvedListItemBindingImpl::new);
        add(R.layout.sent_message_resolved_list_item, "sent_message_resolved_list_item", databinding.SentMessageResolvedListItemBindingImpl::new);
        add(R.layout.members_list_item, "members_list_item", databinding.MembersListItemBindingImpl::new);
        add(R.layout.recipient_list_item, "recipient_list_item", databinding.RecipientListItemBindingImpl::new);
        add(R.layout.attachments_list_item, "attachments_list_item", attachmentsbinding.AttachmentsListItemBindingImpl::new);
        add(R.layout.stream_announcement_item, "stream_announcement_item", app.databinding.assessments.ExpandableAttachmentBindingImpl::new);
        add(R.layout.stream_assignment_item, "stream_assignment_item", app.databinding.assessments.AssessmentDetailBindingImpl::new);
        add(R.layout.stream_assessment_item, "stream_assessment_item", app.databinding.assessments.AssessmentItemBindingImpl::new);
        add(R.layout.document_attachment_list_item, "document_attachment_list_item", databinding.DocumentAttachmentListItemBindingImpl::new);
        add(R.layout.image_attachment_list_item, "image_attachment_list_item", databinding.ImageAttachmentListItemBindingImpl::new);
        add(R.layout.message_document_attachment_list_item, "message_document_attachment_list_item", databinding.MessageDocumentAttachmentListItemBindingImpl::new);
        add(R.layout.message_image_attachment_list_item, "message_image_attachment_list_item", databinding.MessageImageAttachmentListItemBindingImpl::new);
        add(R.layout.image_editor, "image_editor", editorbinding.ImageEditorBindingImpl::new);
        add(R.layout.image_item, "image_item", com.branelor.agwsria.databinding.ImageItemBindingImpl::new);
        add(R.layout.empty_position_item, "empty_position_item", com.branelor.agwsria.databinding.EmptyPositionItemBindingImpl::new);
        add(R.layout.fragment_choose_input_photo, "fragment_choose_input_photo", com.branelor.agwsria.databinding.FragmentChooseInputPhotoBindingImpl::new);
        add(R.layout.documents_fragment, "documents_fragment", databinding.DocumentsFragmentBindingImpl::new);
        add(R.layout.documents_file_item, "documents_file_item", com.branelor.agwsria.databinding.DocumentsFileItemBindingImpl::new);
        add(R.layout.documents_folder_item, "documents_folder_item", com.branelor.agwsria.databinding.DocumentsFolderItemBindingImpl::new);
        add(R.layout.document_preview_fragment, "document_preview_fragment", bindings.DocumentPreviewFragmentBindingImpl::new);
        add(R.layout.document_details_fragment, "document_details_fragment", bindings.DocumentDetailsFragmentBindingImpl::new);
        add(R.layout.documents_interaction_dialog, "documents_interaction_dialog", bindings.DocumentsInteractionDialogBindingImpl::new);
        add(R.layout.documents_download_dialog_fragment, "documents_download_dialog_fragment", databinding.DocumentsDownloadDialogFragmentBindingImpl::new);
        add(R.layout.classes_menu_fragment, "classes_menu_fragment", bindings.ClassesMenuFragmentBindingImpl::new);
        add(R.layout.classes_menu_item, "classes_menu_item", bindings.ClassesMenuItemBindingImpl::new);
        add(R.layout.attachment_viewer_fragment, "attachment_viewer_fragment", attachmentbindings.AttachmentViewerBindingImpl::new);
        add(R.layout.action, "action", app.databinding.ActionBindingImpl::new);
        add(R.layout.staff_fragment, "staff_fragment", staff.StaffFragmentBindingImpl::new);
        add(R.layout.staff_detail_sheet, "staff_detail_sheet", staff.StaffDetailBindingImpl::new);
        add(R.layout.staff_list_item, "staff_list_item", databinding.StaffListItemBindingImpl::new);
        add(R.layout.dining_fragment, "dining_fragment", com.branelor.agwsria.databinding.DiningBindingImpl::new);
        add(R.layout.dining_list_item, "dining_list_item", com.branelor.agwsria.databinding.DiningListItemBindingImpl::new);
        add(R.layout.form_details_fragment, "form_details_fragment", app.formbinding.FormDetailsBindingImpl::new);
        add(R.layout.pages_fragment, "pages_fragment", pagesbinding.PagesBindingImpl::new);
        add(R.layout.forms_fragment, "forms_fragment", databinding.FormsBindingImpl::new);
        add(R.layout.notifications_fragment, "notifications_fragment", (component, root) -> new app.ui.bindings.NotificationsBindingImpl(root, component));
        add(R.layout.settings_fragment, "settings_fragment", app.settingsbinding.SettingsBindingImpl::new);
        add(R.layout.google_drive_link_dialog_fragment, "google_drive_link_dialog_fragment", linkdialogs.GoogleDriveLinkDialogBindingImpl::new);
        add(R.layout.insert_link_dialog_fragment, "insert_link_dialog_fragment", linkdialogs.InsertLinkDialogBindingImpl::new);
        add(R.layout.sections_menu_item, "sections_menu_item", com.branelor.app.databinding.SectionsMenuItemBindingImpl::new);
        add(R.layout.main_activity, "main_activity", databinding.MainActivityBindingImpl::new);
    }

    private static void add(int layoutId, String layoutName, BindingFactory factory) {
        LAYOUT_NAMES.put(layoutId, layoutName);
        FACTORIES.put(layoutId, factory);
        LAYOUT_IDS_BY_TAG.put(tagOf(layoutName), layoutId);
    }

    private static String tagOf(String layoutName) {
        return "layout/" + layoutName + "_0";
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        BindingFactory factory = FACTORIES.get(layoutId);
        if (factory == null) {
            return null;
        }
        String name = LAYOUT_NAMES.get(layoutId);
        Object tag = view.getTag();
        if (tag == null) {
            view.setTag(tagOf(name));
        } else if (!tagOf(name).equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        return factory.create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only <merge> layouts bind several roots; none of the mapped layouts is one.
        if (views == null || views.length != 1) {
            return null;
        }
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer id = LAYOUT_IDS_BY_TAG.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BR_NAMES.get(localId);
    }
}
