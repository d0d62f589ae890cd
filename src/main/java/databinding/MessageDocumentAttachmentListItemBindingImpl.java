/*
 * Concrete binding for the document attachment row that finds the views once, tracks one dirty bit
 * for the attachment and, on each binding pass, writes the row's label and timestamp from the
 * attachment. setVariable routes BR_ATTACHMENT to setAttachment. That method stores the model,
 * marks it dirty, notifies listeners and requests a rebind, and executeBindings then clears all
 * flags and reads mAttachment.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.attachments.AttachmentModel;
import com.google.android.material.card.MaterialCardView;

public class MessageDocumentAttachmentListItemBindingImpl extends MessageDocumentAttachmentListItemBinding {
    /**
     * The variable id this binding accepts in setVariable and reports in notifyPropertyChanged.
     */
    private static final int BR_ATTACHMENT = 101;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.document_container, 2);
        sViewsWithIds.put(R.id.start_icon, 3);
        sViewsWithIds.put(R.id.start_content, 4);
        sViewsWithIds.put(R.id.end_content, 5);
        sViewsWithIds.put(R.id.end_icon, 6);
        sViewsWithIds.put(R.id.name_text, 7);
        sViewsWithIds.put(R.id.timestamp, 8);
        sViewsWithIds.put(R.id.download, 9);
    }

    /**
     * Bit 0x1 marks a new attachment and 0x2 a full invalidation. The constructor replaces the
     * all-ones start value with 0x2.
     */
    private long mDirtyFlags = -1;

    public MessageDocumentAttachmentListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root at 0 plus the nine ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private MessageDocumentAttachmentListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialCardView) bindings[0], (ConstraintLayout) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (ImageButton) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // After the root's plain tag is cleared, this links the binding to the root view so
        // DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Schedules the first binding pass.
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
        if (variableId == BR_ATTACHMENT) {
            setAttachment((AttachmentModel) variable);
            return true;
        }
        // Returns false for any other id, so callers know this layout lacks that variable.
        return false;
    }

    @Override
    public void setAttachment(@Nullable AttachmentModel attachment) {
        this.mAttachment = attachment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_ATTACHMENT);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable field is registered and nothing can report a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // All flags are cleared without being read, so any change reapplies every bound value.
            mDirtyFlags = 0;
        }
        AttachmentModel attachment = mAttachment;
        if (attachment != null) {
            // Link attachments show their title and all other types show their name. For example,
            // a TYPE_LINK with title T and name N shows T. With a null attachment, both views keep
            // their previous text.
            this.nameText.setText(attachment.getType() == AttachmentModel.TYPE_LINK ? attachment.getTitle() : attachment.getName());
            this.timestamp.setText(attachment.getCreatedAt());
        }
    }
}
