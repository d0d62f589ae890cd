/*
 * Binds one assignment card in the classwork list. setAssignmentItem, setLockState and
 * setViewModel each set a dirty bit and request a rebind; executeBindings then fills the
 * attachment list, chip, due date, description, points and grade from the item and picks the
 * action button's text from the lock-state user's guardian flag and the submission status. A click
 * on the action button runs handleClick, which navigates through the view model to the submit
 * screen or the submission view. No observable fields are tracked, so changes inside the item
 * reach the views only through a setter or invalidateAll.
 */
package garritec;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.classwork.ui.ClassworkListViewModel;
import app.helpers.AppHelpers;
import app.helpers.NavigationViewModel;
import app.submitassignment.SubmitAssignmentAction;
import com.branelor.app.submitassignment.ViewAssignmentAction;

import com.branelor.agwsria.R;
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import app.core.DateParser;

import java.util.List;

import model.AuthServiceUser;

import callback.ClickCallback;

import enums.AssessmentTypes;

import app.classwork.model.ClassworkItem.AssignmentItem;
import app.classwork.model.ClassworkItem.Submission;

import app.ui.adapters.ContentDescriptionAdapter;

import ui.binding.ViewBindings;

import app.attachments.AttachmentModel;

public final class AssignmentItemBindingImpl
extends AssignmentItemBinding
implements ClickCallback.Listener {
    /**
     * Slots 8 to 10 of the bindings array hold views that have an id but no binding expression;
     * slot 9, b_collapse, becomes the button field.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Dirty bits: 1 = assignment item, 2 = lock state, 4 = view model, 8 = rebind all.
    public long mDirtyFlags = -1L;
    /**
     * Click listener for secondaryButton with source id 1; handleClick does not consult the id.
     */
    public final ClickCallback mCallback10;

    static {
        sViewsWithIds.put(R.id.chip4, 8);
        sViewsWithIds.put(R.id.b_collapse, 9);
        sViewsWithIds.put(R.id.iv_clock, 10);
    }

    /** The mapper's form: the component first, as DataBinderMapperImpl creates every binding. */
    public AssignmentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(root, bindingComponent);
    }

    public AssignmentItemBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // 11 slots: tagged views in 0 to 7 and the sViewsWithIds views in 8 to 10.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private AssignmentItemBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ExpandableAttachmentList)bindings[4], (MaterialButton)bindings[9], (MaterialButton)bindings[6], (Chip)bindings[1], (MaterialTextView)bindings[7], (ExpandableTextView)bindings[3], (MaterialTextView)bindings[5], (TextView)bindings[2]);
        Chip chip = (Chip)bindings[8];
        ImageView imageView = (ImageView)bindings[10];
        // Tags are cleared on the views mapBindings found by tag; button came from slot 9 by id
        // and is not among them.
        this.attachmentList.setTag(null);
        this.secondaryButton.setTag(null);
        this.chip.setTag(null);
        ((MaterialCardView)bindings[0]).setTag(null);
        this.dueDateText.setTag(null);
        this.descriptionText.setTag(null);
        this.pointsText.setTag(null);
        this.gradeText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback10 = new ClickCallback(this, 1);
        // Replaces the initializer's -1 with 8, which passes every mask, so the first pass binds
        // all views and attaches the listener.
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare, true after routing a known id to its
        // setter.
        if (20 == variableId) {
            setAssignmentItem((AssignmentItem) variable);
        } else if (45 == variableId) {
            setLockState((AuthServiceUser) variable);
        } else if (47 == variableId) {
            setViewModel((ClassworkListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setAssignmentItem(AssignmentItem assignmentItem) {
        this.mAssignmentItem = assignmentItem;
        AssignmentItemBindingImpl assignmentItemBindingImpl = this;
        synchronized (assignmentItemBindingImpl) {
            assignmentItemBindingImpl.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(20);
        this.requestRebind();
    }

    @Override
    public final void setLockState(AuthServiceUser authServiceUser) {
        this.mLockState = authServiceUser;
        AssignmentItemBindingImpl assignmentItemBindingImpl = this;
        synchronized (assignmentItemBindingImpl) {
            assignmentItemBindingImpl.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(45);
        this.requestRebind();
    }

    @Override
    public final void setViewModel(ClassworkListViewModel classworkListViewModel) {
        // Bit 4 is outside both masks (11 and 9) in executeBindings, so a view-model change alone
        // updates no view; the new view model is read by handleClick.
        this.mViewModel = classworkListViewModel;
        AssignmentItemBindingImpl assignmentItemBindingImpl = this;
        synchronized (assignmentItemBindingImpl) {
            assignmentItemBindingImpl.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(47);
        this.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId) {
        AssignmentItem assignmentItem = this.mAssignmentItem;
        NavigationViewModel viewModel = this.mViewModel;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            int status = assignmentItem.submission.status;
            // Statuses 0, 1 and 2 open the submit screen, 3 opens the submission, others do nothing.
            switch (AssessmentTypes.ordinal(status)) {
                case 0: 
                case 1: 
                case 2: {
                    String assignmentId = assignmentItem.assignmentId;
                    viewModel.navigateTo(new SubmitAssignmentAction(assignmentId));
                    break;
                }
                case 3: {
                    String assignmentId = assignmentItem.assignmentId;
                    viewModel.navigateTo(new ViewAssignmentAction(assignmentId));
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        // The bits are snapshotted and cleared under the lock, so a setter racing with this pass
        // sets a fresh bit for the next one.
        long dirtyFlags;
        AssignmentItemBindingImpl assignmentItemBindingImpl = this;
        synchronized (assignmentItemBindingImpl) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AssignmentItem assignmentItem = this.mAssignmentItem;
        AuthServiceUser authServiceUser = this.mLockState;
        // 11 is item (1), lock state (2) and rebind-all (8); 9 is item plus rebind-all. For
        // example a lock-state change alone (2) gives 11 & 2 = 2, so only the action button text
        // is redone, while 9 & 2 = 0 skips the item views.
        long changedFlags = 11L & dirtyFlags;
        Submission submission;
        String grade;
        String description;
        boolean chipVisible;
        boolean attachmentsVisible;
        boolean descriptionVisible;
        boolean pointsVisible;
        if (changedFlags != 0L) {
            if (assignmentItem != null) {
                submission = assignmentItem.submission;
            } else {
                submission = null;
            }
            if ((dirtyFlags & 9L) != 0L) {
                List<AttachmentModel> attachments;
                String points;
                if (assignmentItem != null) {
                    grade = assignmentItem.grade;
                    attachments = assignmentItem.attachments;
                    description = assignmentItem.description;
                    chipVisible = assignmentItem.chipVisible;
                    points = assignmentItem.points;
                } else {
                    points = null;
                    description = null;
                    chipVisible = false;
                    grade = null;
                    attachments = null;
                }
                // Null values count as non-empty and stay visible; only an empty one hides its
                // view, e.g. an empty attachments list hides attachmentList while a null one shows
                // it.
                boolean attachmentsEmpty = attachments != null ? attachments.isEmpty() : false;
                boolean descriptionEmpty = description != null ? description.isEmpty() : false;
                boolean pointsEmpty = points != null ? points.isEmpty() : false;
                attachmentsVisible = !attachmentsEmpty;
                descriptionVisible = !descriptionEmpty;
                pointsVisible = !pointsEmpty;
            } else {
                pointsVisible = false;
                attachmentsVisible = false;
                description = null;
                chipVisible = false;
                grade = null;
                descriptionVisible = false;
            }
        } else {
            pointsVisible = false;
            attachmentsVisible = false;
            description = null;
            chipVisible = false;
            submission = null;
            grade = null;
            descriptionVisible = false;
        }
        if ((9L & dirtyFlags) != 0L) {
            ViewBindings.setVisibleIfTrue(this.attachmentList, attachmentsVisible);
            ViewBindings.setVisibleIfTrue(this.chip, chipVisible);
            MaterialTextView dueDateText = this.dueDateText;
            // The due date fills both placeholders of the string, once through formatCalendar and
            // once through formatCalendarDate.
            dueDateText.setText(dueDateText.getResources().getString(R.string.due_date, AppHelpers.formatCalendar(assignmentItem.dueDate), AppHelpers.formatCalendarDate(assignmentItem.dueDate)));
            ViewBindings.setVisibleIfTrue(this.descriptionText, descriptionVisible);
            ContentDescriptionAdapter.setText(this.descriptionText, description);
            ViewBindings.setVisibleIfTrue(this.pointsText, pointsVisible);
            MaterialTextView pointsText = this.pointsText;
            // Empty points leave the text as it is; non-empty points must parse as an int, e.g.
            // "5" selects the plural for 5, formats it with "5" and bolds the first 1 character.
            if (assignmentItem.points.length() > 0) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(pointsText.getResources().getQuantityString(R.plurals.points, Integer.parseInt(assignmentItem.points), assignmentItem.points));
                spannableStringBuilder.setSpan(new StyleSpan(1), 0, assignmentItem.points.length(), 33);
                SpannedString spannedString = SpannedString.valueOf(spannableStringBuilder);
                pointsText.setText(spannedString);
                pointsText.setContentDescription(spannableStringBuilder.toString());
            }
            ContentDescriptionAdapter.setText(this.gradeText, grade);
            // The grade's content description is set only when getBuildSdkInt reports 4 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.gradeText.setContentDescription(grade);
            }
        }
        if ((dirtyFlags & 8L) != 0L) {
            // Attached only on rebind-all passes; the same listener object stays on the button
            // across later passes.
            this.secondaryButton.setOnClickListener(this.mCallback10);
        }
        if (changedFlags != 0L) {
            // DateParser.isTrue receives null when no lock state is set; the guardian check comes
            // before the submission status is read.
            MaterialButton actionButton = this.secondaryButton;
            // Guardians can only view the assignment.
            if (DateParser.isTrue(authServiceUser != null ? Boolean.valueOf(authServiceUser.isGuardian()) : null)) {
                actionButton.setText(actionButton.getResources().getText(R.string.view));
            } else {
                // Status ordinal 0 shows submit, 1 and 2 resubmit, 3 view submission; any other
                // ordinal leaves the button's previous text.
                switch (AssessmentTypes.ordinal(submission.status)) {
                    case 0: {
                        actionButton.setText(actionButton.getResources().getText(R.string.submit));
                        break;
                    }
                    case 1: 
                    case 2: {
                        actionButton.setText(actionButton.getResources().getText(R.string.resubmit));
                        break;
                    }
                    case 3: {
                        actionButton.setText(actionButton.getResources().getText(R.string.view_submission));
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        AssignmentItemBindingImpl assignmentItemBindingImpl = this;
        synchronized (assignmentItemBindingImpl) {
            long l10 = this.mDirtyFlags;
            long l11 = 0L;
            boolean bl2 = l10 != l11;
            return bl2;
        }
    }

    @Override
    public final void invalidateAll() {
        AssignmentItemBindingImpl assignmentItemBindingImpl = this;
        synchronized (assignmentItemBindingImpl) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }
}
