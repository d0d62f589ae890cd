/*
 * Declares the done-button layout's button and its viewModel variable, plus inflate entry points
 * that pass the layout id and the default binding component to inflateInternal. The Impl subclass
 * wires the button's click to publish the selection.
 */
package selectionbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.agwsria.R;

import selection.SelectionViewModel;

/** Data binding of layout selection_done_button; variables: viewModel. */
public abstract class SelectionDoneButtonBinding extends ViewDataBinding {
    /**
     * The button that publishes the selected items when clicked.
     */
    @NonNull
    public final Button bDone;
    @Nullable
    protected SelectionViewModel mViewModel;

    /**
     * localFieldCount reserves observable field slots; the subclass passes 0.
     */
    protected SelectionDoneButtonBinding(Object bindingComponent, View root, int localFieldCount, Button bDone) {
        super(bindingComponent, root, localFieldCount);
        this.bDone = bDone;
    }

    public abstract void setViewModel(@Nullable SelectionViewModel viewModel);

    @Nullable
    public SelectionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SelectionDoneButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SelectionDoneButtonBinding>inflateInternal(inflater, R.layout.selection_done_button, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectionDoneButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached, so the caller places the root.
        return inflate(inflater, null, false);
    }
}
