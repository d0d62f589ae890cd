/*
 * Concrete binding for main_activity that locates the views once and keeps the dirty-flag
 * bookkeeping data binding expects, though its binding pass changes no view. The static table
 * gives each view id a slot. The public constructor lets mapBindings walk the root into a 12-slot
 * array, and the private one casts those slots into the base fields. setViewModel and
 * invalidateAll set dirty bits and request a rebind, while executeBindings only clears them, so
 * hasPendingBindings turns false after each pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import app.main.MainActivityViewModel;

import com.branelor.agwsria.R;
import com.branelor.core_ui.customviews.BranelorSwitch;

public class MainActivityBindingImpl extends MainActivityBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id in the layout to its slot in the bindings array. Slot 0 is kept for the
     * root ConstraintLayout, which is why the ids start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no include layouts, so mapBindings receives null for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_button, 1);
        sViewsWithIds.put(R.id.content_switch, 2);
        sViewsWithIds.put(R.id.rooms_menu_badge_view, 3);
        sViewsWithIds.put(R.id.sign_in_button, 4);
        sViewsWithIds.put(R.id.main_nav_host, 5);
        sViewsWithIds.put(R.id.bottom_navigation, 6);
        sViewsWithIds.put(R.id.navigation_view, 7);
        sViewsWithIds.put(R.id.fl_main_activity_fragments_container, 8);
        sViewsWithIds.put(R.id.overlay_view, 9);
        sViewsWithIds.put(R.id.loading_overlay, 10);
        sViewsWithIds.put(R.id.loading_view, 11);
    }

    /**
     * Bit 0x1 means the view model changed and 0x2 means everything must be rebound. The all-ones
     * start value is replaced in the constructor when invalidateAll sets 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one slot for the root plus the 11 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because the layout observes no LiveData or observable fields, so
        // onFieldChange has nothing to track.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageButton) bindings[1],
                (BranelorSwitch) bindings[2], (View) bindings[3], (Button) bindings[4],
                (FragmentContainerView) bindings[5], (LinearLayout) bindings[6], (FrameLayout) bindings[7],
                (FrameLayout) bindings[8], (View) bindings[9], (View) bindings[10], (ProgressBar) bindings[11]);
        // Clears the plain tag the layout left on the root. setRootTag then links this binding to
        // the root, which is how DataBindingUtil.getBinding finds it later.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // requestRebind posts executeBindings for the next frame unless one is already pending.
        // executePendingBindings runs it at once instead.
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
        // 47 is the BR id of "viewModel" (DataBinderMapperImpl's BR table).
        if (47 == variableId) {
            // A non-null value of another type under this id fails the cast with
            // ClassCastException.
            setViewModel((MainActivityViewModel) variable);
            return true;
        }
        // False tells the caller this layout has no such variable.
        return false;
    }

    @Override
    public void setViewModel(@Nullable MainActivityViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of the bindable viewModel property hear about the change.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observable fields are registered, so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock. A setViewModel that runs after this clear keeps its bit and
            // its own rebind request.
            mDirtyFlags = 0;
        }
        // The layout binds no expression: MainActivity wires the views itself.
    }
}
