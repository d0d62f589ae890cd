/*
 * Declares the check-box row of the selection list, its item and viewModel variables, and inflate
 * entry points that pass the layout id and the default binding component to inflateInternal. The
 * Impl subclass implements the two setters and keeps the box's text and checked state in step.
 */
package selectionbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.agwsria.R;

import app.model.NamedId;
import selection.SelectionViewModel;

/** Data binding of layout selection_dialog_list_item; variables: item, viewModel. */
public abstract class SelectionDialogListItemBinding extends ViewDataBinding {
    /**
     * Root view of the row, and also the target of the click listener set in the subclass.
     */
    @NonNull
    public final CheckBox cbItem;
    @Nullable
    protected NamedId mItem;
    @Nullable
    protected SelectionViewModel mViewModel;

    /**
     * localFieldCount reserves observable field slots; the subclass passes 1, for the
     * selected-items LiveData.
     */
    protected SelectionDialogListItemBinding(Object bindingComponent, View root, int localFieldCount, CheckBox cbItem) {
        super(bindingComponent, root, localFieldCount);
        this.cbItem = cbItem;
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
    public static SelectionDialogListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SelectionDialogListItemBinding>inflateInternal(inflater, R.layout.selection_dialog_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectionDialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
