/*
 * Abstract binding for classes_menu_fragment that holds its four views and a DataRepository as its
 * view model. The static inflate and bind go through ViewDataBinding with the default binding
 * component. ClassesMenuFragmentBindingImpl finds the views and binds the ward name.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.agwsria.R;

import app.di3.DataRepository;

/** Data binding of layout classes_menu_fragment; variable: viewModel. */
public abstract class ClassesMenuFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final TextView titleView;
    /**
     * Its text and visibility are rewritten on every rebind, so values set on it from code last
     * only until the next pass.
     */
    @NonNull
    public final TextView wardSelector;
    @NonNull
    public final RecyclerView classesList;
    /**
     * Null until setViewModel runs; the subclass reads it on each rebind.
     */
    @Nullable
    protected DataRepository mViewModel;

    protected ClassesMenuFragmentBinding(Object bindingComponent, View root, int localFieldCount, ImageButton actionButton, TextView titleView, TextView wardSelector, RecyclerView classesList) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.wardSelector = wardSelector;
        this.classesList = classesList;
    }

    /**
     * Setting it schedules a rebind, which also starts observing the repository's selected ward.
     */
    public abstract void setViewModel(@Nullable DataRepository viewModel);

    @Nullable
    public DataRepository getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ClassesMenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so a component set there globally is applied
        // to this binding.
        return ViewDataBinding.<ClassesMenuFragmentBinding>inflateInternal(inflater, R.layout.classes_menu_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClassesMenuFragmentBinding bind(@NonNull View view) {
        return (ClassesMenuFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.classes_menu_fragment);
    }
}
