/*
 * Fills an announcement row with the poster's avatar and name, the message or footer text, and
 * whether the attachment list shows. setItem marks bit 1 and invalidateAll marks bit 4 in
 * mDirtyFlags. executeBindings takes and clears those bits under a lock and, if either is set,
 * rewrites all four views. setViewState stores nothing and marks no bit, and no fields are
 * observed, so only setItem and invalidateAll lead to a rebind.
 */
package app.databinding.assessments;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.attachments.AttachmentModel;

import ui.binding.ViewBindings;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import app.stream.ui.AssignmentItem;

import streams.ui.StreamsViewModel;

public final class ExpandableAttachmentBindingImpl extends ExpandableAttachmentBinding {
    public long mDirtyFlags;
    /**
     * Slots 5 to 7 are found by layout id; slots 0 to 4 are the tagged views whose tags the
     * constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.branelor.agwsria.R.id.chip4, 5);
        sViewsWithIds.put(com.branelor.agwsria.R.id.b_options, 6);
        sViewsWithIds.put(com.branelor.agwsria.R.id.tv_status, 7);
    }

    public ExpandableAttachmentBindingImpl(View view, DataBindingComponent obj) {
        // 8 is the view array's size, slots 0 to 7.
        this(obj, view, ViewDataBinding.mapBindings(obj, view, 8, null, sViewsWithIds));
    }

    /** The mapper's form: the component first, then the inflated root. */
    public ExpandableAttachmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(root, bindingComponent);
    }

    private ExpandableAttachmentBindingImpl(Object obj, View view, Object[] objArr) {
        // Slot 6 (b_options) becomes button and slot 7 (tv_status) becomes statusView; slot 5 is
        // mapped but held by no field.
        super(obj, view, (ExpandableAttachmentList)objArr[4], (MaterialButton)objArr[6], (ImageView)objArr[1], (TextView)objArr[2], (TextView)objArr[3], (ExpandableTextView)objArr[7]);
        this.mDirtyFlags=-1;
        this.attachmentList.setTag(null);
        this.icon.setTag(null);
        ((MaterialCardView)objArr[0]).setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        view.setTag(com.branelor.agwsria.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setItem(AssignmentItem.Announcement announcement) {
        this.item = announcement;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock lets a setItem call made during this
            // pass schedule its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AssignmentItem.Announcement announcement = this.item;
        // 5 covers bit 1 (item) and bit 4 (full invalidate).
        long changedFlags = dirtyFlags & 5L;
        boolean hasAttachments = false;
        String posterName = null;
        String message;
        String avatarUrl;
        if (changedFlags != 0L) {
            AssignmentItem.Poster poster;
            List<AttachmentModel> attachments;
            if (announcement != null) {
                // A read announcement shows its footer in the subtitle; an unread one shows its
                // message.
                message = announcement.isRead() ? announcement.getFooter() : announcement.message;
                poster = announcement.poster;
                attachments = announcement.getAttachments();
            } else {
                message = null;
                attachments = null;
                poster = null;
            }
            if (poster != null) {
                posterName = poster.name;
                avatarUrl = poster.avatarUrl;
            } else {
                avatarUrl = null;
            }
            if (attachments != null) {
                hasAttachments = attachments.isEmpty();
            }
            // Flips the empty test. A null or non-empty list gives true and an empty list false;
            // with null, the value stays false and then flips to true.
            hasAttachments ^= true;
        } else {
            avatarUrl = null;
            posterName = null;
            message = null;
        }
        if (changedFlags != 0L) {
            ViewBindings.setVisible(this.attachmentList, hasAttachments);
            // Passes the avatar URL with the poster name; both are null when there is no poster or
            // no item.
            ViewBindings.loadImage(this.icon, avatarUrl, posterName, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, posterName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, message);
            // Content descriptions repeat the shown name and message, on build SDK 4 and later.
            if (getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(posterName);
                this.title.setContentDescription(posterName);
                this.subtitle.setContentDescription(message);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 4 alone, which passes the mask of 5 in executeBindings.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    public final void setViewState(StreamsViewModel streamsViewModel) {
    }

    /** Sets a variable by its id: 20 the item, 47 the view state. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (20 == variableId) {
            setItem((AssignmentItem.Announcement) variable);
        } else if (47 == variableId) {
            setViewState((StreamsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
