/*
 * Injector for ViewAssignmentFragment that wires two assignment view models. The constructor first
 * builds uncached building blocks: an API provider, a SubmitAssignmentFactory over it, a
 * DataProvider, an attachments repository factory and a RepositorySwitchingProvider over an
 * assignment api. It then wraps the two view-model providers in DoubleCheck. Both read the same
 * submitAssignmentProvider and dataProvider objects, so those fields must be set before the last
 * two lines, and inject maps four entries into the fragment's ViewModelFactory.
 */
package app.injection2;

import com.branelor.app.submit_assignment.ViewAssignmentFragment;

import assignmentapi.AssignmentApiFactory;
import app.factories.InstanceFactory;
import app.attachments2.AttachmentsRepositoryFactory;
import data.DataProvider;
import formatting.FormatterModule;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import app.main.MainActivityViewModel;
import app.di.repositories.RepositorySwitchingProvider;
import submitassignment.SubmissionHistoryViewModel;
import submitassignment.SubmitAssignmentFactory;
import app.submitassignment.SubmitAssignmentViewModel;
import submitassignment.SubmitAssignmentViewModelFactory;
import submissionmappers.SubmissionMapperFactory;
import app.helpers.ViewModelFactory;

import dagger.android.AndroidInjector;

import java.util.Collections;
import java.util.Map;

public final class ViewAssignmentSubcomponent implements AndroidInjector<ViewAssignmentFragment> {

    public final AppComponent appComponent;

    public final MainInjectorComponent parentComponent;
    public SubmitAssignmentFactory submitAssignmentProvider;
    public DataProvider dataProvider;
    public javax.inject.Provider<androidx.lifecycle.ViewModel> submitAssignmentViewModelProvider;
    public javax.inject.Provider<androidx.lifecycle.ViewModel> submitAssignmentListViewModelProvider;

    public ViewAssignmentSubcomponent(AppComponent appComponent, MainInjectorComponent mainInjectorComponent, an.i_2 apiModule, aq.f0_2 assignmentModule) {
        this.appComponent = appComponent;
        this.parentComponent = mainInjectorComponent;
        // Uses the apiModule passed in by ViewAssignmentInjectorFactory and the app's
        // retrofitProvider2.
        ApiProvider apiProvider = new ApiProvider(apiModule, appComponent.retrofitProvider2, 3);
        // Kept in a field because both view-model providers below take this same object.
        this.submitAssignmentProvider = new SubmitAssignmentFactory(apiProvider, SubmissionMapperFactory.Holder.INSTANCE, 1);
        // Also shared by both view-model providers, so it is created once per subcomponent.
        this.dataProvider = new DataProvider(1, FormatterModule.InstanceHolder.INSTANCE);
        AttachmentsRepositoryFactory contextHolder = AttachmentsRepositoryFactory.create(appComponent.attachmentsDao);
        // The assignmentModule argument is consumed only here, along with the same
        // retrofitProvider2 used above.
        AssignmentApiFactory assignmentApiFactory = new AssignmentApiFactory(assignmentModule, appComponent.retrofitProvider2, 0);
        RepositorySwitchingProvider repositorySwitchingProvider = new RepositorySwitchingProvider(assignmentApiFactory, InstanceFactory.Holder.INSTANCE, 0);
        // Cached by DoubleCheck: the first get builds the SubmitAssignmentViewModel and later gets
        // return that instance.
        this.submitAssignmentViewModelProvider = dagger.internal.DoubleCheck.provider(SubmitAssignmentViewModelFactory.create(appComponent.context, appComponent.authRepositoryProvider, this.submitAssignmentProvider, appComponent.classesRepositoryProvider, appComponent.messagesThreadRepositoryProvider, appComponent.wardProvider, this.dataProvider, contextHolder, repositorySwitchingProvider));
        // Reuses the submitAssignmentProvider and dataProvider fields, so both view models start
        // from the same inputs.
        this.submitAssignmentListViewModelProvider = dagger.internal.DoubleCheck.provider(new SubmitAssignmentFactory(this.submitAssignmentProvider, this.dataProvider, 0));
    }

    @Override
    public final void inject(ViewAssignmentFragment viewAssignmentFragment) {
        // Expected size 4 matches the four puts that follow.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(4);
        map.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map.put(SubmitAssignmentViewModel.class, this.submitAssignmentViewModelProvider);
        map.put(SubmissionHistoryViewModel.class, this.submitAssignmentListViewModelProvider);
        // Four entries are present, so the map is always wrapped as unmodifiable.
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        ((BaseViewModelFragment) viewAssignmentFragment).viewModelFactory = new ViewModelFactory(map1);
    }
}
