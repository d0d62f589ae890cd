/*
 * Holds the views of an image attachment row (outer container, image frame, image, info block,
 * timestamp and download button) plus the bound AttachmentModel. The inflate overloads and bind
 * build the binding through ViewDataBinding with the default DataBindingComponent and the
 * message_image_attachment_list_item layout. That yields the concrete subclass, which fills these
 * fields. Its setAttachment stores the model and schedules the pass that loads the image and
 * writes its text.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.agwsria.R;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.attachments.AttachmentModel;
import com.bumptech.glide.Glide;

/** Data binding of layout message_image_attachment_list_item; variables: attachment. */
public abstract class MessageImageAttachmentListItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout attachmentInfo;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final ImageButton download;
    /**
     * Null until setAttachment runs. The subclass skips all writes while it is null.
     */
    @Nullable
    protected AttachmentModel mAttachment;

    /**
     * localFieldCount goes to ViewDataBinding unchanged, and the views are stored as given.
     */
    protected MessageImageAttachmentListItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, FrameLayout imageContainer, ImageView image, LinearLayout attachmentInfo, TextView timestamp, ImageButton download) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.imageContainer = imageContainer;
        this.image = image;
        this.attachmentInfo = attachmentInfo;
        this.timestamp = timestamp;
        this.download = download;
    }

    public abstract void setAttachment(@Nullable AttachmentModel attachment);

    @Nullable
    public AttachmentModel getAttachment() {
        return mAttachment;
    }

    @NonNull
    public static MessageImageAttachmentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component lets any app-wide binding adapters apply to this layout.
        return ViewDataBinding.<MessageImageAttachmentListItemBinding>inflateInternal(inflater, R.layout.message_image_attachment_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageImageAttachmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as a null parent with attachToRoot false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageImageAttachmentListItemBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout. The cast narrows the library's general
        // return type.
        return (MessageImageAttachmentListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.message_image_attachment_list_item);
    }
}
