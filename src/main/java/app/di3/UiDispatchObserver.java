/*
 * Implements a LiveData observer whose reaction in onChanged is picked by caseId, so one class
 * serves many screens. The constructor pairs the case number with a target: a fragment, activity,
 * dialog or view model. Each case casts that target, and the emitted value, to the types it
 * expects. Cases push lists to adapters, toggle UI state, navigate, fill text, share text or
 * forward values to view models. caseId and target must match, because a mismatched pair fails
 * with ClassCastException on the first emission.
 */
package app.di3;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.collections.CollectionsKt;

import com.branelor.agwsria.R;
import com.branelor.app.submit_assignment.AssignmentUI;
import com.branelor.app.submit_assignment.SubmitAssignmentFragment;
import com.branelor.app.submit_assignment.ViewAssignmentFragment;
import com.branelor.auth.login.ui.LoginFragment;
import com.branelor.class_section_menu.ClassSectionMenuFragment;
import com.branelor.image_editor.ImageEditorActivity;
import com.branelor.materials.documents.ui.models.DocumentsFolderUI;
import com.branelor.media.athletics.ui.AthleticsFragment;
import com.branelor.media.events.ui.EventsFragment;
import com.branelor.rooms.messages.list.ui.MessagesListFragment;

import app.attachments.AttachmentsBottomSheetDialog;
import app.submitassignment.ExitDialogListener;
import app.schools.menu.SchoolsMenuFragment2;
import app.helpers.AppHelpers;
import app.imageedit.ImageEdit;
import app.documents.ui2.DocumentsListViewModel;
import app.events.ui.EventsViewModel;
import app.media.settings.SettingsViewModel;
import app.login.CookieCallback;

import databinding.ViewAssignmentBinding;
import app.athletics.domain.AthleticsGame;
import app.model.AnswerItem;
import app.model.EventType;
import app.model.EventsData;
import com.branelor.agwsria.databinding.LoginBinding;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import app.schoolapp.model.NotificationDevice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Each case holds the body of one observer; caseId selects which one runs.
public final class UiDispatchObserver implements Observer {
    /**
     * Values 0 to 11 pick a specific case, and any other value is handled as the paged message
     * list.
     */
    public final int caseId;
    /**
     * Cast to a different type in each case, so its runtime type must be the one that caseId's
     * case expects.
     */
    public final Object target;

    public UiDispatchObserver(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Stays null unless case 7 finds an image list, so showImage may receive null.
        ImageEdit imageEdit = null;
        switch (this.caseId) {
            // submitList hands the new list to the adapter, which diffs it against the current one
            // and updates only the changed rows.
            case 0:
                ClassesMenuFragment rosterListFragment = (ClassesMenuFragment) this.target;
                List list = (List) obj;
                ListAdapter listAdapter = rosterListFragment.adapter;
                listAdapter.submitList(list);
                return;
            case 1:
                SchoolsMenuFragment2 schoolsMenuFragment2 = (SchoolsMenuFragment2) this.target;
                List list2 = (List) obj;
                ListAdapter listAdapter2 = schoolsMenuFragment2.adapter;
                listAdapter2.submitList(list2);
                return;
            case 2:
                SubmitAssignmentFragment submitAssignmentFragment = (SubmitAssignmentFragment) this.target;
                Boolean bool = (Boolean) obj;
                // Unboxing means a null emission throws NullPointerException. True asks the user
                // to confirm leaving through a dialog, while false leaves the screen at once.
                if (bool.booleanValue()) {
                    AppHelpers.showConfirmDialog(submitAssignmentFragment.requireContext(), R.string.create_exit_title, R.string.create_exit_message, new ExitDialogListener(submitAssignmentFragment));
                    return;
                } else {
                    NavHostFragment.findNavController(submitAssignmentFragment).navigateUp();
                    return;
                }
            case 3:
                ViewAssignmentFragment viewAssignmentFragment = (ViewAssignmentFragment) this.target;
                AssignmentUI assignmentUI = (AssignmentUI) obj;
                // The root visibility is driven by the id, so an empty id hides the whole view
                // while the text fields below are still filled.
                View view = ((ViewAssignmentBinding) viewAssignmentFragment.getBinding()).getRoot();
                // The root is shown only when the assignment id is non-empty.
                view.setVisibility(assignmentUI.getId().length() > 0 ? View.VISIBLE : View.GONE);
                TextView textView = ((ViewAssignmentBinding) viewAssignmentFragment.getBinding()).contentText;
                String content = assignmentUI.getSubmission().getContent().getContent();
                // An empty submission shows the placeholder string rather than a blank field.
                if (content.length() == 0) {
                    content = viewAssignmentFragment.getString(R.string.empty_submission_text_placeholder);
                }
                textView.setText(content);
                TextView textView2 = ((ViewAssignmentBinding) viewAssignmentFragment.getBinding()).gradeText;
                String string = viewAssignmentFragment.getString(R.string.submission_grade);
                // The grade fills the resource's first format argument and the maximum points fill
                // the second. Arrays.copyOf with length 2 only copies the two-element array.
                String format = String.format(string, Arrays.copyOf(new Object[]{assignmentUI.getSubmission().getGrade(), assignmentUI.getMaxPoints()}, 2));
                textView2.setText(format);
                ((ViewAssignmentBinding) viewAssignmentFragment.getBinding()).feedbackText.setText(assignmentUI.getSubmission().getFeedback());
                return;
            case 4:
                AttachmentsBottomSheetDialog attachmentsBottomSheetDialog = (AttachmentsBottomSheetDialog) this.target;
                Boolean bool2 = (Boolean) obj;
                // True disables all six actions and shows loading text; false enables them and
                // clears the text; null leaves the buttons as they are.
                if (bool2 != null) {
                    attachmentsBottomSheetDialog.binding.llAddImage.setEnabled(!bool2);
                    attachmentsBottomSheetDialog.binding.llAddVideo.setEnabled(!bool2);
                    attachmentsBottomSheetDialog.binding.llAddDocument.setEnabled(!bool2);
                    attachmentsBottomSheetDialog.binding.llAddLink.setEnabled(!bool2);
                    attachmentsBottomSheetDialog.binding.clTakeAction.setEnabled(!bool2);
                    attachmentsBottomSheetDialog.binding.ivBottomSheetBack.setEnabled(!bool2);
                    attachmentsBottomSheetDialog.binding.loadingText.setText(bool2 ? attachmentsBottomSheetDialog.getResources().getString(R.string.loading_text) : "");
                }
                return;
            case 5:
                LoginFragment loginFragment = (LoginFragment) this.target;
                String str = (String) obj;
                // Session cookies are cleared before the page loads, so the web view starts
                // without cookies left over from an earlier session.
                CookieManager.getInstance().removeSessionCookies(new CookieCallback());
                LoginFragment.LoginState loginState = (LoginFragment.LoginState) loginFragment.webViewClientLazy.getValue();
                // The emitted URL is stored in the web view client's login state before loading
                // begins, so that client can read it during the load.
                loginState.socialLoginUrl = str;
                ((LoginBinding) loginFragment.getBinding()).wvSocialLogin.loadUrl(app.network.BackendUrl.resolve("https://id.vendor.example/oauth/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=https://develop.vendor.example/auth/vendor_oidc/callback&response_type=id_token&scope=openid"));
                ((LoginBinding) loginFragment.getBinding()).wvSocialLogin.clearView();
                return;
            case 6:
                ClassSectionMenuFragment classSectionMenuFragment = (ClassSectionMenuFragment) this.target;
                List list3 = (List) obj;
                ListAdapter listAdapter3 = classSectionMenuFragment.adapter;
                listAdapter3.submitList(list3);
                return;
            case 7:
                ImageEditorActivity imageEditorActivity = (ImageEditorActivity) this.target;
                Boolean bool3 = (Boolean) obj;
                // True shows progress and then the first edited image. CollectionsKt.first throws
                // NoSuchElementException on an empty list, while a null list leaves imageEdit
                // null.
                if (bool3.booleanValue()) {
                    imageEditorActivity.showProgress();
                    ArrayList arrayList = (ArrayList) imageEditorActivity.getViewModel().getImages().getValue();
                    if (arrayList != null) {
                        imageEdit = (ImageEdit) CollectionsKt.first(arrayList);
                    }
                    imageEditorActivity.showImage(imageEdit);
                    return;
                }
                // False returns the current image list to the caller under the "images" extra with
                // RESULT_OK and closes the editor. The cast succeeds for an ArrayList, which is
                // Serializable.
                Intent intent = new Intent();
                intent.putExtra("images", (Serializable) imageEditorActivity.getViewModel().getImages().getValue());
                imageEditorActivity.setResult(Activity.RESULT_OK, intent);
                imageEditorActivity.finish();
                return;
            case 8:
                DocumentsListViewModel documentsListViewModel = (DocumentsListViewModel) this.target;
                DocumentsFolderUI documentsFolderUI = (DocumentsFolderUI) obj;
                // Forwards the folder chosen in the UI straight to the view model's navigation.
                documentsListViewModel.openFolder(documentsFolderUI);
                return;
            case 9:
                AthleticsFragment athleticsFragment = (AthleticsFragment) this.target;
                AthleticsGame athleticsGame = (AthleticsGame) obj;
                // Builds the share text line by line. For example, sport "Soccer", level
                // "Varsity", a home game between A and B, time T and notes "Rain" give "Soccer
                // Varsity\nA vs. B\nT | Rain".
                StringBuilder sb = new StringBuilder();
                sb.append(athleticsGame.sport);
                sb.append(" ");
                sb.append(athleticsGame.level);
                sb.append("\n");
                // Home games name both teams, while away games name only the opponent.
                if (athleticsGame.isHome) {
                    sb.append(athleticsGame.homeTeam);
                    sb.append(" vs. ");
                    sb.append(athleticsGame.awayTeam);
                    sb.append("\n");
                } else {
                    sb.append(athleticsGame.opponent);
                    sb.append("\n");
                }
                sb.append(athleticsGame.dateTime);
                String str2 = athleticsGame.notes;
                // Null or empty notes add nothing, so the text ends at the date and time with no
                // separator.
                if (!(str2 == null || str2.length() == 0)) {
                    sb.append(" | ");
                    sb.append(athleticsGame.notes);
                }
                String sb2 = sb.toString();
                AppHelpers.shareText(athleticsFragment.requireContext(), sb2);
                return;
            case 10:
                EventsFragment eventsFragment = (EventsFragment) this.target;
                EventsData eventsData = (EventsData) obj;
                // Only EVENTS data replaces the list, and any other type is ignored.
                if (eventsData.type == EventType.EVENTS) {
                    EventsViewModel eventsViewModel = eventsFragment.getEventsViewModel();
                    List<AnswerItem> list4 = eventsData.answers;
                    ((MutableLiveData) eventsViewModel.getEventList()).setValue(list4);
                    // The selection is cleared after the list is replaced, so no selection points
                    // into the old list.
                    eventsFragment.getEventsViewModel().selectEvent(null);
                    return;
                }
                return;
            case 11:
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.target;
                NotificationDevice deviceInfo = (NotificationDevice) obj;
                ((MutableLiveData) settingsViewModel.getSchoolIdLiveData()).postValue(deviceInfo != null ? Long.valueOf(deviceInfo.getId()) : null);
                return;
            // Covers every caseId outside 0 to 11. The paged list goes to the PagedListAdapter,
            // which diffs it against the list it currently shows.
            default:
                MessagesListFragment messagesListFragment = (MessagesListFragment) this.target;
                PagedList messageUpdate = (PagedList) obj;
                PagedListAdapter messagesAdapter = messagesListFragment.adapter;
                messagesAdapter.submitList(messageUpdate);
                return;
        }
    }
}
