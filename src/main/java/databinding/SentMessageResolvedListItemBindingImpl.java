/*
 * Fills the resolved-message row. The only value it writes is the resolved-at text, which the view
 * model formats from the resolved time in the message's flag details. Setters mark bit 1 (message)
 * or bit 2 (view model) and request a rebind. executeBindings writes only when one of those bits
 * is set and both variables are non-null. resolvedText is never written here, so its content comes
 * from the layout.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.rooms.messages.MessagesThreadViewModel;
import com.branelor.rooms.message_thread.ui.models.MessageUI;

public class SentMessageResolvedListItemBindingImpl extends SentMessageResolvedListItemBinding {
    /**
     * Slots 1 and 2 hold the two text views; slot 0 is the root and is not kept as a field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.resolved_text, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.resolved_at_text, 2);
    }

    /**
     * Starts at -1, so the binding counts as pending until the constructor's invalidateAll sets it
     * to 3.
     */
    private long mDirtyFlags = -1;

    public SentMessageResolvedListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SentMessageResolvedListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets both variable bits, so the first pass runs once both variables are present.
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
        // Variable id 141 goes to setMessage and 47 to setViewModel; any other id returns false.
        if (141 == variableId) {
            setMessage((MessageUI) variable);
            return true;
        }
        if (47 == variableId) {
            setViewModel((MessagesThreadViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMessage(@Nullable MessageUI message) {
        this.mMessage = message;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MessagesThreadViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the flags and clears them in one locked step, so a setter racing with this pass
        // leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageUI message = mMessage;
        MessagesThreadViewModel viewModel = mViewModel;
        // Checks both bits, because the text needs both the message and the formatter. Example:
        // with only the view model newly set, dirtyFlags is 2, and 2 & 3 is not 0, so the text
        // updates if a message is already stored. If either variable is null, the old text stays.
        if ((dirtyFlags & 3L) != 0 && message != null && viewModel != null) {
            // Requires a message with non-null flag details, since getFlagDetails() is
            // dereferenced with no check.
            this.resolvedAtText.setText(viewModel.formatResolvedAt(message.getFlagDetails().getResolvedAt()));
        }
    }
}
