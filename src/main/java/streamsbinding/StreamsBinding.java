/*
 * Holds the class stream screen's three views and its view model, filled by the concrete binding
 * for streams_fragment through the protected constructor. The view fields are final and set once.
 * The view model is set only through the abstract setViewModel and read back through getViewModel.
 */
package streamsbinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import streams.ui.StreamsViewModel;

/**
 * Binding of the class stream screen (layout streams_fragment): the post-type tabs, the list of
 * posts and the progress bar shown while a post is translated.
 */
public abstract class StreamsBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final RecyclerView streamsRecycler;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Null until setViewModel runs; nothing here reads it except getViewModel.
     */
    @Nullable
    protected StreamsViewModel mViewModel;

    protected StreamsBinding(Object component, View root, int localFieldCount, TabLayout tabLayout, RecyclerView streamsRecycler, ProgressBar progressBar) {
        super(component, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.streamsRecycler = streamsRecycler;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable StreamsViewModel viewModel);

    @Nullable
    public StreamsViewModel getViewModel() {
        return mViewModel;
    }
}
