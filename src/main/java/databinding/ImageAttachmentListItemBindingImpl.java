/*
 * Loads an attachment's picture into its row. setAttachment, or setVariable with id 21, stores the
 * model, sets dirty bit 1 and requests a rebind. executeBindings then loads the model's URL into
 * ivImage with Glide. ivMore is resolved but not bound here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.attachments.AttachmentModel;

public class ImageAttachmentListItemBindingImpl extends ImageAttachmentListItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.iv_image, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.iv_more, 2);
    }

    /**
     * Bit 1 marks the attachment. invalidateAll writes 3, which also sets bit 2, a bit
     * executeBindings never tests.
     */
    private long mDirtyFlags = -1;

    public ImageAttachmentListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ImageAttachmentListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 3L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AttachmentModel attachment = mAttachment;
        // Loads only when bit 1 is set and both the model and its URL are non-null. Otherwise the
        // view keeps whatever image it already showed, since nothing clears it. Example: the
        // constructor's flags of 3 include bit 1, but with no attachment yet nothing is loaded.
        if ((dirtyFlags & 1L) != 0 && attachment != null && attachment.getUrl() != null) {
            // Glide.with(view) ties the request to the view's lifecycle, and into(ivImage)
            // replaces any earlier request for that view.
            com.bumptech.glide.Glide.with(this.ivImage).load(attachment.getUrl()).into(this.ivImage);
        }
    }
}
