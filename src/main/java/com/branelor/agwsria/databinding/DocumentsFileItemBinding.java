/*
 * Declares the typed holder for one document row: four child views found at inflation, plus the
 * file and the list view model the row is bound to. The setters are abstract, so the subclass
 * stores the value, marks it for rebinding and refreshes the views, while the getters here only
 * read the protected fields that the subclass writes. The static factories inflate or attach the
 * documents_file_item layout through the default binding component and return the concrete
 * binding.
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
import app.documents.ui2.DocumentIcons;
import app.documents.ui2.DocumentPreviewAction;
import app.documents.ui2.DocumentsListViewModel;
import com.branelor.materials.documents.ui.models.DocumentsFileUI;

/** Data binding of layout documents_file_item; variables: file, viewModel. */
public abstract class DocumentsFileItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView fileIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView detailsText;
    @NonNull
    public final ImageButton moreButton;
    @Nullable
    protected DocumentsFileUI mFile;
    @Nullable
    protected DocumentsListViewModel mViewModel;

    /**
     * Receives child views already located by the subclass; localFieldCount is the number of
     * observable fields the base class tracks for change listeners.
     */
    protected DocumentsFileItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView fileIcon, TextView nameText, TextView detailsText, ImageButton moreButton) {
        super(bindingComponent, root, localFieldCount);
        this.fileIcon = fileIcon;
        this.nameText = nameText;
        this.detailsText = detailsText;
        this.moreButton = moreButton;
    }

    public abstract void setFile(@Nullable DocumentsFileUI file);

    @Nullable
    public DocumentsFileUI getFile() {
        return mFile;
    }

    public abstract void setViewModel(@Nullable DocumentsListViewModel viewModel);

    @Nullable
    public DocumentsListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DocumentsFileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, the parent only supplies layout parameters
        // and the caller adds the view itself, which is what list adapters need.
        return ViewDataBinding.<DocumentsFileItemBinding>inflateInternal(inflater, R.layout.documents_file_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DocumentsFileItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentsFileItemBinding bind(@NonNull View view) {
        // Binds a view tree that was already inflated; the cast holds only for a tree built from
        // documents_file_item.
        return (DocumentsFileItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.documents_file_item);
    }
}
