/*
 * Declares the radio-button row used by the selection list, with item and viewModel variables and
 * inflate entry points that pass the layout id and the default binding component to
 * inflateInternal. The Impl subclass supplies the setters and keeps the button's label and checked
 * state in step with the view model.
 */
package selectionbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.agwsria.R;

import app.model.NamedId;
import selection.SelectionViewModel;

/** Data binding of layout selection_dialog_radio_list_item; variables: item, viewModel. */
public abstract class SelectionDialogRadioListItemBinding extends ViewDataBinding {
    /**
     * The row's root view; the subclass sets its click listener and its checked state.
     */
    @NonNull
    public final RadioButton rbItem;
    @Nullable
    protected NamedId mItem;
    @Nullable
    protected SelectionViewModel mViewModel;

    /**
     * localFieldCount reserves observable field slots; the subclass passes 1, for selectedItems.
     */
    protected SelectionDialogRadioListItemBinding(Object bindingComponent, View root, int localFieldCount, RadioButton rbItem) {
        super(bindingComponent, root, localFieldCount);
        this.rbItem = rbItem;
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
    public static SelectionDialogRadioListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SelectionDialogRadioListItemBinding>inflateInternal(inflater, R.layout.selection_dialog_radio_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectionDialogRadioListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }
}
