/*
 * One LiveData observer serves many screens. The kind given to the constructor picks a branch of
 * onChanged, and target is the fragment, activity, view or view model that branch updates. Each
 * branch casts target and the emitted value to the types it expects, then applies the value to its
 * screen: refreshing home, paging the live feed, toggling the rooms badge, labelling the submit
 * button, reacting to upload work, closing sheets and screens, sharing an event, returning a form
 * result, or filtering message recipients. No state outlives a call except the two final fields.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkInfo;

import com.branelor.agwsria.R;
import com.branelor.app.home.ui.HomeFragment;
import com.branelor.app.live_feed.ui.LiveFeedFragment;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.submit_assignment.SubmissionHistoryFragment;
import com.branelor.app.submit_assignment.SubmitAssignmentFragment;
import com.branelor.app.submit_assignment.ViewAssignmentFragment;
import com.branelor.auth.login.ui.TermsOfUseFragment;
import com.branelor.calendar.ui.CalendarView;
import com.branelor.media.athletics.ui.AthleticsFragment;
import com.branelor.media.events.ui.EventsFragment;
import com.branelor.media.forms_v2.details.FormV2DetailsFragment;
import com.branelor.media.forms_v2.provider.domain.models.FormV2;
import com.branelor.media.settings.ui.SettingsFragment;
import com.branelor.rooms.message_thread.ui.models.RecipientUI;

import databinding.LiveFeedBinding;
import databinding.MainActivityBinding;
import databinding.FragmentSubmitAssignmentBinding;
import app.badge.Badge;
import app.core.OneShotEvent;
import app.events.model.ExpandableItem;
import app.ui.LiveFeedAdapter;
import app.model.AnswerItem;
import app.model.ClassItem;
import app.model.EventType;
import app.model.EventsData;
import app.formbinding.FormDetailsBinding;
import app.helpers.AppHelpers;
import app.helpers.BaseFragment;
import app.model.Language;
import app.rooms.messages.MessagesThreadViewModel;
import app.settingsbinding.SettingsBinding;
import app.attachments.AttachmentsBottomSheetDialog;
import app.submitassignment.MessageSentSuccessfullyCoroutine;
import app.submitassignment.SubmitAction;
import app.submitassignment.SubmitAssignmentViewModel;
import app.core.DateParser;
import athletics.AthleticsViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchingObserver implements Observer {

    /**
     * Values 0 to 13 pick named branches. Any other value lands in the default branch, which
     * treats target as a MessagesThreadViewModel and the value as a search query string.
     */
    public final int kind;
    /**
     * Each branch casts this field to its own type, so a kind paired with the wrong target fails
     * with a ClassCastException on the first onChanged call.
     */
    public final Object target;

    public DispatchingObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // These locals are shared defaults. i at 0 means View.VISIBLE in the badge branch and a
        // null action in the submit branch. shown starts true, so only a failed check hides the
        // badge. str stays null until the form branch reads a name.
        String str = null;
        int i = 0;
        boolean shown = true;
        // kind selects which screen's observer body handles the value
        switch (this.kind) {
            case 0:
                // The emitted class item is not read. Any change simply fires the home view
                // model's refresh trigger with Unit, so observers of that trigger run again.
                HomeFragment homeFragment = (HomeFragment) this.target;
                ClassItem classItem = (ClassItem) obj;
                int defaultTabIndex = HomeFragment.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.getViewModel().getRefreshTrigger().setValue(Unit.INSTANCE);
                return;
            case 1:
                LiveFeedFragment liveFeedFragment = (LiveFeedFragment) this.target;
                PagedList pagedList = (PagedList) obj;
                int liveFeedTabIndex = LiveFeedFragment.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(liveFeedFragment, "this$0");
                LiveFeedAdapter liveFeedAdapter = liveFeedFragment.adapter;
                // A null adapter raises an uninitialized-property exception naming adapter instead
                // of dropping the page. Otherwise each new list is submitted and the recycler
                // jumps back to the top.
                if (liveFeedAdapter != null) {
                    // The rows land after the load state showed: list or empty view is chosen again then.
                    liveFeedAdapter.submitList(pagedList, () -> new app.feed.callbacks.FragmentObserver(2, liveFeedFragment)
                            .onChanged(liveFeedFragment.getLiveFeedViewModel().getSelectedItem().getValue()));
                    ((LiveFeedBinding) liveFeedFragment.getBinding()).recyclerView.scrollToPosition(0);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            case 2:
                MainActivity mainActivity = (MainActivity) this.target;
                Badge badge = (Badge) obj;
                int zeroIndex = MainActivity.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                View view = ((MainActivityBinding) mainActivity.getBinding()).roomsMenuBadgeView;
                Intrinsics.checkNotNullExpressionValue(view, "binding.roomsMenuBadgeView");
                // The badge shows only when isPositive accepts the count and roomsBadgeEnabled
                // holds exactly TRUE, so a null flag counts as off. i then stays 0 (View.VISIBLE)
                // or becomes 8 (View.GONE), and a hidden badge takes no layout space. Example:
                // count 3 with the flag TRUE shows it, while count 0 or flag null hides it.
                if (!(DateParser.isPositive(Integer.valueOf(badge.getCount())) && Intrinsics.areEqual(mainActivity.getMainViewModel().roomsBadgeEnabled.getValue(), Boolean.TRUE))) {
                    shown = false;
                }
                if (!shown) {
                    i = 8;
                }
                view.setVisibility(i);
                return;
            case 3:
                // Whatever value arrives, the screen closes by sending a back press to its
                // activity. requireActivity throws if the fragment is not attached.
                Fragment closingFragment = (Fragment) this.target;
                Intrinsics.checkNotNullParameter(closingFragment, "this$0");
                closingFragment.requireActivity().onBackPressed();
                return;
            case 4:
                SubmissionHistoryFragment historyFragment = (SubmissionHistoryFragment) this.target;
                List submissions = (List) obj;
                int defaultPosition = SubmissionHistoryFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                // The emitted list goes to the adapter unchanged. An unset adapter raises the same
                // uninitialized-property error as the live feed branch.
                ListAdapter historyAdapter = historyFragment.adapter;
                if (historyAdapter != null) {
                    historyAdapter.submitList(submissions);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            case 5:
                SubmitAssignmentFragment submitFragment = (SubmitAssignmentFragment) this.target;
                SubmitAction submitAction = (SubmitAction) obj;
                int submitDefault = SubmitAssignmentFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(submitFragment, "this$0");
                // A null action leaves i at 0. Otherwise i is the ordinal plus one, so the checks
                // below see 1, 2 and 3 for the first three constants.
                if (submitAction != null) {
                    i = submitAction.ordinal() + 1;
                }
                // Example: ordinal 0 gives i 1 and the submit label, ordinal 1 gives resubmit, and
                // ordinal 2 gives mark_as_done. A null action (i 0) and any later constant reach
                // the innermost branch, which also shows submit.
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            ((FragmentSubmitAssignmentBinding) submitFragment.getBinding()).staeSubmitButton.setText(submitFragment.getString(R.string.submit));
                            return;
                        }
                        ((FragmentSubmitAssignmentBinding) submitFragment.getBinding()).staeSubmitButton.setText(submitFragment.getString(R.string.mark_as_done));
                        return;
                    }
                    ((FragmentSubmitAssignmentBinding) submitFragment.getBinding()).staeSubmitButton.setText(submitFragment.getString(R.string.resubmit));
                    return;
                }
                ((FragmentSubmitAssignmentBinding) submitFragment.getBinding()).staeSubmitButton.setText(submitFragment.getString(R.string.submit));
                return;
            case 6:
                ViewAssignmentFragment viewFragment = (ViewAssignmentFragment) this.target;
                WorkInfo workInfo = (WorkInfo) obj;
                Intrinsics.checkNotNullParameter(viewFragment, "this$0");
                // The two states are checked separately. FAILED tells the view model, and
                // SUCCEEDED launches the success coroutine in the view model's scope, so it is
                // cancelled along with the view model. Enqueued, running and other states do
                // nothing.
                if (workInfo.getState() == WorkInfo.State.FAILED) {
                    viewFragment.getViewModel().onWorkFailed();
                }
                if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                    SubmitAssignmentViewModel assignmentViewModel = viewFragment.getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(assignmentViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MessageSentSuccessfullyCoroutine(assignmentViewModel, null));
                    return;
                }
                return;
            case 7:
                AttachmentsBottomSheetDialog dialogFragment = (AttachmentsBottomSheetDialog) this.target;
                Boolean bool = (Boolean) obj;
                int dialogDefault = AttachmentsBottomSheetDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // A null Boolean throws at this not-null check. True dismisses the sheet and false
                // leaves it open.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                if (bool.booleanValue()) {
                    dialogFragment.dismiss();
                    return;
                }
                return;
            case 8:
                TermsOfUseFragment termsFragment = (TermsOfUseFragment) this.target;
                OneShotEvent termsEvent = (OneShotEvent) obj;
                int termsIndex = TermsOfUseFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(termsFragment, "this$0");
                // The screen pops itself off the navigation back stack only when isTrue accepts
                // the value taken from the event. Otherwise it stays.
                if (DateParser.isTrue((Boolean) termsEvent.take())) {
                    NavHostFragment.findNavController(termsFragment).popBackStack();
                    return;
                }
                return;
            case 9:
                CalendarView calendarView = (CalendarView) this.target;
                Integer page = (Integer) obj;
                int calendarIndex = CalendarView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(calendarView, "this$0");
                ViewPager2 viewPager2 = calendarView.binding.pager;
                Intrinsics.checkNotNullExpressionValue(page, "it");
                // A null page throws at the check above. smoothScroll false moves the pager to the
                // emitted index without animation.
                viewPager2.setCurrentItem(page, false);
                return;
            case 10:
                AthleticsFragment athleticsFragment = (AthleticsFragment) this.target;
                EventsData eventsData = (EventsData) obj;
                int athleticsDefault = AthleticsFragment.defaultValue;
                Intrinsics.checkNotNullParameter(athleticsFragment, "this$0");
                // Only ATHLETICS data is used. Its answers become the filtered events, then the
                // selection is applied from an empty list. Other event types are ignored.
                if (eventsData.type == EventType.ATHLETICS) {
                    AthleticsViewModel athleticsViewModel = athleticsFragment.getAthleticsViewModel();
                    List<AnswerItem> filters = eventsData.answers;
                    Intrinsics.checkNotNullParameter(filters, "filters");
                    athleticsViewModel.getFilteredEventsMutable().setValue(filters);
                    athleticsFragment.getAthleticsViewModel().applySelectedFilters(EmptyList.INSTANCE);
                    return;
                }
                return;
            case 11:
                Fragment eventsFragment = (EventsFragment) this.target;
                ExpandableItem expandableItem = (ExpandableItem) obj;
                int eventsDefault = EventsFragment.defaultValue;
                Intrinsics.checkNotNullParameter(eventsFragment, "this$0");
                Context context = eventsFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(expandableItem, "it");
                // The share text is built piece by piece. Example: start Mon, end Tue, title Game,
                // empty description, allDay false, time 5pm, location Field gives "Mon ->
                // Tue\nGame\n5pm | Field". Equal dates print once, empty title or description
                // lines are skipped, and all-day events show the all_day string instead of the
                // time.
                StringBuilder sb = new StringBuilder();
                sb.append(expandableItem.startDate);
                if (!Intrinsics.areEqual(expandableItem.startDate, expandableItem.endDate)) {
                    sb.append(" -> ");
                    sb.append(expandableItem.endDate);
                }
                sb.append("\n");
                if (expandableItem.title.length() > 0) {
                    sb.append(expandableItem.title);
                    sb.append("\n");
                }
                if (expandableItem.description.length() > 0) {
                    sb.append(expandableItem.description);
                    sb.append("\n");
                }
                sb.append(expandableItem.allDay ? eventsFragment.getString(R.string.all_day) : expandableItem.time);
                if (expandableItem.location.length() > 0) {
                    sb.append(" | ");
                    sb.append(expandableItem.location);
                }
                String shareText = sb.toString();
                Intrinsics.checkNotNullExpressionValue(shareText, "shareTextBuilder.toString()");
                AppHelpers.shareText(context, shareText);
                return;
            case 12:
                FormV2DetailsFragment formFragment = (FormV2DetailsFragment) this.target;
                OneShotEvent formEvent = (OneShotEvent) obj;
                int formIndex = FormV2DetailsFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(formFragment, "this$0");
                // Null events and null payloads are ignored. True means the submit failed and
                // shows a snackbar on the form root. False means success and returns to the
                // previous screen.
                if (formEvent != null) {
                    Boolean failed = (Boolean) formEvent.take();
                    if (failed != null) {
                        if (failed.booleanValue()) {
                            View rootView = ((FormDetailsBinding) formFragment.getBinding()).getRoot();
                            Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
                            String errorText = formFragment.getString(R.string.submit_form_error);
                            Intrinsics.checkNotNullExpressionValue(errorText, "getString(R.string.submit_form_error)");
                            AppHelpers.showTextSnackbar(rootView, errorText, true);
                            return;
                        }
                        // On success the form name, or an empty string when the form or its name
                        // is null, is stored under formResult in the previous back stack entry's
                        // SavedStateHandle. The screen below can read it there after this one
                        // pops.
                        FormV2 formV2 = formFragment.getViewModel().form;
                        if (formV2 != null) {
                            str = formV2.getName();
                        }
                        if (str == null) {
                            str = "";
                        }
                        NavBackStackEntry previousEntry = NavHostFragment.findNavController(formFragment).getPreviousBackStackEntry();
                        if (previousEntry != null) {
                            SavedStateHandle handle = previousEntry.getSavedStateHandle();
                            if (handle != null) {
                                handle.set("formResult", str);
                            }
                        }
                        // The pop runs even when there was no previous entry to hold the result.
                        NavHostFragment.findNavController(formFragment).popBackStack();
                        return;
                    }
                    return;
                }
                return;
            case 13:
                BaseFragment settingsFragment = (SettingsFragment) this.target;
                Language language = (Language) obj;
                int settingsTab = SettingsFragment.initialTab;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                ((SettingsBinding) settingsFragment.getBinding()).languageText.setText(language.getName());
                return;
            default:
                MessagesThreadViewModel messagesThreadViewModel = (MessagesThreadViewModel) this.target;
                String query = (String) obj;
                Intrinsics.checkNotNullParameter(messagesThreadViewModel, "this$0");
                Intrinsics.checkNotNullExpressionValue(query, "query");
                // The query is lower-cased in the device locale and trimmed before any length
                // check or match.
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                String lowerCase = query.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                String trimmedQuery = StringsKt.trim((CharSequence) lowerCase).toString();
                MutableLiveData filteredRecipients = messagesThreadViewModel.filteredRecipients;
                List list;
                // Queries of three or more characters keep recipients whose lower-cased full name
                // contains the query. Example: "  AnN " becomes "ann" and filters, while "an"
                // shows everyone. Before recipients load, a long query publishes an empty list,
                // but a short one passes the null value through.
                if (trimmedQuery.length() >= 3) {
                    Iterable<RecipientUI> iterable = (List) messagesThreadViewModel.recipients.getValue();
                    if (iterable != null) {
                        ArrayList arrayList = new ArrayList();
                        for (Object recipient : iterable) {
                            String fullName = ((RecipientUI) recipient).getFullName();
                            Locale locale2 = Locale.getDefault();
                            Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                            String lowerCase2 = fullName.toLowerCase(locale2);
                            Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                            if (StringsKt.contains(lowerCase2, trimmedQuery, false)) {
                                arrayList.add(recipient);
                            }
                        }
                        list = CollectionsKt.toList(arrayList);
                    } else {
                        list = EmptyList.INSTANCE;
                    }
                } else {
                    list = (List) messagesThreadViewModel.recipients.getValue();
                }
                filteredRecipients.setValue(list);
                return;
        }
    }
}
