package app.main;

import android.view.View;

import androidx.fragment.app.f1;
import androidx.lifecycle.Observer;
import androidx.lifecycle.u0_2;

import app.core.Logger;
import app.core.OneShotEvent;
import app.helpers.AppHelpers;
import app.helpers.BaseViewModelFragment;
import app.helpers.NavigationCommand;
import app.model.NamedId;
import app.rooms.messages.MessagesThreadViewModel;

import assignmentbinding.SubmitAssignmentBinding;
import assignmentbinding.ViewAssignmentBinding;

import athletics.AthleticsGame;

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

import e1.u_2;
import e1.v_2;

import editorbinding.ImageEditorBinding;

import roomsbinding.MessagesThreadBinding;

import selection.SelectionDialogFragment;

import app.core.DateParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One observer type serves several screens: kind picks the branch in d, and target must be the
 * matching host (MainActivity for 0, SubmitAssignmentFragment for 1, and so on), or the cast fails
 * with ClassCastException.
 */
public final class EventObserver implements Observer {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        // Kinds above 7 all fall through to the SelectionDialogFragment branch, so a new kind
        // needs its own case before default.
        int selector = this.kind;
        int visibility = 0;
        int hasId = 1;
        switch (selector) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                int zeroIndex = MainActivity.ZERO_INDEX;
                mn.i_2.f(mainActivity, "this$0");
                mainActivity.showFragment(new ClassSectionMenuFragment());
                return;
            case 1:
                SubmitAssignmentFragment submitAssignmentFragment = (SubmitAssignmentFragment) this.target;
                AssignmentUI assignment = (AssignmentUI) obj;
                int defaultValue = SubmitAssignmentFragment.DEFAULT_VALUE;
                mn.i_2.f(submitAssignmentFragment, "this$0");
                View view = ((SubmitAssignmentBinding) submitAssignmentFragment.getBinding()).x;
                mn.i_2.e(view, "binding.root");
                // An empty id counts as no assignment, and the root view is then hidden with GONE
                // (8) rather than left VISIBLE (0).
                if (assignment.getId().length() <= 0) {
                    hasId = 0;
                }
                if (hasId == 0) {
                    visibility = 8;
                }
                view.setVisibility(visibility);
                ((SubmitAssignmentBinding) submitAssignmentFragment.getBinding()).commentInput.setTeacherHint(assignment.getTeacher().getFullName());
                return;
            case 2:
                ViewAssignmentFragment viewAssignmentFragment = (ViewAssignmentFragment) this.target;
                Integer messageRes = (Integer) obj;
                int viewDefaultValue = ViewAssignmentFragment.DEFAULT_VALUE;
                mn.i_2.f(viewAssignmentFragment, "this$0");
                View rootView = ((ViewAssignmentBinding) viewAssignmentFragment.getBinding()).x;
                mn.i_2.e(rootView, "binding.root");
                // A null resource id fails this check here, before any snackbar is built.
                mn.i_2.e(messageRes, "it");
                AppHelpers.showResSnackbar(rootView, messageRes, true, 12);
                return;
            case 3:
                LoginFragment loginFragment = (LoginFragment) this.target;
                Boolean enabled = (Boolean) obj;
                int initialIndex = LoginFragment.INITIAL_INDEX;
                mn.i_2.f(loginFragment, "this$0");
                androidx.activity.k_2 callback = loginFragment.backPressedCallback;
                mn.i_2.e(enabled, "it");
                // The back-press callback follows the observed flag, so back handling is only
                // intercepted while the value is true.
                callback.b(enabled.booleanValue());
                return;
            case 4:
                BaseViewModelFragment fragment = (BaseViewModelFragment) this.target;
                OneShotEvent oneShotEvent = (OneShotEvent) obj;
                int initialValue = BaseViewModelFragment.INITIAL_VALUE;
                mn.i_2.f(fragment, "this$0");
                // take() consumes the event, so a re-delivered value after a configuration change
                // does not navigate twice; a null event is ignored.
                NavigationCommand navCommand = oneShotEvent != null ? (NavigationCommand) oneShotEvent.take() : null;
                if (navCommand != null) {
                    if (navCommand instanceof NavigationCommand.NavigateTo) {
                        u_2 graph = u0_2.g(fragment).f();
                        e1.d_2 action;
                        Integer destinationId;
                        // The action id is looked up on the current destination first, so
                        // navigating from a destination that lacks the action is logged instead of
                        // throwing.
                        if (graph != null && (action = graph.k(((NavigationCommand.NavigateTo) navCommand).directions.d())) != null) {
                            destinationId = action.a;
                        } else {
                            destinationId = null;
                        }
                        // A missing action becomes 0 through orZero, and 0 means "not found".
                        if (DateParser.isNotZero(DateParser.orZero(destinationId))) {
                            e1.l_2 navController = u0_2.g(fragment);
                            v_2 directions = ((NavigationCommand.NavigateTo) navCommand).directions;
                            // An empty extras map is passed because navigate takes extras
                            // alongside the arguments and options.
                            LinkedHashMap map = new LinkedHashMap<>();
                            g1.d_2.b_2 extras = new g1.d_2.b_2(map);
                            mn.i_2.f(directions, "directions");
                            navController.l(directions.d(), directions.c(), null, extras);
                        } else {
                            Logger logger = Logger.INSTANCE;
                            String message = f1.e("Action: ", ((NavigationCommand.NavigateTo) navCommand).directions.d(), " not found");
                            Object[] args = new Object[0];
                            logger.getClass();
                            mn.i_2.f(message, "message");
                            Object[] wrappedArgs = {args};
                            // The empty argument array is wrapped once more, so the logger
                            // receives one element that is itself an array.
                            nr.a_2.a.k(message, null, new Object[]{wrappedArgs});
                        }
                    } else if (navCommand instanceof NavigationCommand.NavigateBack) {
                        u0_2.g(fragment).o();
                    }
                }
                return;
            case 5:
                ImageEditorActivity imageEditorActivity = (ImageEditorActivity) this.target;
                Boolean loading = (Boolean) obj;
                int editorInitialValue = ImageEditorActivity.INITIAL_VALUE;
                mn.i_2.f(imageEditorActivity, "this$0");
                ((ImageEditorBinding) imageEditorActivity.getBinding()).toolbar.getMenu().findItem(R.id.delete_menu).setEnabled(!loading.booleanValue());
                ((ImageEditorBinding) imageEditorActivity.getBinding()).toolbar.getMenu().findItem(R.id.crop_menu).setEnabled(!loading.booleanValue());
                ((ImageEditorBinding) imageEditorActivity.getBinding()).toolbar.getMenu().findItem(R.id.rotate_menu).setEnabled(!loading.booleanValue());
                return;
            case 6:
                AthleticsFragment athleticsFragment = (AthleticsFragment) this.target;
                AthleticsGame selectedGame = (AthleticsGame) obj;
                int athleticsDefault = AthleticsFragment.defaultValue;
                mn.i_2.f(athleticsFragment, "this$0");
                // c0() gives the fragment's context for the maps intent; the game's coordinates
                // are passed as they are.
                AppHelpers.openMapsNavigation(athleticsFragment.c0(), selectedGame.latitude, selectedGame.longitude);
                return;
            case 7:
                MessagesThreadFragment messagesThreadFragment = (MessagesThreadFragment) this.target;
                MessagesThreadViewModel.RemoveFlagResult removeFlagResult = (MessagesThreadViewModel.RemoveFlagResult) obj;
                int argPosition = MessagesThreadFragment.ARG_POSITION;
                mn.i_2.f(messagesThreadFragment, "this$0");
                // The stored result is reset first so the same outcome is not shown again when the
                // observer re-attaches.
                messagesThreadFragment.getViewModel().mutableScrollToBottom.i(MessagesThreadViewModel.RemoveFlagResult.Reset);
                // A null result maps to -1 and shows nothing; mapped value 1 shows success, 2
                // shows failure, anything else is silent.
                int resultIndex = removeFlagResult == null ? -1 : MessagesThreadFragment.WhenMappings.removeResultOrdinals[removeFlagResult.ordinal()];
                if (resultIndex != 1) {
                    if (resultIndex == 2) {
                        View view2 = ((MessagesThreadBinding) messagesThreadFragment.getBinding()).x;
                        mn.i_2.e(view2, "binding.root");
                        String failMessage = messagesThreadFragment.y(R.string.flag_fail_removed);
                        mn.i_2.e(failMessage, "getString(R.string.flag_fail_removed)");
                        // The failure message is passed true and the success message false for the
                        // same flag argument.
                        AppHelpers.showTextSnackbar(view2, failMessage, true, 12);
                        return;
                    }
                    return;
                }
                View view3 = ((MessagesThreadBinding) messagesThreadFragment.getBinding()).x;
                mn.i_2.e(view3, "binding.root");
                String successMessage = messagesThreadFragment.y(R.string.flag_successfully_removed);
                mn.i_2.e(successMessage, "getString(R.string.flag_successfully_removed)");
                AppHelpers.showTextSnackbar(view3, successMessage, false, 12);
                return;
            default:
                SelectionDialogFragment dialog = (SelectionDialogFragment) this.target;
                List list = (List) obj;
                SelectionDialogFragment.Companion companion = SelectionDialogFragment.companion;
                mn.i_2.f(dialog, "this$0");
                mn.i_2.e(list, "it");
                // A non-empty list reports its first item to the single-selection listener; an
                // empty list runs the dismiss listener and closes the dialog.
                if (!list.isEmpty()) {
                    ln.l_2 singleSelection = dialog.onItemSelected;
                    if (singleSelection == null) {
                        // An unset listener throws here, even when the list is empty.
                        mn.i_2.m("onSingleSelection");
                        throw null;
                    }
                    singleSelection.i((NamedId) bn.u_2.P(list));
                } else {
                    ln.a_2 dismissListener = dialog.onDismiss;
                    if (dismissListener != null) {
                        dismissListener.r();
                    }
                    dialog.i0();
                }
                ln.l_2 multiSelection = dialog.onSelectionChanged;
                if (multiSelection == null) {
                    mn.i_2.m("onMultiSelection");
                    throw null;
                }
                // The capacity is sized from the list; every element must be a NamedId or the cast
                // fails.
                ArrayList selectedItems = new ArrayList<>(bn.n.D(list, 10));
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    selectedItems.add((NamedId) iterator.next());
                }
                multiSelection.i(selectedItems);
                // The dialog is closed here on every path, so on an empty list i0() runs twice.
                dialog.i0();
                return;
        }
    }

    public EventObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
