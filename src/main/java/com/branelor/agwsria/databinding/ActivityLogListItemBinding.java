/*
 * Base binding of one activity log row that exposes the row's three text views. Both inflate
 * methods go through inflateInternal with the default binding component, which produces the
 * generated implementation for this layout.
 */
package com.branelor.agwsria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.agwsria.R;

/** Data binding of layout activity_log_list_item. */
public abstract class ActivityLogListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView value;
    @NonNull
    public final TextView createdAt;

    /**
     * localFieldCount is the number of observed data slots; the implementation passes 0.
     */
    protected ActivityLogListItemBinding(Object bindingComponent, View root, int localFieldCount, TextView title, TextView value, TextView createdAt) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.value = value;
        this.createdAt = createdAt;
    }

    @NonNull
    public static ActivityLogListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityLogListItemBinding>inflateInternal(inflater, R.layout.activity_log_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLogListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root view gets no layout params
        // from the layout file.
        return inflate(inflater, null, false);
    }
}
