/*
 * Puts a note's body and date into the row and limits the body to two lines unless the note is
 * expanded. setNote sets bit 1 and requests a rebind. executeBindings takes and clears the flags,
 * then writes the views only when bit 1 is set and the note is non-null.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.branelor.agwsria.R;
import pbis.PbisNoteUI;

public class StudentNoteListItemBindingImpl extends StudentNoteListItemBinding {
    /**
     * The variable id that setVariable accepts and that setNote passes to notifyPropertyChanged.
     */
    private static final int BR_NOTE = 101;
    /**
     * invalidateAll sets both bits; executeBindings checks only bit 1, so a full invalidation
     * rebinds the note.
     */
    private static final long DIRTY_ALL = 0x3L;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.body, 1);
        sViewsWithIds.put(R.id.date_text, 2);
        sViewsWithIds.put(R.id.collapsed_icon, 3);
        sViewsWithIds.put(R.id.expanded_icon, 4);
    }

    private long mDirtyFlags = DIRTY_ALL;

    public StudentNoteListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private StudentNoteListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = DIRTY_ALL;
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
        // Any id other than BR_NOTE returns false and changes nothing.
        if (variableId == BR_NOTE) {
            setNote((PbisNoteUI) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setNote(@Nullable PbisNoteUI note) {
        this.mNote = note;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_NOTE);
        requestRebind();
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
        PbisNoteUI note = mNote;
        // A null note leaves the previous body and date showing.
        if ((dirtyFlags & 0x1L) != 0 && note != null) {
            // android:text="@{note.body}" and "@{note.date}"; the whole body shows only when expanded.
            this.body.setText(note.getBody());
            // Example: an expanded note gets Integer.MAX_VALUE lines, so no limit; a collapsed
            // note gets 2. The limit is set on every bind, so a view that last showed an expanded
            // note returns to two lines.
            this.body.setMaxLines(note.isExpanded() ? Integer.MAX_VALUE : 2);
            this.dateText.setText(note.getDate());
        }
    }
}
