package selectionbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
    public final RecyclerView rvList;
    @NonNull
    public final SearchView searchContainer;
    @NonNull
    public final TextView header;
    @Nullable
    protected SelectionViewModel mViewModel;
    @Nullable
    protected String mTitle;

    protected SelectionDialogBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rvList, SearchView searchContainer, TextView header) {
        super(bindingComponent, root, localFieldCount);
        this.rvList = rvList;
        this.searchContainer = searchContainer;
        this.header = header;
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
        return ViewDataBinding.<SelectionDialogBinding>inflateInternal(inflater, R.layout.selection_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
