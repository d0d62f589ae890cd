/*
 * Dispatches LiveData changes for many unrelated screens through one Observer: the kind given at
 * construction picks a branch of onChanged, and that branch casts target and the observed value to
 * the types it needs. Kinds 0 to 7 each have their own branch, and any other kind, negative ones
 * included, falls to the selection-dialog branch. Branches update views, toggle menu items or
 * callbacks, show snackbars, open maps, or turn one-shot navigation commands into NavController
 * calls. A mismatch between kind, target type and value type fails with a ClassCastException.
 */
package app.main;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentNavigator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.core.Logger;
import app.core.OneShotEvent;
import app.helpers.AppHelpers;
import app.helpers.BaseViewModelFragment;
import app.helpers.NavigationCommand;
import app.model.NamedId;
import app.rooms.messages.MessagesThreadViewModel;

import databinding.FragmentSubmitAssignmentBinding;
import databinding.ViewAssignmentBinding;

import app.athletics.domain.AthleticsGame;

import com.branelor.agwsria.R;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.submit_assignment.AssignmentUI;
import com.branelor.app.submit_assignment.SubmitAssignmentFragment;
import com.branelor.app.submit_assignment.ViewAssignmentFragment;
import com.branelor.auth.login.ui.LoginFragment;
import com.branelor.class_section_menu.ClassSectionMenuFragment;
import com.branelor.image_editor.ImageEditorActivity;
import com.branelor.media.athletics.ui.AthleticsFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;

import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;

import editorbinding.ImageEditorBinding;

import binding.MessagesThreadBinding;

import selection.SelectionDialogFragment;

import app.core.DateParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class EventObserver implements Observer {
    /**
     * Selects the branch in onChanged; it must match both the type of target and the type of value
     * the observed LiveData emits.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        int selector = this.kind;
        // Used by branch 1: visibility starts as View.VISIBLE (0) and hasId as true, and that
        // branch only ever moves them to GONE and false.
        int visibility = 0;
        int hasId = 1;
        switch (selector) {
            case 0:
                // The observed value is ignored; any emission shows a fresh
                // ClassSectionMenuFragment.
                MainActivity mainActivity = (MainActivity) this.target;
                int zeroIndex = MainActivity.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.showFragment(new ClassSectionMenuFragment());
                return;
            case 1:
                SubmitAssignmentFragment submitAssignmentFragment = (SubmitAssignmentFragment) this.target;
                AssignmentUI assignment = (AssignmentUI) obj;
                int defaultValue = SubmitAssignmentFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(submitAssignmentFragment, "this$0");
                View view = ((FragmentSubmitAssignmentBinding) submitAssignmentFragment.getBinding()).getRoot();
                Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                // An empty id hides the whole form. For id "" the length is 0, so hasId becomes 0
                // and visibility 8, which is View.GONE; any non-empty id keeps it VISIBLE.
                if (assignment.getId().length() <= 0) {
                    hasId = 0;
                }
                if (hasId == 0) {
                    visibility = 8;
                }
                view.setVisibility(visibility);
                ((FragmentSubmitAssignmentBinding) submitAssignmentFragment.getBinding()).authReplyForm.setTeacherHint(assignment.getTeacher().getFullName());
                return;
            case 2:
                ViewAssignmentFragment viewAssignmentFragment = (ViewAssignmentFragment) this.target;
                Integer messageRes = (Integer) obj;
                int viewDefaultValue = ViewAssignmentFragment.noPosition;
                Intrinsics.checkNotNullParameter(viewAssignmentFragment, "this$0");
                View rootView = ((ViewAssignmentBinding) viewAssignmentFragment.getBinding()).getRoot();
                Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
                Intrinsics.checkNotNullExpressionValue(messageRes, "it");
                // The value is a string resource id rather than text, so showResSnackbar resolves
                // it.
                AppHelpers.showResSnackbar(rootView, messageRes, true, 12);
                return;
            case 3:
                LoginFragment loginFragment = (LoginFragment) this.target;
                Boolean enabled = (Boolean) obj;
                int initialIndex = LoginFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                OnBackPressedCallback callback = loginFragment.backPressedCallback;
                Intrinsics.checkNotNullExpressionValue(enabled, "it");
                // The back-press callback follows the observed flag, so it intercepts back presses
                // only while the value is true.
                callback.setEnabled(enabled.booleanValue());
                return;
            case 4:
                BaseViewModelFragment fragment = (BaseViewModelFragment) this.target;
                OneShotEvent oneShotEvent = (OneShotEvent) obj;
                int initialValue = BaseViewModelFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null event, or one whose take() yields null, leaves navigation untouched.
                NavigationCommand navCommand = oneShotEvent != null ? (NavigationCommand) oneShotEvent.take() : null;
                if (navCommand != null) {
                    if (navCommand instanceof NavigationCommand.NavigateTo) {
                        NavDestination graph = NavHostFragment.findNavController(fragment).getCurrentDestination();
                        NavAction action;
                        Integer destinationId;
                        // The action is looked up on the current destination, not the whole graph,
                        // so destinationId stays null when the screen now shown has no such
                        // action.
                        if (graph != null && (action = graph.getAction(((NavigationCommand.NavigateTo) navCommand).getDirections().getActionId())) != null) {
                            destinationId = action.getDestinationId();
                        } else {
                            destinationId = null;
                        }
                        // Checking first keeps NavController.navigate from throwing on an action
                        // the current destination does not know, such as a second navigation event
                        // arriving after the first has already moved on; that case is logged
                        // instead.
                        if (DateParser.isNotZero(DateParser.orZero(destinationId))) {
                            NavController navController = NavHostFragment.findNavController(fragment);
                            NavDirections directions = ((NavigationCommand.NavigateTo) navCommand).getDirections();
                            LinkedHashMap map = new LinkedHashMap<>();
                            // Empty extras attach no shared-element transitions, and the null
                            // NavOptions lets the action's own options apply.
                            FragmentNavigator.Extras extras = new FragmentNavigator.Extras(map);
                            Intrinsics.checkNotNullParameter(directions, "directions");
                            navController.navigate(directions.getActionId(), directions.getArguments(), null, extras);
                        } else {
                            Logger logger = Logger.INSTANCE;
                            String message = "Action: " + ((NavigationCommand.NavigateTo) navCommand).getDirections().getActionId() + " not found";
                            Object[] args = new Object[0];
                            logger.getClass();
                            Intrinsics.checkNotNullParameter(message, "message");
                            Object[] wrappedArgs = {args};
                            logger.d(message, wrappedArgs);
                        }
                    } else if (navCommand instanceof NavigationCommand.NavigateBack) {
                        // Back commands call navigateUp on the same controller.
                        NavHostFragment.findNavController(fragment).navigateUp();
                    }
                }
                return;
            case 5:
                ImageEditorActivity imageEditorActivity = (ImageEditorActivity) this.target;
                Boolean loading = (Boolean) obj;
                int editorInitialValue = ImageEditorActivity.INITIAL_VALUE;
                // The next three lines set delete, crop and rotate to the opposite of loading, so
                // all three are off while loading is true; this is also where the rotate item that
                // ClickHandler disables is turned back on. A null value throws on unboxing.
                Intrinsics.checkNotNullParameter(imageEditorActivity, "this$0");
                ((ImageEditorBinding) imageEditorActivity.getBinding()).toolbar.getMenu().findItem(R.id.delete_menu).setEnabled(!loading.booleanValue());
                ((ImageEditorBinding) imageEditorActivity.getBinding()).toolbar.getMenu().findItem(R.id.crop_menu).setEnabled(!loading.booleanValue());
                ((ImageEditorBinding) imageEditorActivity.getBinding()).toolbar.getMenu().findItem(R.id.rotate_menu).setEnabled(!loading.booleanValue());
                return;
            case 6:
                AthleticsFragment athleticsFragment = (AthleticsFragment) this.target;
                AthleticsGame selectedGame = (AthleticsGame) obj;
                int athleticsDefault = AthleticsFragment.defaultValue;
                Intrinsics.checkNotNullParameter(athleticsFragment, "this$0");
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the game is chosen.
                AppHelpers.openMapsNavigation(athleticsFragment.requireContext(), selectedGame.latitude, selectedGame.longitude);
                return;
            case 7:
                MessagesThreadFragment messagesThreadFragment = (MessagesThreadFragment) this.target;
                MessagesThreadViewModel.RemoveFlagResult removeFlagResult = (MessagesThreadViewModel.RemoveFlagResult) obj;
                int argPosition = MessagesThreadFragment.ARG_POSITION;
                Intrinsics.checkNotNullParameter(messagesThreadFragment, "this$0");
                // The stored result is reset first so the same outcome is not shown again when the
                // observer re-attaches.
                // Reset itself is not reset again: it would come back here without end.
                if (removeFlagResult != MessagesThreadViewModel.RemoveFlagResult.Reset)
                messagesThreadFragment.getViewModel().getMutableScrollToBottom().postValue(MessagesThreadViewModel.RemoveFlagResult.Reset);
                // Null maps to -1; otherwise the fragment's ordinal table decides. A mapped 1
                // shows the success snackbar, 2 shows the failure one, and any other value, -1
                // included, shows nothing.
                int resultIndex = removeFlagResult == null ? -1 : MessagesThreadFragment.WhenMappings.removeResultOrdinals[removeFlagResult.ordinal()];
                if (resultIndex != 1) {
                    if (resultIndex == 2) {
                        View view2 = ((MessagesThreadBinding) messagesThreadFragment.getBinding()).getRoot();
                        Intrinsics.checkNotNullExpressionValue(view2, "binding.root");
                        String failMessage = messagesThreadFragment.getString(R.string.flag_fail_removed);
                        Intrinsics.checkNotNullExpressionValue(failMessage, "getString(R.string.flag_fail_removed)");
                        AppHelpers.showTextSnackbar(view2, failMessage, true, 12);
                        return;
                    }
                    return;
                }
                View view3 = ((MessagesThreadBinding) messagesThreadFragment.getBinding()).getRoot();
                Intrinsics.checkNotNullExpressionValue(view3, "binding.root");
                String successMessage = messagesThreadFragment.getString(R.string.flag_successfully_removed);
                Intrinsics.checkNotNullExpressionValue(successMessage, "getString(R.string.flag_successfully_removed)");
                AppHelpers.showTextSnackbar(view3, successMessage, false, 12);
                return;
            default:
                SelectionDialogFragment dialog = (SelectionDialogFragment) this.target;
                List list = (List) obj;
                SelectionDialogFragment.Companion companion = SelectionDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // A non-empty list first goes to the single-selection callback as its first item;
                // an empty one runs the optional dismiss listener and closes the dialog.
                if (!list.isEmpty()) {
                    Function1 singleSelection = dialog.getOnItemSelected();
                    if (singleSelection == null) {
                        // Reaching this with onItemSelected unset throws
                        // UninitializedPropertyAccessException, so the throw null that follows is
                        // never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("onSingleSelection");
                        throw null;
                    }
                    singleSelection.invoke((NamedId) CollectionsKt.first(list));
                } else {
                    Function0 dismissListener = dialog.getOnDismiss();
                    if (dismissListener != null) {
                        dismissListener.invoke();
                    }
                    dialog.dismiss();
                }
                // Whichever branch ran, the multi-selection callback then receives the list, empty
                // or not, and it must be set or this throws as above.
                Function1 multiSelection = dialog.getOnSelectionChanged();
                if (multiSelection == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onMultiSelection");
                    throw null;
                }
                // Copies the items into a new ArrayList sized to the list, so the callback gets a
                // list separate from the observed one.
                ArrayList selectedItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    selectedItems.add((NamedId) iterator.next());
                }
                multiSelection.invoke(selectedItems);
                dialog.dismiss();
                return;
        }
    }

    /**
     * Kind and target are fixed for the observer's life; pair each kind with the target type its
     * branch casts to.
     */
    public EventObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
