/*
 * Declares the views of layout news_fragment and the NavigationViewModel slot that a concrete
 * binding fills. Callers get an instance through inflate or bind, and both go through
 * DataBindingUtil, which returns the layout's binding typed as this class. The public fields are
 * final references to views in the inflated tree, fixed when the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.helpers.NavigationViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of the news screen: toolbar with the filter menu, app bar, the paged list and the empty view.
 */
public abstract class NewsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final RecyclerView newsRecycler;
    @NonNull
    public final TextView emptyView;
    /**
     * This stays null until the concrete setViewModel stores a model. getViewModel returns
     * whatever was last stored.
     */
    @Nullable
    protected NavigationViewModel mViewModel;

    /**
     * localFieldCount is passed straight to ViewDataBinding; the view references are kept exactly
     * as handed in.
     */
    protected NewsFragmentBinding(Object component, View root, int localFieldCount, AppBarLayout appBar, MaterialToolbar toolbar, RecyclerView newsRecycler, TextView emptyView) {
        super(component, root, localFieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.newsRecycler = newsRecycler;
        this.emptyView = emptyView;
    }

    public abstract void setViewModel(@Nullable NavigationViewModel viewModel);

    @Nullable
    public NavigationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.news_fragment, root, attachToRoot);
    }

    @NonNull
    public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.news_fragment, null, false);
    }

    /**
     * For a view already inflated from news_fragment. The cast to this type holds only for views
     * from that layout.
     */
    public static NewsFragmentBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
