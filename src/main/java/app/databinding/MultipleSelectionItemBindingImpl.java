/*
 * Concrete binding for a multi-select option row: it copies an AnswerOption's title into the
 * TextView and its selected flag into the CheckBox. The constructor maps the tagged views, sets
 * the dirty bits and requests a rebind. setOption, reached directly or through setVariable,
 * replaces the option and requests another rebind. executeBindings swaps the bits for zero under
 * the lock before writing the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class MultipleSelectionItemBindingImpl extends MultipleSelectionItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // option_check takes slot 2, which the base constructor receives as the CheckBox
        // optionMark; slots 1 and 3 are the layout and the title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.item_layout, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.option_check, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.option_title, 3);
    }

    /**
     * All bits are set at first; the constructor's invalidateAll then leaves only bit 2, the full
     * rebind, and setOption adds bit 1.
     */
    private long mDirtyFlags = -1;

    public MultipleSelectionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MultipleSelectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (android.widget.CheckBox) bindings[2], (android.widget.TextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        // Only id 100 is accepted, and the cast throws for a value that is not an AnswerOption.
        if (100 == variableId) {
            setOption((app.question.AnswerOption) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setOption(@Nullable app.question.AnswerOption option) {
        this.mOption = option;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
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
        final app.question.AnswerOption option = mOption;
        // Both values are written on every pass whatever bits were set; with a null option the
        // views keep what they showed.
        if (option != null) {
            optionTitle.setText(option.getTitle());
            optionMark.setChecked(option.isSelected());
        }
    }
}
