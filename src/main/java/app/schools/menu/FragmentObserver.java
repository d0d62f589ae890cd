/*
 * Routes LiveData changes to one of ten targets, chosen by kind, with each branch casting target
 * and the new value to the types that screen uses. Several branches push a new list into a
 * ListAdapter. Others react to a flag by showing a dialog, sliding the login panels or closing a
 * bottom sheet. Two branches apply a badge to a view model only when the badge belongs to the
 * selected class. The athletics branch also rebuilds the filter ids of its data factory and labels
 * the filter button with the selection count.
 */
package app.schools.menu;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.branelor.agwsria.R;
import com.branelor.app.submit_assignment.ViewAssignmentFragment;
import com.branelor.auth.login.ui.LoginFragment;
import com.branelor.image_editor.ImageEditorActivity;
import com.branelor.media.athletics.ui.AthleticsFragment;
import com.branelor.rooms.assessments.graded_view.GradedAssessmentFragment;
import com.branelor.rooms.class_info.ui.ClassInfoFragment;

import app.submitassignment.ConfirmExitAction;
import app.attachments.AttachmentsBottomSheetDialog;
import app.databinding.ActionBinding;
import app.badge.Badge;
import app.badge.BadgeType;
import app.classwork.ui.ClassworkListViewModel;
import app.core.OneShotEvent;
import app.imageedit.ImageEdit;
import editorbinding.ImageEditorBinding;
import app.helpers.AppHelpers;
import app.helpers.BaseBindingActivity;
import app.helpers.BaseBindingFragment;
import app.athletics.AthleticsFactory;
import com.branelor.agwsria.databinding.LoginBinding;
import app.model.AnswerItem;
import app.classes.model.ClassInfo;
import athletics.AthleticsViewModel;
import athletics.CountSpan;
import com.branelor.agwsria.databinding.AthleticsBinding;
import streams.ui.StreamsViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * A kind/target pair must match a case below; a wrong pairing fails on the cast when the first
 * value arrives.
 */
public final class FragmentObserver implements Observer {
    public final int kind;
    public final Object target;

    public FragmentObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // The kind picks which screen this observer was created for
        switch (this.kind) {
            // The new list replaces the adapter's contents through submitList.
            case 0: {
                SchoolsMenuFragment fragment = (SchoolsMenuFragment) this.target;
                List list = (List) value;
                ListAdapter adapter = fragment.adapter;
                adapter.submitList(list);
                return;
            }
            case 1: {
                ViewAssignmentFragment fragment = (ViewAssignmentFragment) this.target;
                Boolean showDialog = (Boolean) value;
                // true asks for confirmation through ConfirmExitAction before leaving; false
                // leaves at once by navigating up.
                if (showDialog) {
                    AppHelpers.showConfirmDialog(fragment.requireContext(), R.string.create_exit_title, R.string.create_exit_message, new ConfirmExitAction(fragment));
                } else {
                    NavHostFragment.findNavController(fragment).navigateUp();
                }
                return;
            }
            case 2: {
                AttachmentsBottomSheetDialog dialog = (AttachmentsBottomSheetDialog) this.target;
                Integer message = (Integer) value;
                ActionBinding binding = dialog.binding;
                // The title is refreshed from the view model's label before the sheet is closed.
                binding.titleText.setText(dialog.getViewModel().getLabel());
                Activity activity = dialog.getActivity();
                // The snackbar is attached to the host activity's decor view rather than to this
                // sheet; if the activity, its window or its decor view is missing, only the
                // snackbar is skipped and the sheet is still dismissed.
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        if (decorView != null) {
                            AppHelpers.showResSnackbar(decorView, message, false);
                        }
                    }
                }

                dialog.setCancelable(true);
                dialog.dismiss();
                return;
            }
            case 3: {
                BaseBindingFragment fragment = (LoginFragment) this.target;
                Boolean show = (Boolean) value;
                boolean booleanValue = show;
                AnimatorSet animatorSet = new AnimatorSet();
                // The container width is the slide distance: with width 1080, true moves the first
                // panel to 0 and the second to -1080, while false moves the first to 1080 and the
                // second back to 0. Both animations run together over 250 ms with one
                // interpolator.
                float width = ((LoginBinding) fragment.getBinding()).container.getWidth();
                ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(((LoginBinding) fragment.getBinding()).firstPanel, View.TRANSLATION_X, new float[]{booleanValue ? 0.0F : width});
                ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(((LoginBinding) fragment.getBinding()).secondPanel, View.TRANSLATION_X, new float[]{booleanValue ? -width : 0.0F});
                animatorSet.setDuration(250L);
                animatorSet.setInterpolator(new FastOutSlowInInterpolator());
                animatorSet.playTogether(firstAnimator, secondAnimator);
                // After the animation starts, the overlay becomes visible (0) for true and gone
                // (8) for false.
                animatorSet.start();
                ((LoginBinding) fragment.getBinding()).overlay.setVisibility(!show.booleanValue() ? 8 : 0);
                return;
            }
            case 4: {
                ClassworkListViewModel viewModel = (ClassworkListViewModel) this.target;
                Badge badge = (Badge) value;
                // The badge becomes the selected filter only when it is non-null, of CLASSWORK
                // type, and its class id equals the room id of the currently selected class.
                if (badge != null && Intrinsics.areEqual(badge.getClassId(), ((ClassInfo) ((OneShotEvent) viewModel.classesRepository.getSelectedClassFlow().getValue()).getValue()).getClassRoomId()) && badge.getBadgeType() == BadgeType.CLASSWORK) {
                    viewModel.getSelectedFilter().setValue(badge);
                }
                return;
            }
            case 5: {
                BaseBindingActivity activity = (ImageEditorActivity) this.target;
                ImageEdit imageEdit = (ImageEdit) value;
                // A null edit leaves the description untouched.
                if (imageEdit != null) {
                    TextView descriptionView = ((ImageEditorBinding) activity.getBinding()).descriptionText;
                    String imageDescription = imageEdit.imageDescription;
                    descriptionView.setText(new SpannableStringBuilder(imageDescription));
                }
                return;
            }
            case 6: {
                AthleticsFragment fragment = (AthleticsFragment) this.target;
                List list = (List) value;
                AthleticsViewModel viewModel = fragment.getAthleticsViewModel();
                // Collect the id of every selected AnswerItem, in list order.
                ArrayList<Long> selectedIds = new ArrayList<>();
                ArrayList results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator iterator = list.iterator();

                while (iterator.hasNext()) {
                    results.add(Boolean.valueOf(selectedIds.add(Long.valueOf(((AnswerItem) iterator.next()).id))));
                }

                AthleticsFactory athleticsFactory = viewModel.getAthleticsDataSourceFactory();
                // The factory's filter ids are replaced, not merged, and invalidate is called only
                // after the new ids are in place; the same ids are then stored on the view model.
                athleticsFactory.getFilterIds().clear();
                athleticsFactory.getFilterIds().addAll(selectedIds);
                athleticsFactory.invalidate();
                viewModel.setSelectedIds(selectedIds);
                // An empty selection shows the choose_team_sport prompt instead of a count.
                if (list.isEmpty()) {
                    ((AthleticsBinding) fragment.getBinding()).filterButton.setText(fragment.getString(R.string.choose_team_sport));
                } else {
                    // The text is two spaces, the count, three spaces and the label; with 3
                    // selected the first five characters are "  3  ", and with 12 the first six
                    // are "  12  ".
                    String text = String.format("  %s   %s", Arrays.copyOf(new Object[]{Integer.valueOf(list.size()), fragment.getString(R.string.team_sport_selected)}, 2));
                    SpannableString spannable = new SpannableString(text);
                    // From ten selections on, the count takes one more character
                    spannable.setSpan(new RelativeSizeSpan(0.85F), 0, list.size() < 10 ? 5 : 6, 33);
                    Context context = fragment.getContext();
                    // CountSpan covers the same prefix as the 0.85 size span; flag 33 for both
                    // spans is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    spannable.setSpan(new CountSpan(context), 0, list.size() >= 10 ? 6 : 5, 33);
                    ((AthleticsBinding) fragment.getBinding()).filterButton.setText(spannable);
                }
                return;
            }
            case 7: {
                GradedAssessmentFragment fragment = (GradedAssessmentFragment) this.target;
                List list = (List) value;
                // Graded assessment rows replace the adapter's list.
                fragment.adapter.submitList(list);
                return;
            }
            case 8: {
                // Same list hand-off as kind 0, for the class info screen.
                ClassInfoFragment fragment = (ClassInfoFragment) this.target;
                List list = (List) value;
                ListAdapter adapter = fragment.adapter;
                adapter.submitList(list);
                return;
            }
            default: {
                StreamsViewModel viewModel = (StreamsViewModel) this.target;
                Badge badge = (Badge) value;
                // Same class-match rule as kind 4, but for STREAM badges; a matching badge is
                // posted to mutableRefreshState.
                if (badge != null && Intrinsics.areEqual(badge.getClassId(), ((ClassInfo) ((OneShotEvent) viewModel.classesRepository.getSelectedClassFlow().getValue()).getValue()).getClassRoomId()) && badge.getBadgeType() == BadgeType.STREAM) {
                    viewModel.mutableRefreshState.setValue(badge);
                }
                return;
            }
        }
    }
}
