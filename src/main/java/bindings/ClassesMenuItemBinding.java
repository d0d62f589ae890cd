/*
 * Abstract binding for one class row. It holds the name and description views and two variables:
 * the ClassItem shown and the DataRepository that handles a tap. Static helpers inflate or bind
 * classes_menu_item through the default binding component.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.agwsria.R;

import app.di3.DataRepository;
import app.model.ClassItem;

/** Data binding of layout classes_menu_item; variables: item, viewModel. */
public abstract class ClassesMenuItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView className;
    @NonNull
    public final TextView classDescription;
    /**
     * Null until setItem runs; until then the row shows empty texts.
     */
    @Nullable
    protected ClassItem mItem;
    @Nullable
    protected DataRepository mViewModel;

    protected ClassesMenuItemBinding(Object bindingComponent, View root, int localFieldCount, TextView className, TextView classDescription) {
        super(bindingComponent, root, localFieldCount);
        this.className = className;
        this.classDescription = classDescription;
    }

    /**
     * A tap does nothing until both item and viewModel have been set.
     */
    public abstract void setItem(@Nullable ClassItem item);

    @Nullable
    public ClassItem getItem() {
        return mItem;
    }

    public abstract void setViewModel(@Nullable DataRepository viewModel);

    @Nullable
    public DataRepository getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ClassesMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // For a list row, pass the parent and false, and let the RecyclerView attach the view.
        return ViewDataBinding.<ClassesMenuItemBinding>inflateInternal(inflater, R.layout.classes_menu_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClassesMenuItemBinding bind(@NonNull View view) {
        return (ClassesMenuItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.classes_menu_item);
    }
}
