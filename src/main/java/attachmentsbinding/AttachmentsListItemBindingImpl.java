/*
 * Row binding that keeps pending work in a dirty-flag word guarded by its own monitor. Setting the
 * attachment, or invalidating, sets bit 1 and requests a rebind. executeBindings later clears the
 * flags and writes the attachment's title into the name view. The download button is never written
 * here.
 */
package attachmentsbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.attachments.AttachmentModel;
import com.branelor.core_ui.customviews.DownloadButtonProgress;

public class AttachmentsListItemBindingImpl extends AttachmentsListItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The numbers are indices into the array that mapBindings fills; the two views land at 1
        // and 2, so the array is sized 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.attachment_name, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.attachment_download_button, 2);
    }

    private long mDirtyFlags = -1;

    public AttachmentsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private AttachmentsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (DownloadButtonProgress) bindings[2]);
        setRootTag(root);
        // Marks the title as dirty, so the first pass fills the name even if setAttachment is
        // never called, leaving the text empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // Only the attachment's id is accepted; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (21 == variableId) {
            setAttachment((AttachmentModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAttachment(@Nullable AttachmentModel attachment) {
        this.mAttachment = attachment;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a setAttachment that arrives
            // while views are being updated sets a new bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AttachmentModel attachment = mAttachment;
        if ((dirtyFlags & 1L) != 0) {
            this.attachmentName.setText(attachment != null ? attachment.getTitle() : null);
        }
    }
}
