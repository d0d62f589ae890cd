/*
 * Implements the graded-assessment binding with a bit set of pending changes: setViewModel marks
 * bit 0x1, setAssessmentInfo marks bit 0x2, and both ask for a rebind. executeBindings takes and
 * clears the bits under the lock, then writes only the views whose source bit was set. No LiveData
 * is observed, so the loading state is sampled only when the view model bit is processed.
 */
package com.branelor.agwsria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.rooms.gradedview.GradedAssessmentViewModel;
import assessment.ui.AssessmentUInfo;
import com.branelor.agwsria.R;

public class GradedAssessmentFragmentBindingImpl extends GradedAssessmentFragmentBinding {
    /**
     * Variable ids that setVariable compares against; any other id is refused with false.
     */
    private static final int BR_VIEW_MODEL = 47;
    private static final int BR_ASSESSMENT_INFO = 102;
    /**
     * 0x7 covers both variable bits, so the first rebind after construction or invalidateAll runs
     * both branches of executeBindings.
     */
    private static final long DIRTY_ALL = 0x7L;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.assessment_title, 1);
        sViewsWithIds.put(R.id.assessment_points, 2);
        sViewsWithIds.put(R.id.assessment_question_count, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    private long mDirtyFlags = DIRTY_ALL;

    public GradedAssessmentFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // mapBindings gets six slots: the five ids below fill slots 1 to 5, and no id maps to slot
        // 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private GradedAssessmentFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ProgressBar) bindings[4], (RecyclerView) bindings[5]);
        setRootTag(root);
        invalidateAll();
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
            setViewModel((GradedAssessmentViewModel) variable);
            return true;
        }
        if (variableId == BR_ASSESSMENT_INFO) {
            setAssessmentInfo((AssessmentUInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable GradedAssessmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_VIEW_MODEL);
        requestRebind();
    }

    @Override
    public void setAssessmentInfo(@Nullable AssessmentUInfo assessmentInfo) {
        this.mAssessmentInfo = assessmentInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR_ASSESSMENT_INFO);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then zeroing under the lock means a setter that runs during the rebind
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AssessmentUInfo info = mAssessmentInfo;
        // Both conditions must hold, so with info null the three texts keep whatever they last
        // showed.
        if ((dirtyFlags & 0x2L) != 0 && info != null) {
            // android:text="@{assessmentInfo.title}", points of max points, question count
            this.assessmentTitle.setText(info.getTitle());
            // Passes two format arguments in order, points then max points; for example 7 and 10
            // become the first and second arguments of graded_points_format.
            this.assessmentPoints.setText(getRoot().getResources().getString(R.string.graded_points_format, info.getPoints(), info.getMaxPoints()));
            this.assessmentQuestionCount.setText(getRoot().getResources().getString(R.string.graded_question_count_format, info.getQuestionCount()));
        }
        GradedAssessmentViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x1L) != 0 && viewModel != null) {
            // The value is read once here, and nothing observes this LiveData, so a later change
            // shows only after setViewModel or invalidateAll triggers another pass; a null or
            // false value hides the progress bar.
            Boolean loading = viewModel.isLoading().getValue();
            this.loadingView.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE);
        }
    }
}
