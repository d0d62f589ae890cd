/*
 * Turns one stream assignment into a card. Setters record the item, the user and the view state,
 * each with a dirty bit, and request a rebind; executeBindings then redraws the whole card from
 * the item whenever any bit is set. ClickCallback routes the secondary button's taps to
 * handleClick, which sends the view model to the submit or the view screen. isViewOnly is shared
 * by the click path and the button label, so both agree on what a view-only user gets.
 */
package app.databinding.assessments;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.helpers.AppHelpers;
import app.stream.ui.AssignmentItem;
import app.submitassignment.SubmitAssignmentAction;

import callback.ClickCallback;

import com.branelor.app.submitassignment.ViewAssignmentAction;
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import enums.EnumOrdinals;

import model.AuthServiceUser;

import streams.ui.StreamsViewModel;

/**
 * Binds a stream assignment card (layout stream_assignment_item): title, description, due date,
 * points, the overdue chip, the attachments and the action button, whose label follows the
 * submission status (a view-only user only views). Dirty bits: 1 the item, 2 the user, 4 the view
 * state, 8 everything (invalidateAll).
 */
public final class AssessmentDetailBindingImpl extends AssessmentDetailBinding implements ClickCallback.Listener {
    /**
     * Maps the eight tagged views to slots 1 to 8 of the nine-slot bindings array, in the order
     * the base constructor takes them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ClickCallback mCallback;
    /**
     * -1 sets every bit until the constructor's invalidateAll narrows it to 8.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.branelor.agwsria.R.id.attachment_list, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.b_options, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.secondary_button, 3);
        sViewsWithIds.put(com.branelor.agwsria.R.id.chip4, 4);
        sViewsWithIds.put(com.branelor.agwsria.R.id.tv_status, 5);
        sViewsWithIds.put(com.branelor.agwsria.R.id.description_view, 6);
        sViewsWithIds.put(com.branelor.agwsria.R.id.points, 7);
        sViewsWithIds.put(com.branelor.agwsria.R.id.title_view, 8);
    }

    public AssessmentDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private AssessmentDetailBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ExpandableAttachmentList) bindings[1], (MaterialButton) bindings[2], (MaterialButton) bindings[3], (Chip) bindings[4], (MaterialTextView) bindings[5], (ExpandableTextView) bindings[6], (MaterialTextView) bindings[7], (ExpandableTextView) bindings[8]);
        // The dataBinding tag lets DataBindingUtil find this binding again from the root view.
        root.setTag(com.branelor.agwsria.R.id.dataBinding, this);
        // The callback is made before invalidateAll, so it exists when the first pass attaches it
        // to the button; id 1 comes back as handleClick's sourceId.
        this.mCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void setItem(AssignmentItem.Assignment assignment) {
        this.item = assignment;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void setSubmissionStatus(AuthServiceUser authServiceUser) {
        // This sets bit 2 without notifyPropertyChanged, and setVariable has no id for it, so only
        // a direct call sets the user.
        this.submissionStatus = authServiceUser;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        requestRebind();
    }

    @Override
    public void setViewState(StreamsViewModel streamsViewModel) {
        this.viewState = streamsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 20 and 47 are the ids that setItem and setViewState notify with; anything else returns
        // false.
        if (20 == variableId) {
            setItem((AssignmentItem.Assignment) variable);
        } else if (47 == variableId) {
            setViewState((StreamsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Before it is done (codes 1 to 3) the assignment opens on the submit screen, after it on the view screen. */
    @Override
    public void handleClick(int sourceId) {
        // sourceId is ignored, and nothing happens unless both item and view state are set. For
        // example, ordinal 2 for a user who is not view-only opens SubmitAssignmentAction, while
        // ordinal 3, or any ordinal for a view-only user, opens ViewAssignmentAction.
        AssignmentItem.Assignment assignment = this.item;
        StreamsViewModel viewModel = this.viewState;
        if (assignment != null && viewModel != null) {
            int ordinal = EnumOrdinals.ordinal(assignment.getSubmission().getStatus());
            viewModel.navigateTo(ordinal <= 2 && !isViewOnly()
                    ? new SubmitAssignmentAction(assignment.getId())
                    : new ViewAssignmentAction(assignment.getId()));
        }
    }

    /** The user set on the card, else the view state's signed-in user. */
    private boolean isViewOnly() {
        AuthServiceUser user = this.submissionStatus;
        if (user == null && this.viewState != null) {
            user = this.viewState.user.getValue();
        }
        // The result is false when neither a card user nor a view state is set, or when the view
        // state's user has no value yet.
        return user != null && user.isViewOnly();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The bits are read and cleared under the lock, so a setter running during this pass
            // sets a bit for the next pass instead of being lost.
            this.mDirtyFlags = 0L;
        }
        AssignmentItem.Assignment assignment = this.item;
        if ((dirtyFlags & 8L) != 0L) {
            // Bit 8 comes only from invalidateAll, so the listener is attached on a full
            // invalidation and not on every item change.
            this.secondaryButton.setOnClickListener(this.mCallback);
        }
        // Any of bits 1, 2, 4 or 8 redraws every view from the item; with no item nothing below
        // runs.
        if (assignment == null || (dirtyFlags & 0xfL) == 0L) {
            return;
        }
        TextViewBindingAdapter.setText(this.titleView, assignment.getTitle());
        TextViewBindingAdapter.setText(this.descriptionView, assignment.isRead() ? assignment.getFooter() : assignment.getContent());
        // Visibility follows the content even when isRead shows the footer instead.
        this.descriptionView.setVisibility(assignment.getContent().isEmpty() ? View.GONE : View.VISIBLE);
        this.attachmentList.setVisibility(assignment.getAttachments().isEmpty() ? View.GONE : View.VISIBLE);
        this.chip4.setVisibility(assignment.isOverdue() ? View.VISIBLE : View.GONE);
        String dueOn = assignment.getDueOn();
        // An empty due string clears the text; otherwise the date and the time parts of the same
        // string fill the due_date pattern.
        this.tvStatus.setText(dueOn.isEmpty() ? "" : this.tvStatus.getResources().getString(com.branelor.agwsria.R.string.due_date, AppHelpers.formatDate(dueOn), AppHelpers.formatTime(dueOn)));
        // The points read "<max> points" with the number bold; a value that is no number is shown as it is.
        String maxPoints = assignment.getMaxPoints();
        this.points.setVisibility(maxPoints.isEmpty() ? View.GONE : View.VISIBLE);
        if (!maxPoints.isEmpty()) {
            int quantity;
            try {
                // The number only picks the plural form: "7.5" is rounded up to 8 while the text
                // still shows "7.5", and a non-number uses the form for 0.
                quantity = (int) Math.ceil(Double.parseDouble(maxPoints));
            } catch (NumberFormatException notANumber) {
                quantity = 0;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(this.points.getResources().getQuantityString(com.branelor.agwsria.R.plurals.points, quantity, maxPoints));
            // The span covers as many leading characters as maxPoints has, so "10" in "10 points"
            // bolds two, and min keeps the span inside a text shorter than that.
            builder.setSpan(new StyleSpan(1), 0, Math.min(maxPoints.length(), builder.length()), 33);
            SpannedString text = SpannedString.valueOf(builder);
            this.points.setText(text);
            this.points.setContentDescription(text.toString());
        }
        // Status codes 1 not submitted, 2 submitted, 3 returned, 4 done (app.stream.ui.SubmissionStatus).
        MaterialButton actionButton = this.secondaryButton;
        int status = assignment.getSubmission().getStatus();
        // View-only wins over any status; otherwise status 1 gives submit, 4 gives
        // view_submission, and every other value, such as 2 or 3, gives resubmit.
        int label = isViewOnly() ? com.branelor.agwsria.R.string.view
                : status == 1 ? com.branelor.agwsria.R.string.submit
                : status == 4 ? com.branelor.agwsria.R.string.view_submission
                : com.branelor.agwsria.R.string.resubmit;
        actionButton.setText(actionButton.getResources().getText(label));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces all bits with 8 rather than adding to them, and the redraw check
            // treats 8 like any other bit.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
