package app.main;

import androidx.lifecycle.o0_2;

import resources.ResourceProvider;

public final class TitleObserver implements o0_2 {
    public final MainActivityViewModel viewModel;
    public final ResourceProvider resourceProvider;

    @Override
    public final void d(Object obj) {
        MainActivityViewModel viewModel = this.viewModel;
        ResourceProvider resourceProvider = this.resourceProvider;
        String title = (String) obj;
        mn.i_2.f(viewModel, "this$0");
        mn.i_2.f(resourceProvider, "$resourceProvider");
        // An empty title falls back to the provider's default
        viewModel.title.k(title.length() == 0 ? resourceProvider.getDefaultTitle() : title);
    }

    public TitleObserver(MainActivityViewModel mainActivityViewModel, ResourceProvider resourceProvider) {
        this.viewModel = mainActivityViewModel;
        this.resourceProvider = resourceProvider;
    }
}
