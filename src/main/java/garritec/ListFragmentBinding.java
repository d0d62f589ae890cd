/*
 * Declares the views of a classwork list screen for Android data binding: a filter chip, title and
 * message texts, a content layout, a RecyclerView, a SwipeRefreshLayout, a tab layout and a
 * progress view, plus the bound ClassworkListViewModel.
 */
package garritec;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.classwork.ui.ClassworkListViewModel;

import com.branelor.core_ui.customviews.WaitListProgress;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class ListFragmentBinding
extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final Chip filterChip;
    public final MaterialTextView messageText;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TabLayout tabLayout;
    public final MaterialTextView titleText;
    public final WaitListProgress progressView;
    /**
     * Null until setViewModel stores one; getViewModel returns the field directly.
     */
    public ClassworkListViewModel mViewModel;

    /**
     * The parameter order differs from the field order, so callers must pass views in the
     * constructor's order.
     */
    public ListFragmentBinding(Object _bindingComponent, View _root, Chip filterChip, MaterialTextView titleText, ConstraintLayout contentLayout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TabLayout tabLayout, MaterialTextView messageText, WaitListProgress progressView) {
        // 5 tells the base class how many local observable fields to track.
        super(_bindingComponent, _root, 5);
        this.filterChip = filterChip;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.messageText = messageText;
        this.progressView = progressView;
    }

    public ClassworkListViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ClassworkListViewModel viewModel);
}
