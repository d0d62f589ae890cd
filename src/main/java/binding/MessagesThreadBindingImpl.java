/*
 * Concrete thread binding. mapBindings walks the inflated tree once and fills a ten-slot array
 * indexed by the id table, and the constructor casts slots 1 to 9 into the parent's fields. There
 * are no variables, so setVariable rejects every id and executeBindings only clears the dirty
 * flag; rebinds never touch the views.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.rooms.message_thread.ui.sender_box.SenderCenterBox;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;

public class MessagesThreadBindingImpl extends MessagesThreadBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The numbers 1 to 9 are array slots that must match the casts in the private constructor;
        // adding a view needs a new entry here, a larger count and a new cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.toolbar, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.thread_name_text, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.participant_type_text, 3);
        sViewsWithIds.put(com.branelor.agwsria.R.id.recipients_group, 4);
        sViewsWithIds.put(com.branelor.agwsria.R.id.recipients_chip_group, 5);
        sViewsWithIds.put(com.branelor.agwsria.R.id.recipient_input, 6);
        sViewsWithIds.put(com.branelor.agwsria.R.id.recipients_list, 7);
        sViewsWithIds.put(com.branelor.agwsria.R.id.messages_list, 8);
        sViewsWithIds.put(com.branelor.agwsria.R.id.sender_box, 9);
    }

    /**
     * Nonzero means pending; this starting value holds only until the constructor's invalidateAll
     * sets the flag to 1.
     */
    private long mDirtyFlags = -1;

    public MessagesThreadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs ten entries because the highest slot used is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private MessagesThreadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialToolbar) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[4], (ChipGroup) bindings[5], (AppCompatEditText) bindings[6], (RecyclerView) bindings[7], (RecyclerView) bindings[8], (SenderCenterBox) bindings[9]);
        setRootTag(root);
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
        // The layout has no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all that happens, so hasPendingBindings turns false; no view is
        // written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
