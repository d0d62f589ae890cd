/*
 * Wires the submit-assignment and submission-history view models and installs a four-entry
 * view-model factory on each injected submission history fragment. The constructor builds an
 * attachment API over the app's API Retrofit, plus a SubmitAssignmentFactory and a DataProvider
 * that both view-model providers share. It also builds an attachments repository factory from the
 * app's DAO and a submission API from the given module. Only the two view-model providers are
 * memoized.
 */
package app.injection2;

import com.branelor.app.submit_assignment.SubmissionHistoryFragment;
import formatting.FormatterModule;
import dagger.android.AndroidInjector;
import data.DataProvider;
import app.factories.InstanceFactory;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import app.main.MainActivityViewModel;
import assignmentapi.AssignmentApiFactory;
import app.di.repositories.RepositorySwitchingProvider;
import app.attachments2.AttachmentsRepositoryFactory;
import submission.SubmissionModule;
import retrofit2.Retrofit;
import submissionmappers.SubmissionMapperFactory;
import submitassignment.SubmissionHistoryViewModel;
import submitassignment.SubmitAssignmentFactory;
import app.submitassignment.SubmitAssignmentViewModel;
import submitassignment.SubmitAssignmentViewModelFactory;
import app.helpers.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class SubmissionHistoryFragmentInjector implements AndroidInjector {
    public final AppComponent appComponent;

    public SubmitAssignmentFactory presenterFactory;

    public DataProvider dispatcher;

    public javax.inject.Provider<androidx.lifecycle.ViewModel> viewModelProvider;

    public javax.inject.Provider<androidx.lifecycle.ViewModel> adapterProvider;

    public final MainInjectorComponent parentComponent;

    public SubmissionHistoryFragmentInjector(AppComponent appComponent, MainInjectorComponent parentComponent, an.i_2 submitAssignmentKey, SubmissionModule params) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
        ApiProvider apiAttachment = new ApiProvider(submitAssignmentKey, appComponent.apiRetrofitProvider, 3);
        // presenterFactory and dispatcher are plain factories, not wrapped in DoubleCheck, and
        // both view-model providers below use them, so they must be assigned before those lines.
        this.presenterFactory = new SubmitAssignmentFactory(apiAttachment, SubmissionMapperFactory.Holder.INSTANCE, 1);
        this.dispatcher = new DataProvider(1, FormatterModule.InstanceHolder.INSTANCE);
        AttachmentsRepositoryFactory provider = AttachmentsRepositoryFactory.create(appComponent.attachmentsDao);
        javax.inject.Provider<Retrofit> errors = appComponent.apiRetrofitProvider;
        // The submission API comes from the SubmissionModule argument and the same API Retrofit
        // provider. It reaches the view model only through the RepositorySwitchingProvider built
        // inline on the next line.
        AssignmentApiFactory submissionApiProvider = new AssignmentApiFactory(params, errors, 0);

        this.viewModelProvider = dagger.internal.DoubleCheck.provider(SubmitAssignmentViewModelFactory.create(appComponent.contextProvider, appComponent.preferencesProvider, presenterFactory, appComponent.userRepositoryProvider, appComponent.fileRepositoryProvider, appComponent.analyticsProvider, dispatcher, provider, new RepositorySwitchingProvider(submissionApiProvider, InstanceFactory.Holder.INSTANCE, 0)));
        // The same SubmitAssignmentFactory class is reused here with presenterFactory as its
        // input, and this provider is the one the map registers under SubmissionHistoryViewModel.
        this.adapterProvider = dagger.internal.DoubleCheck.provider(new SubmitAssignmentFactory(presenterFactory, dispatcher, 0));
    }

    @Override
    public final void inject(Object instance) {
        injectSubmissionHistoryFragment((SubmissionHistoryFragment) instance);
    }

    private SubmissionHistoryFragment injectSubmissionHistoryFragment(SubmissionHistoryFragment instance) {
        BaseViewModelFragment fragment = instance;
        // Four entries, matching the expected size passed here: the shared main-activity and
        // toggle providers plus the two built in the constructor.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(4);
        map.put(MainActivityViewModel.class, parentComponent.viewModelFactory);
        map.put(ToggleViewModel.class, appComponent.toggleViewModelProvider);
        map.put(SubmitAssignmentViewModel.class, viewModelProvider);
        map.put(SubmissionHistoryViewModel.class, adapterProvider);
        Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(viewModelProviders);
        return instance;
    }
}
