/*
 * Concrete binding for the image attachment row. It finds its views once and keeps a dirty bit for
 * the attachment. On each pass it sets the image's content description and the timestamp, then
 * starts a Glide load of the attachment URL into the image. setAttachment stores the model, marks
 * it dirty and requests a rebind. executeBindings clears every flag without reading them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.attachments.AttachmentModel;
import com.bumptech.glide.Glide;

public class MessageImageAttachmentListItemBindingImpl extends MessageImageAttachmentListItemBinding {
    /**
     * The id matched in setVariable and announced by notifyPropertyChanged.
     */
    private static final int BR_ATTACHMENT = 101;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.image_container, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.attachment_info, 4);
        sViewsWithIds.put(R.id.timestamp, 5);
        sViewsWithIds.put(R.id.download, 6);
    }

    /**
     * 0x1 marks a new attachment and 0x2 a full invalidation. invalidateAll in the constructor
     * replaces the all-ones start value.
     */
    private long mDirtyFlags = -1;

    public MessageImageAttachmentListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root at 0 plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private MessageImageAttachmentListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (FrameLayout) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5], (ImageButton) bindings[6]);
        ((View) bindings[0]).setTag(null);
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
        // Local field count is 0, so no observable can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared without being checked, so every pass redoes all writes, including
            // a fresh Glide load.
            mDirtyFlags = 0;
        }
        AttachmentModel attachment = mAttachment;
        if (attachment != null) {
            // Alt text is used when present. When it is empty, the file name is used instead, so
            // alt text "" with name N gives N.
            this.image.setContentDescription(attachment.getAltText().isEmpty() ? attachment.getName() : attachment.getAltText());
            this.timestamp.setText(attachment.getCreatedAt());
            // Glide.with(view) ties the request to the lifecycle of the screen holding the view.
            // into(image) replaces any earlier request on the same ImageView, so a reused row
            // drops the old load.
            Glide.with(this.image).load(attachment.getUrl()).into(this.image);
        }
    }
}
