/*
 * Abstract binding that holds the row's two views and its attachment variable. Static helpers
 * inflate or bind the attachments_list_item layout through DataBindingUtil.
 * AttachmentsListItemBindingImpl stores the variable and refreshes the name text.
 */
package attachmentsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.attachments.AttachmentModel;
import com.branelor.core_ui.customviews.DownloadButtonProgress;

/**
 * Binding of a thread attachment row: the file name and its download button.
 */
public abstract class AttachmentsListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView attachmentName;
    @NonNull
    public final DownloadButtonProgress attachmentDownloadButton;
    /**
     * Holds the last value passed to setAttachment; it is null until then, and getAttachment
     * returns it as it is.
     */
    @Nullable
    protected AttachmentModel mAttachment;

    protected AttachmentsListItemBinding(Object component, View root, int localFieldCount, TextView attachmentName, DownloadButtonProgress attachmentDownloadButton) {
        super(component, root, localFieldCount);
        this.attachmentName = attachmentName;
        this.attachmentDownloadButton = attachmentDownloadButton;
    }

    /**
     * The subclass stores the value and schedules a rebind, so the name text changes only when
     * bindings next run.
     */
    public abstract void setAttachment(@Nullable AttachmentModel attachment);

    @Nullable
    public AttachmentModel getAttachment() {
        return mAttachment;
    }

    @NonNull
    public static AttachmentsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the root is returned without being added to the parent, as
        // RecyclerView rows require.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.attachments_list_item, root, attachToRoot);
    }

    @NonNull
    public static AttachmentsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.attachments_list_item, null, false);
    }

    public static AttachmentsListItemBinding bind(@NonNull View view) {
        // Returns the binding already tied to the view when one exists, otherwise creates one.
        return DataBindingUtil.bind(view);
    }
}
