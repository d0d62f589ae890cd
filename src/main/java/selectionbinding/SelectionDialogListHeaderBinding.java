/*
 * Declares the views and variables of the list header row and its static inflate entry points; the
 * Impl subclass supplies the setters and the binding logic. Both inflate overloads pass the layout
 * id and the default binding component to inflateInternal, which builds the binding subclass for
 * that layout.
 */
package selectionbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.agwsria.R;

import app.model.NamedId;
import selection.SelectionViewModel;

/** Data binding of layout selection_dialog_list_header; variables: item, viewModel. */
public abstract class SelectionDialogListHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvHeader;
    @Nullable
    protected NamedId mItem;
    @Nullable
    protected SelectionViewModel mViewModel;

    /**
     * localFieldCount is how many observable fields the subclass may register; the header subclass
     * passes 0.
     */
    protected SelectionDialogListHeaderBinding(Object bindingComponent, View root, int localFieldCount, TextView tvHeader) {
        super(bindingComponent, root, localFieldCount);
        this.tvHeader = tvHeader;
    }

    public abstract void setItem(@Nullable NamedId item);

    @Nullable
    public NamedId getItem() {
        return mItem;
    }

    public abstract void setViewModel(@Nullable SelectionViewModel viewModel);

    @Nullable
    public SelectionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SelectionDialogListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SelectionDialogListHeaderBinding>inflateInternal(inflater, R.layout.selection_dialog_list_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectionDialogListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the caller adds the returned root view
        // itself.
        return inflate(inflater, null, false);
    }
}
