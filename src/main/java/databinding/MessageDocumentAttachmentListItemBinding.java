/*
 * Holds the views of a document attachment row (card, container, start and end icons and content,
 * name, timestamp and download button) and the AttachmentModel bound to it. Both inflateInternal
 * and bind use the default DataBindingComponent and the message_document_attachment_list_item
 * layout, so the library returns the concrete subclass, whose constructor fills these fields.
 * setAttachment is left to that subclass, which stores the model and schedules the rebind that
 * writes the name and timestamp.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.attachments.AttachmentModel;
import com.google.android.material.card.MaterialCardView;

/** Data binding of layout message_document_attachment_list_item; variables: attachment. */
public abstract class MessageDocumentAttachmentListItemBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ConstraintLayout documentContainer;
    @NonNull
    public final ImageView startIcon;
    @NonNull
    public final LinearLayout startContent;
    @NonNull
    public final LinearLayout endContent;
    @NonNull
    public final ImageView endIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final ImageButton download;
    /**
     * Null until setAttachment runs. While it is null, the subclass writes nothing.
     */
    @Nullable
    protected AttachmentModel mAttachment;

    /**
     * Views arrive in the order the subclass casts them from its bindings array.
     */
    protected MessageDocumentAttachmentListItemBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView card, ConstraintLayout documentContainer, ImageView startIcon, LinearLayout startContent, LinearLayout endContent, ImageView endIcon, TextView nameText, TextView timestamp, ImageButton download) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.documentContainer = documentContainer;
        this.startIcon = startIcon;
        this.startContent = startContent;
        this.endContent = endContent;
        this.endIcon = endIcon;
        this.nameText = nameText;
        this.timestamp = timestamp;
        this.download = download;
    }

    public abstract void setAttachment(@Nullable AttachmentModel attachment);

    @Nullable
    public AttachmentModel getAttachment() {
        return mAttachment;
    }

    @NonNull
    public static MessageDocumentAttachmentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the default component keeps any app-wide binding adapters in play for this
        // layout.
        return ViewDataBinding.<MessageDocumentAttachmentListItemBinding>inflateInternal(inflater, R.layout.message_document_attachment_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageDocumentAttachmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as a null parent with attachToRoot false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageDocumentAttachmentListItemBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout. The cast narrows the library's general
        // return type.
        return (MessageDocumentAttachmentListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.message_document_attachment_list_item);
    }
}
