/*
 * Drives the submit-assessment screen: the title shows assessmentInfo, the loading bar follows the
 * view model's loading events, and taps on staeSubmitButton call onSubmitAssessmentClicked. The
 * setters set bit 0x1 (view model) or 0x2 (info) and request a rebind, and a change of the
 * observed loading LiveData comes through onFieldChange as 0x4. executeBindings swaps out the bits
 * under the lock, writes the title only for 0x2, and refreshes the loading registration and
 * visibility on every pass.
 */
package com.branelor.agwsria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.core.OneShotEvent;
import app.questions.SubmitAssessmentViewModel;
import com.branelor.agwsria.R;
import com.google.android.material.button.MaterialButton;
import java.lang.String;

public class SubmitAssessmentFragmentBindingImpl extends SubmitAssessmentFragmentBinding {
    private static final int BR_VIEW_MODEL = 47;
    private static final int BR_ASSESSMENT_INFO = 102;
    private static final long DIRTY_ALL = 0x7L;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.assessment_title, 1);
        sViewsWithIds.put(R.id.loading_view, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.stae_submit_button, 4);
    }

    private long mDirtyFlags = DIRTY_ALL;

    public SubmitAssessmentFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SubmitAssessmentFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[1], (ProgressBar) bindings[2], (RecyclerView) bindings[3], (MaterialButton) bindings[4]);
        setRootTag(root);
        // The lambda reads mViewModel at tap time, so a view model set later is used without
        // re-wiring the listener.
        this.staeSubmitButton.setOnClickListener(v -> {
            SubmitAssessmentViewModel viewModel = mViewModel;
            if (viewModel != null) viewModel.onSubmitAssessmentClicked();
        });
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, the loading LiveData; returning true lets the
        // base class schedule the rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = DIRTY_ALL;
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
        if (variableId == BR_VIEW_MODEL) {
            setViewModel((SubmitAssessmentViewModel) variable);
            return true;
        }
        if (variableId == BR_ASSESSMENT_INFO) {
            setAssessmentInfo((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SubmitAssessmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_VIEW_MODEL);
        requestRebind();
    }

    @Override
    public void setAssessmentInfo(@Nullable String assessmentInfo) {
        this.mAssessmentInfo = assessmentInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR_ASSESSMENT_INFO);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubmitAssessmentViewModel viewModel = mViewModel;
        // Only the info bit writes the title. For example, a loading change (0x4) or a new view
        // model (0x1) leaves the title as it was.
        if ((dirtyFlags & 0x2L) != 0) {
            this.assessmentTitle.setText(mAssessmentInfo);
        }
        // Runs on every pass whatever the bits. A new or null view model moves or drops the
        // observer on slot 0 through updateLiveDataRegistration, and the observer only receives
        // updates while the binding has a lifecycle owner.
        LiveData<OneShotEvent<Boolean>> loading = viewModel != null ? viewModel.getLoading() : null;
        updateLiveDataRegistration(0, loading);
        // The bar is visible only for an event whose value is Boolean.TRUE; no view model, no
        // LiveData value, or a false or null value all give GONE.
        OneShotEvent<Boolean> event = loading != null ? loading.getValue() : null;
        // The progress follows the last loading event without consuming it.
        this.loadingView.setVisibility(event != null && Boolean.TRUE.equals(event.getValue()) ? View.VISIBLE : View.GONE);
    }
}
