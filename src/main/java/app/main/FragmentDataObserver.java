/*
 * A single LiveData observer routes each emitted value to one of nine screen handlers, picked by
 * the case index given at construction. The host is stored as a LifecycleOwner and cast back to
 * the fragment, activity or view holder that the chosen case expects. The emitted object is cast
 * to that case's payload type, so the index, the host and the observed stream must all match. The
 * handlers drive navigation, the soft keyboard, list adapters, an event-insert intent, toolbar
 * filter styling, a bound row item and a bottom sheet.
 */
package app.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import databinding.FragmentSubmitAssignmentBinding;

import app.athletics.domain.AthleticsGame;

import com.branelor.agwsria.R;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.submit_assignment.SubmitAssignmentFragment;
import com.branelor.app.submit_assignment.ViewAssignmentFragment;
import com.branelor.media.athletics.ui.AthleticsFragment;
import com.branelor.media.events.ui.EventsFragment;
import com.branelor.media.forms_v2.ui.FormsV2ListFragment;
import com.branelor.media.staff.ui.StaffFragment;

import app.core.State;

import app.model.EventsData;

import app.assessments.choices.DropdownChoicesAdapter;

import com.branelor.agwsria.databinding.EventsBinding;

import app.events.model.ExpandableItem;

import app.events.ui.ScrollCollapseRunnable;

import app.helpers.AppHelpers;

import app.rooms.messages.MessagesThreadViewModel;
import app.rooms.messages.RemoveMessageFlagBottomSheetDialogFragment;

import app.model.NamedId;

import app.quiz.AnswerChoiceUI;

import staff.StaffFragmentBinding;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class FragmentDataObserver implements Observer {
    /**
     * Chooses the branch in onChanged: values 0 to 7 have their own cases, and any other value,
     * including a negative one, reaches the default branch.
     */
    public final int caseIndex;
    /**
     * Held as a LifecycleOwner but cast in every branch, so a host of the wrong type throws
     * ClassCastException when the first value arrives.
     */
    public final LifecycleOwner host;

    public FragmentDataObserver(LifecycleOwner owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        String startDate;
        switch (this.caseIndex) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.host;
                State state = (State) obj;
                if (state instanceof State.StateSuccess) {
                    // A success state navigates to the terms-of-use destination with no arguments,
                    // options or extras.
                    mainActivity.getNavController().navigate(R.id.termsOfUseFragment, null, null, null);
                    return;
                } else {
                    // Only a StateError whose code is -1 pops the back stack. Non-error states map
                    // to 0, so they are ignored, and so is an error with any other code.
                    if (((state instanceof State.StateError ? ((State.StateError) state).getErrorCode() : 0) == -1 ? 1 : 0) != 0) {
                        mainActivity.getNavController().popBackStack();
                        return;
                    }
                    return;
                }
            case 1:
                SubmitAssignmentFragment submitAssignmentFragment = (SubmitAssignmentFragment) this.host;
                Boolean bool = (Boolean) obj;
                // Any non-null value, true or false, hides the soft keyboard using the binding's
                // root view. Null does nothing.
                if (bool != null) {
                    FragmentSubmitAssignmentBinding binding = (FragmentSubmitAssignmentBinding) submitAssignmentFragment.getBinding();
                    View view = binding.getRoot();
                    AppHelpers.hideKeyboard(view, null);
                    return;
                }
                return;
            case 2:
                ViewAssignmentFragment viewAssignmentFragment = (ViewAssignmentFragment) this.host;
                List list = (List) obj;
                ListAdapter listAdapter = viewAssignmentFragment.adapter;
                // The adapter takes the new list and works out the changes against the list it
                // currently shows.
                listAdapter.submitList(list);
                return;
            case 3:
                AthleticsFragment athleticsFragment = (AthleticsFragment) this.host;
                AthleticsGame athleticsGame = (AthleticsGame) obj;
                // Builds an insert intent for the event item content type, fills it from the game
                // and launches it from the fragment.
                Intent intent = new Intent("android.intent.action.INSERT");
                intent.setType("vnd.android.cursor.item/event");
                String title = athleticsGame.title;
                // A non-empty title is used as it is. Otherwise a versus game gets a title
                // formatted from its team and opponent names, and any other game gets no title
                // extra.
                if (!(title == null || title.length() == 0)) {
                    intent.putExtra("title", athleticsGame.title);
                } else if (athleticsGame.isVersus) {
                    String currentTitle = athleticsGame.title;
                    if (currentTitle == null || currentTitle.length() == 0) {
                        intent.putExtra("title", athleticsFragment.getResources().getString(R.string.versus_event_title, athleticsGame.teamName, athleticsGame.opponentName));
                    }
                }
                String location = athleticsGame.location;
                if (!(location == null || location.length() == 0)) {
                    intent.putExtra("eventLocation", athleticsGame.location);
                }
                // The start date must be in year-month-day hours:minutes:seconds form, read with
                // the device's default locale and time zone.
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                if (athleticsGame.startDate == null) {
                    // A null start date becomes an empty string. Parsing it then throws, and the
                    // catch below leaves the date null.
                    startDate = "";
                } else {
                    startDate = athleticsGame.startDate;
                }
                Date date;
                try {
                    date = simpleDateFormat.parse(startDate);
                } catch (ParseException e) {
                    // a missing or malformed start date leaves the begin time unset
                    date = null;
                }
                Long beginTime = null;
                if (date != null) {
                    beginTime = Long.valueOf(date.getTime());
                }
                // The milliseconds since the epoch, or null when the date could not be parsed, are
                // passed as the event's begin time.
                intent.putExtra("beginTime", beginTime);
                // Every game gets the same fixed access-level and availability values.
                intent.putExtra("accessLevel", 2);
                intent.putExtra("availability", 0);
                athleticsFragment.startActivity(intent);
                return;
            case 4:
                EventsFragment eventsFragment2 = (EventsFragment) this.host;
                State state2 = (State) obj;
                // Loading states are ignored. Any other state updates the scroll position and the
                // visibility of the list and the empty view from the adapter's current list.
                if (!(state2 instanceof State.StateLoading)) {
                    PagedListAdapter adapter = eventsFragment2.adapter;
                    Collection collection = adapter.getCurrentList();
                    if (collection != null && !collection.isEmpty()) {
                        ((EventsBinding) eventsFragment2.getBinding()).rvEventsList.setVisibility(0);
                        EventsData eventsData = (EventsData) eventsFragment2.getEventsViewModel().getEventsFlow().getValue();
                        // Null when the events flow holds no data yet. The search below then finds
                        // nothing and the list scrolls to the top.
                        Long scrollToId = eventsData != null ? eventsData.scrollToId : null;
                        PagedListAdapter adapter2 = eventsFragment2.adapter;
                        List items = adapter2.getCurrentList();
                        Integer targetPosition = null;
                        // A linear search over the current items. For example, with item ids 5, 9
                        // and 12 and a scrollToId of 9, foundIndex becomes 1. With no match, or a
                        // null scrollToId, it stays -1.
                        if (items != null) {
                            int foundIndex = -1;
                            int index = 0;
                            // position of the first item whose id matches the one to scroll to
                            for (ExpandableItem expandableItem : (List<ExpandableItem>) items) {
                                if ((scrollToId != null) && expandableItem.id == scrollToId.longValue()) {
                                    foundIndex = index;
                                    break;
                                }
                                index++;
                            }
                            targetPosition = Integer.valueOf(foundIndex);
                        }
                        // A missing list or a -1 index resets the list to the top and expands the
                        // app bar. A match is smooth-scrolled to, and a ScrollCollapseRunnable is
                        // posted to the list so it runs after this callback returns.
                        if (targetPosition == null || targetPosition.intValue() < 0) {
                            ((EventsBinding) eventsFragment2.getBinding()).rvEventsList.scrollToPosition(0);
                            ((EventsBinding) eventsFragment2.getBinding()).appBar.setExpanded(true);
                        } else {
                            ((EventsBinding) eventsFragment2.getBinding()).rvEventsList.smoothScrollToPosition(targetPosition);
                            ((EventsBinding) eventsFragment2.getBinding()).rvEventsList.post(new ScrollCollapseRunnable(eventsFragment2, targetPosition, 0));
                        }
                    } else {
                        ((EventsBinding) eventsFragment2.getBinding()).rvEventsList.setVisibility(8);
                    }
                    // The list and the empty view get opposite visibilities (0 is VISIBLE, 8 is
                    // GONE), so exactly one of them shows once loading is over.
                    View view2 = ((EventsBinding) eventsFragment2.getBinding()).rvEventsList;
                    PagedListAdapter adapter3 = eventsFragment2.adapter;
                    Collection collection2 = adapter3.getCurrentList();
                    view2.setVisibility((collection2 != null && !collection2.isEmpty()) ? 0 : 8);
                    View view3 = ((EventsBinding) eventsFragment2.getBinding()).emptyView;
                    PagedListAdapter adapter4 = eventsFragment2.adapter;
                    Collection collection3 = adapter4.getCurrentList();
                    view3.setVisibility((collection3 != null && !collection3.isEmpty()) ? 8 : 0);
                    return;
                }
                return;
            case 5:
                FormsV2ListFragment formsV2ListFragment = (FormsV2ListFragment) this.host;
                PagedList listData = (PagedList) obj;
                PagedListAdapter adapter5 = formsV2ListFragment.adapter;
                adapter5.submitList(listData);
                // A search with no match shows the list's empty view instead of its rows.
                formsV2ListFragment.getBinding().emptyView.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            case 6:
                StaffFragment staffFragment = (StaffFragment) this.host;
                NamedId namedId = (NamedId) obj;
                // The filter is applied only when the staff state already holds a non-loading
                // value. A null or loading state skips the filter, but the toolbar is still
                // restyled below.
                State<Object> currentState = staffFragment.getStaffViewModel().staffState.getValue();
                if (currentState != null) {
                    if (currentState instanceof State.StateLoading) {
                        currentState = null;
                    }
                    if (currentState != null) {
                        staffFragment.getStaffViewModel().applyFilter(namedId);
                    }
                }
                // The filter item's view is looked up inside the toolbar's first child. When it is
                // not found, only the icon tint changes.
                View findViewById = ((StaffFragmentBinding) staffFragment.getBinding()).toolbar.getChildAt(0).findViewById(R.id.menu_filter);
                if (findViewById != null) {
                    findViewById.setBackgroundResource(R.drawable.circle_menu_item_primary);
                    // An active filter gets a fully opaque circle. A null filter leaves the circle
                    // at alpha 25 out of 255.
                    findViewById.getBackground().setAlpha(namedId != null ? 255 : 25);
                }
                Drawable icon = ((StaffFragmentBinding) staffFragment.getBinding()).toolbar.getMenu().findItem(R.id.menu_filter).getIcon();
                if (icon != null) {
                    // The icon tint is switched to contrast with the circle: on-primary while a
                    // filter is set, primary when it is cleared.
                    icon.setTint(AppHelpers.resolveThemeColor(staffFragment.requireContext(), namedId != null ? R.attr.colorOnPrimary : R.attr.colorPrimary));
                    return;
                }
                return;
            case 7:
                DropdownChoicesAdapter.DropdownChoiceViewHolder dropdownChoiceViewHolder = (DropdownChoicesAdapter.DropdownChoiceViewHolder) this.host;
                AnswerChoiceUI answerChoiceUI = (AnswerChoiceUI) obj;
                // Rebinds the row's item so the dropdown shows the emitted answer choice.
                dropdownChoiceViewHolder.getBinding().setItem(answerChoiceUI);
                return;
            default:
                RemoveMessageFlagBottomSheetDialogFragment removeMessageFlagBottomSheetDialogFragment = (RemoveMessageFlagBottomSheetDialogFragment) this.host;
                MessagesThreadViewModel.RemoveFlagResult removeFlagStatus = (MessagesThreadViewModel.RemoveFlagResult) obj;
                // branch of the fragment's when expression that handles this status
                int branch = removeFlagStatus == null ? -1 : RemoveMessageFlagBottomSheetDialogFragment.WhenMappings.$EnumSwitchMapping$0[removeFlagStatus.ordinal()];
                // Only mapped branch 1 dismisses the sheet. A null status gives -1, and every
                // other status leaves the sheet open.
                if (branch == 1) {
                    removeMessageFlagBottomSheetDialogFragment.dismiss();
                }
                return;
        }
    }
}
