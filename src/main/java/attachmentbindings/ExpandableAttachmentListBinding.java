/*
 * Abstract binding for the expandable attachment list, exposing its recycler and expand button. It
 * has no variables, so it has no setters or getters. The Impl maps the two views and wires the
 * button; inflate and bind both use the default binding component.
 */
package attachmentbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.agwsria.R;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

/** Data binding of layout expandable_attachment_list; variables: none. */
public abstract class ExpandableAttachmentListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView attachmentList;
    @NonNull
    public final MaterialButton expandButton;


    /**
     * Receives the views already found by the subclass, list first and then button.
     */
    protected ExpandableAttachmentListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView attachmentList, MaterialButton expandButton) {
        super(bindingComponent, root, localFieldCount);
        this.attachmentList = attachmentList;
        this.expandButton = expandButton;
    }



    @NonNull
    public static ExpandableAttachmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ExpandableAttachmentListBinding>inflateInternal(inflater, R.layout.expandable_attachment_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExpandableAttachmentListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the layout params on the XML root are dropped and the view is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableAttachmentListBinding bind(@NonNull View view) {
        return (ExpandableAttachmentListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.expandable_attachment_list);
    }
}
