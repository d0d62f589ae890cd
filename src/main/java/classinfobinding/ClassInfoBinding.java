/*
 * Base type of the class info layout binding. The generated subclass finds the views and passes
 * them to the constructor, which stores them as final fields. mViewModel is written only by the
 * subclass's setViewModel, so every change also marks the bindings dirty.
 */
package classinfobinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import classinfo.ClassInfoViewModel;

/** Data binding of layout class_info_fragment; variable: viewModel. */
public abstract class ClassInfoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout classInfoContainer;
    @NonNull
    public final TextView classInfoTitle;
    @NonNull
    public final ProgressBar classInfoProgress;
    @NonNull
    public final TextView classInfoError;
    @NonNull
    public final RecyclerView teachersList;
    /**
     * Null until setViewModel runs; a bind with no view model clears the title and hides progress
     * and error.
     */
    @Nullable
    protected ClassInfoViewModel mViewModel;

    /**
     * localFieldCount is how many LiveData slots the subclass observes, 3 in ClassInfoBindingImpl.
     */
    protected ClassInfoBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout classInfoContainer, TextView classInfoTitle, ProgressBar classInfoProgress,
            TextView classInfoError, RecyclerView teachersList) {
        super(bindingComponent, root, localFieldCount);
        this.classInfoContainer = classInfoContainer;
        this.classInfoTitle = classInfoTitle;
        this.classInfoProgress = classInfoProgress;
        this.classInfoError = classInfoError;
        this.teachersList = teachersList;
    }

    public abstract void setViewModel(@Nullable ClassInfoViewModel viewModel);

    @Nullable
    public ClassInfoViewModel getViewModel() {
        return mViewModel;
    }
}
