/*
 * Fills a teacher row from its TeacherUI item. setItem stores the item, sets DIRTY_ITEM and
 * requests a rebind. executeBindings takes and clears the bits under the lock and, when DIRTY_ITEM
 * is set and an item exists, writes the joined name and the e-mail. setViewModel only stores its
 * value, so it never causes a rebind.
 */
package com.branelor.agwsria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;

import classinfo.ClassInfoViewModel;
import classinfo.ui.TeacherUI;

/** The row shows the teacher's full name and e-mail. */
public class TeacherListItemBindingImpl extends TeacherListItemBinding {
    /** BR ids of the variables "item" and "viewModel". */
    private static final int BR_ITEM = 27;
    private static final int BR_VIEW_MODEL = 47;
    private static final long DIRTY_ITEM = 0x1L;
    /**
     * Covers the item bit and 0x2; nothing else sets 0x2, and executeBindings only tests the item
     * bit.
     */
    private static final long DIRTY_ALL = 0x3L;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.teacher_name, 1);
        sViewsWithIds.put(R.id.teacher_email, 2);
    }

    /**
     * Starting dirty, together with the constructor's invalidateAll, makes the first
     * executeBindings write the item if one is set by then.
     */
    private long mDirtyFlags = DIRTY_ALL;

    public TeacherListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TeacherListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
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
        if (variableId == BR_ITEM) {
            setItem((TeacherUI) variable);
            return true;
        }
        if (variableId == BR_VIEW_MODEL) {
            setViewModel((ClassInfoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable TeacherUI item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= DIRTY_ITEM;
        }
        notifyPropertyChanged(BR_ITEM);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ClassInfoViewModel viewModel) {
        this.mViewModel = viewModel;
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
        TeacherUI item = mItem;
        // With a null item nothing is written, so both views keep their previous text.
        if ((dirtyFlags & DIRTY_ITEM) != 0 && item != null) {
            // First and last name are joined with one space; for example, first name A and last
            // name B show as "A B".
            teacherName.setText(item.getFirstName() + " " + item.getLastName());
            teacherEmail.setText(item.getEmail());
        }
    }
}
