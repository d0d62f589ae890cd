/*
 * Binds one dining-menu row made of four text views (date, title, lunch and details), filled from
 * a menu.Menu. Optional text-appearance style resources can be set for the title and lunch text.
 * The four setters each own one dirty bit (menu 1, view model 2, title style 4, body style 8), and
 * invalidateAll uses bit 16. executeBindings clears the mask and then reapplies every value from
 * the fields on each pass, whatever bits were set, so a rebind after any single setter refreshes
 * the whole row.
 */
package com.branelor.agwsria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class DiningListItemBindingImpl extends DiningListItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.menu_date, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.menu_title, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.menu_lunch, 3);
        sViewsWithIds.put(com.branelor.agwsria.R.id.menu_details, 4);
    }

    private long mDirtyFlags = -1;

    public DiningListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DiningListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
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
        if (100 == variableId) {
            setMenu((menu.Menu) variable);
            return true;
        }
        if (47 == variableId) {
            setViewModel((p9.DiningViewModel) variable);
            return true;
        }
        if (102 == variableId) {
            setTitleStyle((java.lang.Integer) variable);
            return true;
        }
        if (103 == variableId) {
            setBodyStyle((java.lang.Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMenu(@Nullable menu.Menu menu) {
        this.mMenu = menu;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable p9.DiningViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setTitleStyle(@Nullable java.lang.Integer titleStyle) {
        this.mTitleStyle = titleStyle;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public void setBodyStyle(@Nullable java.lang.Integer bodyStyle) {
        this.mBodyStyle = bodyStyle;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(103);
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
        final menu.Menu menu = mMenu;
        // A null style leaves the view's current appearance alone, and a non-null Integer is
        // unboxed to a style resource id. Styles are applied on every pass, even when only the
        // menu changed.
        if (mTitleStyle != null) menuTitle.setTextAppearance(mTitleStyle);
        if (mBodyStyle != null) menuLunch.setTextAppearance(mBodyStyle);
        // With no menu set, the four text views keep whatever text they had before this pass.
        if (menu != null) {
            menuDate.setText(menu.getDate());
            menuTitle.setText(menu.getTitle());
            menuLunch.setText(menu.getLunch());
            // Joins dinner, vegetarian, allergens and notes in that order, one per line, skipping
            // null or empty parts; a newline is added only before a part that follows an earlier
            // one. Example: dinner "Soup", vegetarian null, allergens "" and notes "Closed Friday"
            // give "Soup\nClosed Friday". If all four are null or empty, the details text becomes
            // "".
            StringBuilder details = new StringBuilder();
            for (String part : new String[]{menu.getDinner(), menu.getVegetarian(), menu.getAllergens(), menu.getNotes()}) {
                if (part != null && !part.isEmpty()) {
                    if (details.length() > 0) details.append('\n');
                    details.append(part);
                }
            }
            menuDetails.setText(details.toString());
        }
    }
}
