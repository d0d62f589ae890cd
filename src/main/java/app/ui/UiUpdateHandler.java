package app.ui;

import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ListAdapter;

import app.assessments.choices.ChoicesAdapter;
import databinding.ViewAssignmentBinding;
import com.branelor.agwsria.databinding.EventsBinding;
import databinding.MainActivityBinding;
import staff.StaffFragmentBinding;
import com.branelor.agwsria.databinding.TermsOfUseBinding;
import app.model.AnswerItem;
import app.model.ClassItem;
import app.model.EventType;
import app.model.EventsData;
import app.core.OneShotEvent;
import app.core.State;
import app.events.list.EventsFactory;
import app.events.ui.EventsViewModel;
import app.filters.FiltersViewModel;
import app.forms.ui.FormsViewModel;
import app.helpers.AppHelpers;
import androidx.paging.PagedList;
import app.staff.presentation.StaffListAdapter;
import app.quiz.AnswerChoiceUI;
import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;
import app.ui.events.SectionsMenuFragment;

import com.branelor.agwsria.R;
import com.branelor.app.live_feed.ui.LiveFeedFragment;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.submit_assignment.SubmitAssignmentFragment;
import com.branelor.app.submit_assignment.ViewAssignmentFragment;
import com.branelor.auth.login.ui.TermsOfUseFragment;
import com.branelor.core_ui.HaveQuestionView;
import com.branelor.media.events.ui.EventsFragment;
import com.branelor.media.staff.ui.StaffFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One observer class for many screens: kind picks the branch, and owner must be the type that
 * branch casts to.
 */
public final class UiUpdateHandler implements Observer {
    public final int kind;
    public final Object owner;

    public UiUpdateHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object obj) {
        int kind = this.kind;
        Long groupId = null;
        switch (kind) {
            case 0: {
                LiveFeedFragment fragment = (LiveFeedFragment) this.owner;
                EventsData data = (EventsData) obj;
                int defaultTabIndex = LiveFeedFragment.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Events of any other type are ignored, leaving the current feed untouched.
                if (data.type == EventType.LIVE_FEED) {
                    LiveFeedViewModel viewModel = fragment.getViewModel();
                    List<AnswerItem> list = data.answers;
                    viewModel.getClass();
                    Intrinsics.checkNotNullParameter(list, "array");
                    viewModel.loading.setValue(list);
                    // The selection is cleared after new items arrive so no stale selection refers
                    // to the old list.
                    fragment.getViewModel().setSelection(null);
                    return;
                }
                return;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) this.owner;
                ClassItem classItem = (ClassItem) obj;
                int zeroIndex = MainActivity.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                ((MainActivityBinding) mainActivity.getBinding()).header.setOrganizationAlias(classItem.organizationAlias);
                return;
            }
            case 2: {
                SectionsMenuFragment fragment2 = (SectionsMenuFragment) this.owner;
                ClassItem classItem2 = (ClassItem) obj;
                int defaultIndex = SectionsMenuFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                ListAdapter adapter = fragment2.adapter;
                // An adapter that is still unset means the observer fired before the view was set
                // up, which throws rather than dropping the update.
                if (adapter != null) {
                    adapter.submitList(classItem2.sections);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            }
            case 3: {
                SubmitAssignmentFragment submitAssignmentFragment = (SubmitAssignmentFragment) this.owner;
                List list2 = (List) obj;
                int defaultValue = SubmitAssignmentFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(submitAssignmentFragment, "this$0");
                ListAdapter adapter2 = submitAssignmentFragment.adapter;
                if (adapter2 != null) {
                    adapter2.submitList(list2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            }
            case 4: {
                ViewAssignmentFragment viewAssignmentFragment = (ViewAssignmentFragment) this.owner;
                OneShotEvent isError = (OneShotEvent) obj;
                int noPosition = ViewAssignmentFragment.noPosition;
                Intrinsics.checkNotNullParameter(viewAssignmentFragment, "this$0");
                // take() consumes the event, so a redelivered value after a configuration change
                // does not show the banner twice.
                if (isError != null) {
                    Boolean bool = (Boolean) isError.take();
                    if (bool != null) {
                        boolean isError2 = bool.booleanValue();
                        if (isError2) {
                            View root = ((ViewAssignmentBinding) viewAssignmentFragment.getBinding()).getRoot();
                            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                            String string = viewAssignmentFragment.getString(R.string.error_banner_content);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_banner_content)");
                            // The buttons are re-enabled only on error so the user can retry.
                            AppHelpers.showTextSnackbar(root, string, true);
                            HaveQuestionView haveQuestionView = ((ViewAssignmentBinding) viewAssignmentFragment.getBinding()).haveQuestionView;
                            haveQuestionView.binding.sendButton.setEnabled(true);
                            haveQuestionView.binding.cancelButton.setEnabled(true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 5: {
                TermsOfUseFragment this$0 = (TermsOfUseFragment) this.owner;
                String it = (String) obj;
                int initialIndex = TermsOfUseFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The terms HTML is parsed with an empty base URI, so relative links stay
                // unresolved.
                Document parsedDoc = Jsoup.parse(it, "");
                // Only style tags under head receive the extra rule; a document with none is left
                // unstyled.
                for (Element styleTag : parsedDoc.head().select("style")) {
                    styleTag.append("body{max-width:95%}");
                }
                // These body classes are removed so their page styling does not apply inside the
                // WebView.
                parsedDoc.body().removeClass("c20");
                parsedDoc.body().removeClass("c22");
                String doc = parsedDoc.html();
                Intrinsics.checkNotNullExpressionValue(doc, "html.html()");
                byte[] bytes = doc.getBytes(StandardCharsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                // Flag 1 is Base64.NO_PADDING... as Android defines it; the page is base64-encoded
                // so loadData does not misread characters like '#' or '%'.
                String encoded = Base64.encodeToString(bytes, 1);
                TermsOfUseBinding webViewBinding = (TermsOfUseBinding) this$0.getBinding();
                webViewBinding.wvTermsOfUse.loadData(encoded, "text/html; charset=utf-8", "base64");
                return;
            }
            case 6: {
                FiltersViewModel this$02 = (FiltersViewModel) this.owner;
                List list3 = (List) obj;
                // Filters are reapplied only when both range bounds are known; if either is null
                // the update is skipped.
                Integer rangeStart = this$02.rangeStart.getValue();
                if (rangeStart != null) {
                    int intValue = rangeStart.intValue();
                    Integer rangeEnd = this$02.rangeEnd.getValue();
                    if (rangeEnd != null) {
                        int intValue2 = rangeEnd.intValue();
                        IntRange filtersRange = new IntRange(intValue, intValue2);
                        IntIterator it2 = filtersRange.iterator();
                        // Each position in the span from start to end gets the new filter list.
                        while (it2.hasNext()) {
                            int position = it2.nextInt();
                            Intrinsics.checkNotNullExpressionValue(list3, "filters");
                            FiltersViewModel.applyFilters(this$02, position, list3);
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 7: {
                EventsFragment eventsFragment = (EventsFragment) this.owner;
                AnswerItem answerItem = (AnswerItem) obj;
                int defaultValue2 = EventsFragment.defaultValue;
                Intrinsics.checkNotNullParameter(eventsFragment, "this$0");
                EventsViewModel eventsViewModel = eventsFragment.getEventsViewModel();
                // A null item clears the group filter; groupId stays null.
                if (answerItem != null) {
                    groupId = answerItem.id;
                }
                EventsFactory eventsFactory = eventsViewModel.eventsDataSourceFactory;
                // The group ID is assigned only on change, but the list is refreshed every time.
                if (!Intrinsics.areEqual(groupId, eventsFactory.groupId)) {
                    eventsFactory.groupId = groupId;
                }
                eventsFactory.invalidate();
                View findViewById = ((EventsBinding) eventsFragment.getBinding()).toolbar.getChildAt(0).findViewById(R.id.events_filter);
                if (findViewById != null) {
                    findViewById.setBackgroundResource(R.drawable.circle_menu_item_primary);
                    // Full opacity marks an active filter, while a faint background shows none is
                    // set.
                    findViewById.getBackground().setAlpha(answerItem != null ? 255 : 25);
                }
                Drawable drawable = ((EventsBinding) eventsFragment.getBinding()).toolbar.getMenu().findItem(R.id.events_filter).getIcon();
                if (drawable != null) {
                    drawable.setTint(AppHelpers.resolveThemeColor(eventsFragment.requireContext(), answerItem != null ? R.attr.colorOnPrimary : R.attr.colorPrimary));
                    return;
                }
                return;
            }
            case 8: {
                FormsViewModel formsViewModel = (FormsViewModel) this.owner;
                State state = (State) obj;
                Intrinsics.checkNotNullParameter(formsViewModel, "this$0");
                // Loading and error states leave the UI state unchanged; only success data is
                // published.
                if (state instanceof State.Success) {
                    ((MutableLiveData) formsViewModel.getUiState()).setValue(state.getData());
                    return;
                }
                return;
            }
            case 9: {
                StaffFragment staffFragment = (StaffFragment) this.owner;
                PagedList messageUpdate = (PagedList) obj;
                int initialTab2 = StaffFragment.initialTab;
                Intrinsics.checkNotNullParameter(staffFragment, "this$0");
                StaffListAdapter messagesAdapter = staffFragment.adapter;
                if (messagesAdapter != null) {
                    messagesAdapter.submitList(messageUpdate);
                    ((StaffFragmentBinding) staffFragment.getBinding()).staffList.scrollToPosition(0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            }
            case 10: {
                ChoicesAdapter.MultiChoiceViewHolder multiChoiceViewHolder = (ChoicesAdapter.MultiChoiceViewHolder) this.owner;
                AnswerChoiceUI answerChoiceUI = (AnswerChoiceUI) obj;
                int layoutId = ChoicesAdapter.MultiChoiceViewHolder.layoutId;
                Intrinsics.checkNotNullParameter(multiChoiceViewHolder, "this$0");
                multiChoiceViewHolder.getBinding().setItem(answerChoiceUI);
                return;
            }
            // Every kind not listed, not just 11, lands here and expects a MessagesThreadFragment,
            // then navigates back.
            default: {
                MessagesThreadFragment messagesThreadFragment = (MessagesThreadFragment) this.owner;
                int argPosition = MessagesThreadFragment.ARG_POSITION;
                Intrinsics.checkNotNullParameter(messagesThreadFragment, "this$0");
                NavHostFragment.findNavController(messagesThreadFragment).popBackStack();
                return;
            }
        }
    }
}
