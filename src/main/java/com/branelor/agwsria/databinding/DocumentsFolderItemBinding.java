/*
 * Declares the typed holder for one folder row: icon, name, item count and a more button, plus the
 * folder and the list view model the row is bound to. The subclass implements the abstract
 * setters, storing the value and scheduling a rebind, and the getters read the fields it writes.
 * The static factories inflate or attach documents_folder_item through the default binding
 * component.
 */
package com.branelor.agwsria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.agwsria.R;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import app.documents.ui2.DocumentsListViewModel;
import com.branelor.materials.documents.ui.models.DocumentsFolderUI;

/** Data binding of layout documents_folder_item; variables: folder, viewModel. */
public abstract class DocumentsFolderItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView folderIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ImageButton moreButton;
    @Nullable
    protected DocumentsFolderUI mFolder;
    @Nullable
    protected DocumentsListViewModel mViewModel;

    /**
     * Receives child views already located by the subclass, in the order the subclass passes them.
     */
    protected DocumentsFolderItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView folderIcon, TextView nameText, TextView countText, ImageButton moreButton) {
        super(bindingComponent, root, localFieldCount);
        this.folderIcon = folderIcon;
        this.nameText = nameText;
        this.countText = countText;
        this.moreButton = moreButton;
    }

    public abstract void setFolder(@Nullable DocumentsFolderUI folder);

    @Nullable
    public DocumentsFolderUI getFolder() {
        return mFolder;
    }

    public abstract void setViewModel(@Nullable DocumentsListViewModel viewModel);

    @Nullable
    public DocumentsListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DocumentsFolderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false with a parent only borrows its layout parameters, so an adapter can
        // add the row later.
        return ViewDataBinding.<DocumentsFolderItemBinding>inflateInternal(inflater, R.layout.documents_folder_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DocumentsFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentsFolderItemBinding bind(@NonNull View view) {
        // The cast holds only for a view tree inflated from documents_folder_item.
        return (DocumentsFolderItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.documents_folder_item);
    }
}
