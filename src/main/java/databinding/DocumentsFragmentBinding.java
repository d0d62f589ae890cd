/*
 * Holds the toolbar, tabs, list and empty text of documents_fragment, plus two bound values: the
 * DocumentsListViewModel and the ClassInfo currently selected. Factories build the concrete
 * subclass through inflateInternal, or look up a binding on an existing view with the same layout
 * id. That subclass fills the view fields and implements both setters, whose stored values the
 * getters return.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.agwsria.R;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.classes.model.ClassInfo;
import app.documents.ui2.DocumentsListViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/** Data binding of layout documents_fragment; variables: viewModel, selectedClass. */
public abstract class DocumentsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyView;
    /**
     * Null until setViewModel is called.
     */
    @Nullable
    protected DocumentsListViewModel mViewModel;
    /**
     * Null when no class is selected. The subclass then leaves the toolbar without a subtitle.
     */
    @Nullable
    protected ClassInfo mSelectedClass;

    protected DocumentsFragmentBinding(Object bindingComponent, View root, int localFieldCount, MaterialToolbar toolbar, TabLayout tabLayout, RecyclerView recyclerView, TextView emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public abstract void setViewModel(@Nullable DocumentsListViewModel viewModel);

    @Nullable
    public DocumentsListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Changing the class requests a rebind, so the toolbar subtitle follows the new selection on
     * the next pass.
     */
    public abstract void setSelectedClass(@Nullable ClassInfo selectedClass);

    @Nullable
    public ClassInfo getSelectedClass() {
        return mSelectedClass;
    }

    @NonNull
    public static DocumentsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default binding component, so the same binding adapters apply as for
        // DataBindingUtil inflation.
        return ViewDataBinding.<DocumentsFragmentBinding>inflateInternal(inflater, R.layout.documents_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DocumentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentsFragmentBinding bind(@NonNull View view) {
        // The layout id passed here must match the view's layout, or the cast to this type fails.
        return (DocumentsFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.documents_fragment);
    }
}
