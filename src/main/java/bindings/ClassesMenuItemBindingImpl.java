/*
 * Concrete class row binding. setItem and setViewModel each store their value, set their own dirty
 * bit and request a rebind; executeBindings then rewrites both texts and the row's click listener
 * from the current pair. Nothing is observed, so a change inside a ClassItem shows only after the
 * item is set again or the binding is invalidated.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;

import app.di3.DataRepository;
import app.model.ClassItem;

public class ClassesMenuItemBindingImpl extends ClassesMenuItemBinding {
    /**
     * The ids that setVariable routes to setItem and setViewModel, so an adapter can set either
     * one by id.
     */
    private static final int BR_ITEM = 27;
    private static final int BR_VIEW_MODEL = 47;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.class_name, 1);
        sViewsWithIds.put(R.id.class_description, 2);
    }

    private long mDirtyFlags = -1;

    public ClassesMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ClassesMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A bit separate from the two variables' bits, used when everything must be rebound.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR_ITEM) {
            setItem((ClassItem) variable);
            return true;
        }
        if (variableId == BR_VIEW_MODEL) {
            setViewModel((DataRepository) variable);
            return true;
        }
        // Unknown ids return false and the variable stays unset.
        return false;
    }

    @Override
    public void setItem(@Nullable ClassItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_ITEM);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DataRepository viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR_VIEW_MODEL);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Values are read once into locals, so the click lambda captures this pass's item and view
        // model, not later ones.
        final ClassItem item = mItem;
        final DataRepository viewModel = mViewModel;
        // name and description are read as fields; a null item blanks both texts, so a recycled
        // row does not keep the previous row's text, and it also loses its click listener.
        this.className.setText(item != null ? item.name : "");
        this.classDescription.setText(item != null ? item.description : "");
        // A tap on the row opens its class.
        getRoot().setOnClickListener(item == null || viewModel == null ? null : v -> viewModel.selectClass(item));
    }
}
