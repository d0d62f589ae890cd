/*
 * Holds the name text, the more-options image and the download button of the
 * document_attachment_list_item row, plus the AttachmentModel the row shows. The inflate and bind
 * methods create the concrete subclass, which sets the view fields and implements setAttachment.
 * getAttachment returns whatever that setter stored last.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.attachments.AttachmentModel;

/**
 * Binding of a document row of the sender box: name, remove and download.
 */
public abstract class DocumentAttachmentListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvName;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageButton btnDownload;
    /**
     * Assigned only through setAttachment. It is null until then, or when a row is given no model.
     */
    @Nullable
    protected AttachmentModel mAttachment;

    protected DocumentAttachmentListItemBinding(Object component, View root, int localFieldCount, TextView tvName, ImageView ivMore, ImageButton btnDownload) {
        super(component, root, localFieldCount);
        this.tvName = tvName;
        this.ivMore = ivMore;
        this.btnDownload = btnDownload;
    }

    public abstract void setAttachment(@Nullable AttachmentModel attachment);

    @Nullable
    public AttachmentModel getAttachment() {
        return mAttachment;
    }

    @NonNull
    public static DocumentAttachmentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Pass the list's parent with attachToRoot false so the row gets the parent's layout
        // parameters but is left for the adapter to add.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.document_attachment_list_item, root, attachToRoot);
    }

    @NonNull
    public static DocumentAttachmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.document_attachment_list_item, null, false);
    }

    /**
     * Works only on a view inflated from document_attachment_list_item.
     */
    public static DocumentAttachmentListItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
