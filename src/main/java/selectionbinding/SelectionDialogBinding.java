/*
 * Abstract data binding for the selection_dialog layout. It exposes the layout's views as final
 * fields, keeps the viewModel and title variables, and leaves their setters to a concrete binding
 * that pushes changes into the views. The getters only read the stored fields.
 */
package selectionbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.agwsria.R;

import selection.SelectionViewModel;

/** Data binding of layout selection_dialog; variables: viewModel, title. */
public abstract class SelectionDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final FrameLayout searchContainer;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final TextView tvTitle;
    /**
     * Stays null until a concrete binding's setViewModel stores a value; getViewModel returns it
     * as is.
     */
    @Nullable
    protected SelectionViewModel mViewModel;
    @Nullable
    protected String mTitle;

    protected SelectionDialogBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout header, RecyclerView rvList, FrameLayout searchContainer, SearchView searchView, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.rvList = rvList;
        this.searchContainer = searchContainer;
        this.searchView = searchView;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable SelectionViewModel viewModel);

    @Nullable
    public SelectionViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static SelectionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through DataBindingUtil's current default component. With attachToRoot false,
        // the parent only supplies layout params and the view is not added to it.
        return ViewDataBinding.<SelectionDialogBinding>inflateInternal(inflater, R.layout.selection_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not applied, as with
        // LayoutInflater.inflate(id, null).
        return inflate(inflater, null, false);
    }
}
