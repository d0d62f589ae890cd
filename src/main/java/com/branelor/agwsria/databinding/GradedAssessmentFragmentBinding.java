/*
 * Declares the typed view handles and the two variables of the graded-assessment screen's binding.
 * The concrete binding fills the handles in its constructor and implements the setters, which
 * store into the protected fields that these getters read. The inflate methods inflate layout
 * graded_assessment_fragment through ViewDataBinding.inflateInternal with the default
 * DataBindingComponent, so the object returned is the implementation that the app's binding mapper
 * picks for that layout.
 */
package com.branelor.agwsria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.rooms.gradedview.GradedAssessmentViewModel;
import assessment.ui.AssessmentUInfo;
import com.branelor.agwsria.R;

/** Data binding of layout graded_assessment_fragment; variables: viewModel, assessmentInfo. */
public abstract class GradedAssessmentFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView assessmentTitle;
    @NonNull
    public final TextView assessmentPoints;
    @NonNull
    public final TextView assessmentQuestionCount;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Written only by the subclass setter and read both by getViewModel and by the rebind that
     * sets the loading view's visibility.
     */
    @Nullable
    protected GradedAssessmentViewModel mViewModel;
    /**
     * Holds the assessment whose title, points and question count the rebind writes into the three
     * text views; setting null leaves those texts as they were.
     */
    @Nullable
    protected AssessmentUInfo mAssessmentInfo;

    protected GradedAssessmentFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView assessmentTitle, TextView assessmentPoints, TextView assessmentQuestionCount, ProgressBar loadingView, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.assessmentTitle = assessmentTitle;
        this.assessmentPoints = assessmentPoints;
        this.assessmentQuestionCount = assessmentQuestionCount;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable GradedAssessmentViewModel viewModel);

    @Nullable
    public GradedAssessmentViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setAssessmentInfo(@Nullable AssessmentUInfo assessmentInfo);

    @Nullable
    public AssessmentUInfo getAssessmentInfo() {
        return mAssessmentInfo;
    }

    @NonNull
    public static GradedAssessmentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<GradedAssessmentFragmentBinding>inflateInternal(inflater, R.layout.graded_assessment_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GradedAssessmentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view hierarchy itself.
        return inflate(inflater, null, false);
    }
}
