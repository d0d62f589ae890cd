/*
 * Abstract data-binding base for a layout with a date TextView and an ExpandableTextView
 * description, bound to a NotificationItem. Subclasses supply setViewModel and the binding pass.
 * The super call passes zero local observable fields, so nothing here watches LiveData.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.notifications.domain.NotificationItem;

import com.branelor.core_ui.customviews.ExpandableTextView;

public abstract class ExpandableTextBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView dateView;
    public final ExpandableTextView descriptionView;
    /**
     * Holds the last item given to setViewModel and is read by the subclass when it rebinds.
     */
    public NotificationItem viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ExpandableTextBinding(Object obj, View view, TextView textView, ExpandableTextView expandableTextView) {
        super(obj, view, 0);
        this.dateView = textView;
        this.descriptionView = expandableTextView;
    }

    public abstract void setViewModel(NotificationItem notificationItem);
}
