/*
 * Fills the documents screen's views and keeps the toolbar subtitle in step with the selected
 * class. The constructor maps four views, links the root to this binding and schedules a first
 * pass. Either setter stores its value, sets a bit and asks for a rebind. Each executeBindings
 * clears the mask and recomputes the subtitle, whichever value changed.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.classes.model.ClassInfo;
import app.documents.ui2.DocumentsListViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public class DocumentsFragmentBindingImpl extends DocumentsFragmentBinding {
    /**
     * These ids are what setVariable accepts and what the setters pass to notifyPropertyChanged.
     */
    private static final int BR_VIEW_MODEL = 47;
    private static final int BR_SELECTED_CLASS = 110;
    /**
     * Array slots 1 to 4 hold these views; slot 0 is the root, so mapBindings is sized 5.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces the mask with 2.
     */
    private long mDirtyFlags = -1;

    public DocumentsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DocumentsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialToolbar) bindings[1], (TabLayout) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // The root's plain tag is cleared before setRootTag links this binding to the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 only marks a pending pass. executeBindings reads no bit, so every pass redoes
            // all its work.
            mDirtyFlags = 0x2L;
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
        // Each id is tested in turn, and an id matching neither returns false.
        if (variableId == BR_VIEW_MODEL) {
            setViewModel((DocumentsListViewModel) variable);
            return true;
        }
        if (variableId == BR_SELECTED_CLASS) {
            setSelectedClass((ClassInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DocumentsListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Both setters share bit 1, so the mask cannot tell which one changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_VIEW_MODEL);
        requestRebind();
    }

    @Override
    public void setSelectedClass(@Nullable ClassInfo selectedClass) {
        this.mSelectedClass = selectedClass;
        synchronized (this) {
            // Same bit as setViewModel. The subtitle is recomputed either way.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_SELECTED_CLASS);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The mask is cleared without being read, because the subtitle below is always
            // recomputed.
            mDirtyFlags = 0;
        }
        // The selected class, when there is one, names the list under the title.
        ClassInfo selectedClass = mSelectedClass;
        // A class named "Biology" shows "Biology" under the title. An empty name or no class gives
        // null, which removes the subtitle.
        this.toolbar.setSubtitle(selectedClass != null && !selectedClass.getClassName().isEmpty() ? selectedClass.getClassName() : null);
    }
}
