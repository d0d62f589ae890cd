/*
 * Copies each observed title into the view model's title LiveData, swapping an empty title for the
 * label provider's default.
 */
package app.main;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import school.labels.SchoolLabels;

public final class TitleObserver implements Observer {
    public final MainActivityViewModel viewModel;
    public final SchoolLabels resourceProvider;

    @Override
    public final void onChanged(Object obj) {
        MainActivityViewModel viewModel = this.viewModel;
        SchoolLabels resourceProvider = this.resourceProvider;
        // The cast accepts null, but length() below would then throw, so the source must emit
        // non-null strings.
        String title = (String) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(resourceProvider, "$resourceProvider");
        // An empty title falls back to the provider's default
        viewModel.title.setValue(title.length() == 0 ? resourceProvider.getDefaultTitle() : title);
    }

    public TitleObserver(MainActivityViewModel mainActivityViewModel, SchoolLabels resourceProvider) {
        this.viewModel = mainActivityViewModel;
        this.resourceProvider = resourceProvider;
    }
}
