/*
 * Binds the submit-assignment screen to its view model with two-way text and a computed button
 * label. setVm and the two observed LiveData slots, draft and submit action, set dirty bits and
 * request a rebind. executeBindings then registers both LiveData values, puts the draft into the
 * response field and names the submit button after the action. A text watcher, added once when a
 * view model is first present, sends each edit back through updateDraft. That edit changes the
 * draft, which triggers another pass, and the pass stops because the text already matches.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.submitassignment.SubmitAction;
import app.submitassignment.SubmitAssignmentViewModel;
import com.branelor.agwsria.R;
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.HaveQuestionView;

public class FragmentSubmitAssignmentBindingImpl extends FragmentSubmitAssignmentBinding {
    /** The variable id of vm (DataBinderMapperImpl names it). */
    public static final int BR_VM = 110;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The scroll container is not listed because it is read from slot 0; the six listed views
        // take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.response_input, 1);
        sViewsWithIds.put(R.id.attachments_list, 2);
        sViewsWithIds.put(R.id.ans_attach_button, 3);
        sViewsWithIds.put(R.id.rv_teachers, 4);
        sViewsWithIds.put(R.id.auth_reply_form, 5);
        sViewsWithIds.put(R.id.stae_submit_button, 6);
    }

    // flag 0 (0x1L): vm.draft, flag 1 (0x2L): vm.submitAction, flag 2 (0x4L): vm
    private long mDirtyFlags = -1;
    /**
     * Set once the text watcher is added, so later passes never add a second watcher that would
     * send each edit twice.
     */
    private boolean mResponseWatcherSet;

    public FragmentSubmitAssignmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 and the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentSubmitAssignmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 holds the draft LiveData in slot 0 and the submit action in
        // slot 1.
        super(bindingComponent, root, 2, (NestedScrollView) bindings[0], (EditText) bindings[1], (ExpandableAttachmentList) bindings[2], (Button) bindings[3], (RecyclerView) bindings[4], (HaveQuestionView) bindings[5], (Button) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone passes the 0x7 test, so the first pass registers both LiveData values.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A vm of another type would fail at the cast in this branch.
        if (BR_VM == variableId) {
            setVm((SubmitAssignmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable SubmitAssignmentViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR_VM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to bit 0x1 and slot 1 to bit 0x2 through the shift; for example, a submit
        // action change gives 1L << 1 = 0x2.
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubmitAssignmentViewModel vm = mVm;
        // Both stay null without a view model, which clears both registrations and leaves the
        // defaults in place.
        LiveData<String> draft = null;
        LiveData<SubmitAction> submitAction = null;
        if (vm != null) {
            draft = vm.getDraft();
            submitAction = vm.getSubmitAction();
        }
        // Any dirty bit re-registers, so a new view model moves the observers from the old
        // LiveData to its own.
        if ((dirtyFlags & 0x7L) != 0) {
            updateLiveDataRegistration(0, draft);
            updateLiveDataRegistration(1, submitAction);
        }
        // The typed response follows the view model's draft; typing writes the draft back.
        String draftText = draft != null ? draft.getValue() : null;
        // Skipping equal text keeps the cursor where it is and breaks the loop: writing text fires
        // the watcher, which updates the draft, which triggers another pass. A null draft leaves
        // whatever the user typed untouched.
        if (draftText != null && !draftText.contentEquals(responseInput.getText())) {
            responseInput.setText(draftText);
        }
        // The watcher needs a view model to report to; it is added on the first pass that has one,
        // and never removed.
        if (vm != null && !mResponseWatcherSet) {
            mResponseWatcherSet = true;
            responseInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reads the current field at each edit, so after setVm switches models, edits
                    // go to the new model; with null, edits are dropped.
                    SubmitAssignmentViewModel current = mVm;
                    if (current != null) {
                        current.updateDraft(s.toString());
                    }
                }
            });
        }
        // The submit button names what it will do: submit, resubmit or mark as done.
        SubmitAction action = submitAction != null ? submitAction.getValue() : null;
        // Any action other than Resubmit or MarkAsDone, including no value yet, keeps the submit
        // label.
        int label = R.string.submit;
        if (action == SubmitAction.Resubmit) {
            label = R.string.resubmit;
        } else if (action == SubmitAction.MarkAsDone) {
            label = R.string.mark_as_done;
        }
        staeSubmitButton.setText(label);
    }
}
