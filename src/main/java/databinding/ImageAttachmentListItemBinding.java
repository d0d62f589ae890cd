/*
 * Declares the binding for one image row in the attachment list. It holds ivImage, which shows the
 * picture, the row's other image view ivMore, and an AttachmentModel variable. setAttachment is
 * abstract; the subclass stores the model and loads its URL into ivImage. inflate and bind obtain
 * the binding for image_attachment_list_item through DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.attachments.AttachmentModel;

/**
 * Binding of an image row of the sender box: the image and remove.
 */
public abstract class ImageAttachmentListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivMore;
    /**
     * The row's attachment. It stays null until setAttachment is called, and while it is null no
     * image is loaded.
     */
    @Nullable
    protected AttachmentModel mAttachment;

    /**
     * Keeps the two resolved image views in constructor order: the image first, then ivMore.
     */
    protected ImageAttachmentListItemBinding(Object component, View root, int localFieldCount, ImageView ivImage, ImageView ivMore) {
        super(component, root, localFieldCount);
        this.ivImage = ivImage;
        this.ivMore = ivMore;
    }

    public abstract void setAttachment(@Nullable AttachmentModel attachment);

    @Nullable
    public AttachmentModel getAttachment() {
        return mAttachment;
    }

    @NonNull
    public static ImageAttachmentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the row is returned
        // unattached.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.image_attachment_list_item, root, attachToRoot);
    }

    @NonNull
    public static ImageAttachmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.image_attachment_list_item, null, false);
    }

    public static ImageAttachmentListItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
