/*
 * Abstract binding for a layout with nothing to bind. It only passes the component, root and field
 * count on to ViewDataBinding.
 */
package appbindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout empty_fragment (no views with ids, no variables).
 */
public abstract class EmptyBinding extends ViewDataBinding {

    protected EmptyBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
