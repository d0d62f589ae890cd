/*
 * Declares the submit-assessment screen's four views as public fields, and the viewModel and
 * assessmentInfo variables that the subclass binds into them. The static inflate methods inflate
 * submit_assessment_fragment through DataBindingUtil's default component. The getters only return
 * the stored fields, and the abstract setters, implemented by the subclass, store the value, mark
 * it dirty and schedule a rebind.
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
import app.questions.SubmitAssessmentViewModel;
import com.branelor.agwsria.R;
import com.google.android.material.button.MaterialButton;
import java.lang.String;

/** Data binding of layout submit_assessment_fragment; variables: viewModel, assessmentInfo. */
public abstract class SubmitAssessmentFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView assessmentTitle;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialButton staeSubmitButton;
    /**
     * Read on each tap of staeSubmitButton, so while it is null the button does nothing.
     */
    @Nullable
    protected SubmitAssessmentViewModel mViewModel;
    /**
     * Shown as the assessmentTitle text; null leaves the title empty.
     */
    @Nullable
    protected String mAssessmentInfo;

    /**
     * The views arrive already found by the subclass; localFieldCount is the number of observable
     * slots the subclass may register, which is one, for the loading LiveData.
     */
    protected SubmitAssessmentFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView assessmentTitle, ProgressBar loadingView, RecyclerView recyclerView, MaterialButton staeSubmitButton) {
        super(bindingComponent, root, localFieldCount);
        this.assessmentTitle = assessmentTitle;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.staeSubmitButton = staeSubmitButton;
    }

    public abstract void setViewModel(@Nullable SubmitAssessmentViewModel viewModel);

    @Nullable
    public SubmitAssessmentViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setAssessmentInfo(@Nullable String assessmentInfo);

    @Nullable
    public String getAssessmentInfo() {
        return mAssessmentInfo;
    }

    @NonNull
    public static SubmitAssessmentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout params and the returned root
        // stays unattached.
        return ViewDataBinding.<SubmitAssessmentFragmentBinding>inflateInternal(inflater, R.layout.submit_assessment_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SubmitAssessmentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
