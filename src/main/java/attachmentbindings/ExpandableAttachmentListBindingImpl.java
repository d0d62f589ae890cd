/*
 * Concrete binding for the expandable list: it maps the two views into a three-slot array and ties
 * the expand button to the enclosing list. It has no data to bind, so a rebind only clears the
 * dirty mask.
 */
package attachmentbindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

public class ExpandableAttachmentListBindingImpl extends ExpandableAttachmentListBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the list and the button take slots 1 and 2.
        sViewsWithIds.put(R.id.attachment_list, 1);
        sViewsWithIds.put(R.id.expand_button, 2);
    }

    /**
     * Starts all ones. The constructor's invalidateAll sets it to 0x2, which stays pending until
     * the first rebind clears it.
     */
    private long mDirtyFlags = -1;

    public ExpandableAttachmentListBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ExpandableAttachmentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (MaterialButton) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The button shows or hides the attachments after the first one.
        this.expandButton.setOnClickListener(view -> {
            // The toggle runs only when the root sits directly inside an ExpandableAttachmentList.
            // If the view is detached or placed anywhere else, a tap does nothing.
            if (getRoot().getParent() instanceof com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList) {
                com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList.toggleExpanded((com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList) getRoot().getParent());
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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

        // There are no variables, so every id is refused.
        return false;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to apply; clearing the mask makes hasPendingBindings false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
