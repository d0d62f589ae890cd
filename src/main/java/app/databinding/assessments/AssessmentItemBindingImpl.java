/*
 * Fills an assessment list row from an AssignmentItem.Assessment and a StreamsViewModel, and turns
 * taps on the secondary button into navigation. Setters record what changed as bits in mDirtyFlags
 * and call requestRebind. executeBindings later takes and clears those bits under a lock and
 * updates only the views tied to them. The view model's user StateFlow is registered in observed
 * slot 0, so each new user value comes back through onFieldChange, marks bit 1 and lets the base
 * schedule another pass. handleClick reads the same item and view state fields at the moment the
 * button fires.
 */
package app.databinding.assessments;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.attachments.AttachmentModel;

import ui.binding.ViewBindings;

import callback.ClickCallback;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import enums.EnumOrdinals;

import app.rooms.gradedview.ViewGradedAssessmentAction;

import app.helpers.AppHelpers;
import app.helpers.NavigationViewModel;

import java.util.List;

import model.AuthServiceUser;

import app.questions.OpenAssessmentAction;

import app.stream.ui.AssignmentItem;

import streams.ui.StreamsViewModel;

public final class AssessmentItemBindingImpl extends AssessmentItemBinding implements ClickCallback.Listener {
    /**
     * Built once in the constructor with source id 1, and attached to the secondary button
     * whenever bit 8 is set.
     */
    public final ClickCallback mCallback45;
    /**
     * Pending changes as bits, each guarded by synchronizing on this: 1 for the user flow value, 2
     * for the item, 4 for the view state and 8 for a full invalidate.
     */
    public long mDirtyFlags;
    /**
     * Slots 7 to 11 are found by layout id; slots 0 to 6 hold the tagged views whose tags the
     * constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.branelor.agwsria.R.id.chip4, 7);
        sViewsWithIds.put(com.branelor.agwsria.R.id.b_options, 8);
        sViewsWithIds.put(com.branelor.agwsria.R.id.tv_title, 9);
        sViewsWithIds.put(com.branelor.agwsria.R.id.tv_instructions, 10);
        sViewsWithIds.put(com.branelor.agwsria.R.id.imageView, 11);
    }

    public AssessmentItemBindingImpl(View view, DataBindingComponent obj) {
        // 12 is the size of the view array, slots 0 to 11: seven tagged views plus the five ids
        // listed above.
        this(obj, view, ViewDataBinding.mapBindings(obj, view, 12, null, sViewsWithIds));
    }

    /** The mapper's form: the component first, then the inflated root. */
    public AssessmentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(root, bindingComponent);
    }

    /**
     * Slot 8, the b_options view, becomes button and slot 6 becomes secondaryButton; slots 10 and
     * 9 give the instructions and title views.
     */
    private AssessmentItemBindingImpl(Object obj, View view, Object[] objArr) {
        super(obj, view, (ExpandableAttachmentList)objArr[2], (MaterialButton)objArr[8], (MaterialButton)objArr[6], (Chip)objArr[1], (MaterialTextView)objArr[5], (ExpandableTextView)objArr[10], (MaterialTextView)objArr[3], (MaterialTextView)objArr[4], (ExpandableTextView)objArr[9]);
        this.mDirtyFlags=-1;
        // Tags are cleared once mapped; the root instead stores this binding under the dataBinding
        // id, which is how the binding is later found from its view.
        this.attachmentList.setTag(null);
        this.secondaryButton.setTag(null);
        this.chip.setTag(null);
        ((MaterialCardView)objArr[0]).setTag(null);
        this.tvStatus.setTag(null);
        this.pointsView.setTag(null);
        this.questionsView.setTag(null);
        view.setTag(com.branelor.agwsria.R.id.dataBinding, this);
        ClickCallback clickHandler = new ClickCallback(this, 1);
        this.mCallback45 = clickHandler;
        // Schedules the first full bind; its bit 8 is what attaches the click listener.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only slot 0, the registered user StateFlow, is observed; any other slot reports no
        // change.
        if (localFieldId != 0) {
            return false;
        }
        Flow userFlow = (Flow) object;
        // Field id 0 means the flow's value changed; bit 1 then makes executeBindings read the
        // user again.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void handleClick(int sourceId) {
        // Reads the item and view state at click time, so a row rebound to another item navigates
        // for that item.
        AssignmentItem.Assessment assessment = this.item;
        NavigationViewModel navigation = this.viewState;
        boolean hasNavigation = navigation != null;
        // With no view state set, the click does nothing.
        if (hasNavigation) {
            int status = assessment.submissionStatus;
            // The status ordinal goes through the view model's switch table. Case 1 opens the
            // graded view with grade, max points and question count; every other case opens the
            // assessment with only its id and title.
            switch (StreamsViewModel.WhenMappings.$EnumSwitchMapping$0[EnumOrdinals.ordinal(status)]) {
                case 1:
                    navigation.navigateTo(new ViewGradedAssessmentAction(assessment.getId(), assessment.title, assessment.grade, assessment.maxPoints, assessment.questionCount));
                    break;
                default:
                    navigation.navigateTo(new OpenAssessmentAction(assessment.getId(), assessment.title));
                    break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a setter called during this pass
            // marks a fresh set and schedules its own pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AssignmentItem.Assessment assessment = this.item;
        StreamsViewModel viewModel = this.viewState;
        // 0xf covers every bit this binding uses, so this is zero only when nothing changed.
        long changedFlags = 0xfL & dirtyFlags;
        AuthServiceUser user = null;
        int visible = 0;
        boolean showChip;
        boolean hasAttachments;
        boolean viewOnly;
        if (changedFlags != 0L) {
            // 0xa is bits 2 (item) and 8 (full invalidate); item-derived values are read only
            // then.
            if ((dirtyFlags & 0xaL) != 0L) {
                List<AttachmentModel> attachments;
                if (assessment != null) {
                    showChip = assessment.showChip;
                    attachments = assessment.getAttachments();
                } else {
                    attachments = null;
                    showChip = false;
                }
                // Shows the list unless it is empty. A null list gives true, an empty list false
                // and a one-element list true.
                hasAttachments = !(attachments != null ? attachments.isEmpty() : false);
            } else {
                showChip = false;
                hasAttachments = false;
            }
            StateFlow userFlow;
            // The user flow is looked up again on any change bit, not only on 4 or 1.
            if (viewModel != null) {
                userFlow = viewModel.user;
            } else {
                userFlow = null;
            }
            // Ties the flow to slot 0 and so to onFieldChange; with no view model, null is passed
            // for that slot.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, userFlow);
            if (userFlow != null) {
                user = (AuthServiceUser) userFlow.getValue();
            }
            // No user, or no view model, counts as not view-only.
            viewOnly = user != null ? user.isViewOnly() : false;
        } else {
            viewOnly = false;
            showChip = false;
            hasAttachments = false;
        }
        // Item text and visibility change only for bits 2 or 8, so a user-only change leaves them
        // as they are.
        if ((0xaL & dirtyFlags) != 0L) {
            ViewBindings.setVisible(this.attachmentList, hasAttachments);
            ViewBindings.setVisible(this.chip, showChip);
            MaterialTextView dateText = this.tvStatus;
            int status = assessment.submissionStatus;
            // Status 4 shows the graded date and time, status 3 the submitted date and time, and
            // any other status the due date and time; each string takes the date first, then the
            // time.
            dateText.setText(status == 4
                    ? dateText.getResources().getString(com.branelor.agwsria.R.string.graded_date, AppHelpers.formatDate(assessment.gradedDate), AppHelpers.formatTime(assessment.gradedDate))
                    : status == 3
                    ? dateText.getResources()
                    .getString(com.branelor.agwsria.R.string.submitted_date, AppHelpers.formatDate(assessment.submittedDate), AppHelpers.formatTime(assessment.submittedDate))
                    : dateText.getResources().getString(com.branelor.agwsria.R.string.due_date, AppHelpers.formatDate(assessment.dueDate), AppHelpers.formatTime(assessment.dueDate)));
            MaterialTextView pointsText = this.pointsView;
            // An empty maxPoints leaves the points view as it was. Otherwise the text is the
            // plural points string, prefixed by the grade and "/" when the status is 4.
            if (assessment.maxPoints.length() > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                if (assessment.submissionStatus == 4) {
                    builder.append(assessment.grade).append("/");
                }
                // maxPoints must hold a decimal integer, since it picks the plural form; for
                // example, "1" selects the one-item form.
                builder.append(pointsText.getResources()
                        .getQuantityString(com.branelor.agwsria.R.plurals.points, Integer.parseInt(assessment.maxPoints), assessment.maxPoints));
                // StyleSpan(1) is bold and 33 is SPAN_EXCLUSIVE_EXCLUSIVE. With grade "8", the
                // text starts "8/" and characters 0 to 1 are bold. Ungraded, the first
                // maxPoints.length() characters of the plural string are bold, for example 2 for
                // "10".
                builder.setSpan(new StyleSpan(1), 0, assessment.submissionStatus == 4 ? assessment.grade.length() : assessment.maxPoints.length(), 33);
                SpannedString string = SpannedString.valueOf(builder);
                pointsText.setText(string);
                // The content description gets the same text without the span.
                pointsText.setContentDescription(string.toString());
            }
            MaterialTextView questionsText = this.questionsView;
            // Same pattern as points: an empty count leaves the view as is, the count must parse
            // as an int, and its first questionCount.length() characters are bold.
            if (assessment.questionCount.length() > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(questionsText.getResources()
                        .getQuantityString(com.branelor.agwsria.R.plurals.questions, Integer.parseInt(assessment.questionCount), assessment.questionCount));
                builder.setSpan(new StyleSpan(1), 0, assessment.questionCount.length(), 33);
                SpannedString string = SpannedString.valueOf(builder);
                questionsText.setText(string);
            }
        }
        // Only invalidateAll sets bit 8, so the listener is attached on full rebinds.
        if ((dirtyFlags & 8L) != 0L) {
            this.secondaryButton.setOnClickListener(this.mCallback45);
        }
        // Runs on any change, since both the item and the user's view-only flag decide the button.
        if (changedFlags != 0L) {
            MaterialButton actionButton = this.secondaryButton;
            // 4 is View.INVISIBLE, so the button keeps its space but hides when the status is 3 or
            // the user is view-only; visible stays 0, which is View.VISIBLE.
            actionButton.setVisibility(assessment.submissionStatus == 3 || viewOnly ? 4 : visible);
            // The label is chosen by ordinal: 1 gives resume, 3 gives view, and any other value
            // gives start.
            int ordinal = EnumOrdinals.ordinal(assessment.submissionStatus);
            actionButton.setText(ordinal != 1
                    ? ordinal != 3 ? actionButton.getResources().getText(com.branelor.agwsria.R.string.start)
                    : actionButton.getResources().getText(com.branelor.agwsria.R.string.view)
                    : actionButton.getResources().getText(com.branelor.agwsria.R.string.resume));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing smaller bits. Bit 8 alone still passes every test
            // in executeBindings, because the 0xa and 0xf masks both include it.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void setItem(AssignmentItem.Assessment assessment) {
        this.item = assessment;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // 20 is the item's variable id, the same one setVariable dispatches on.
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void setViewState(StreamsViewModel streamsViewModel) {
        this.viewState = streamsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    /** Sets a variable by its id: 20 the item, 47 the view state. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (20 == variableId) {
            setItem((AssignmentItem.Assessment) variable);
        } else if (47 == variableId) {
            setViewState((StreamsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
