/*
 * Builds the assignment submission screen, which exposes two view models:
 * SubmitAssignmentViewModel and SubmissionHistoryViewModel. A submission helper built on
 * ApiProvider index 3 and a graded helper feed both of them. The submit view model also draws on
 * app-wide repositories, an attachments repository over the attachments DAO, and an assignment API
 * chain built from the dispatcher module. inject() installs all four entries in the fragment's
 * ViewModelFactory.
 */
package app.injection2;

import com.branelor.app.submit_assignment.SubmitAssignmentFragment;
import dagger.android.AndroidInjector;
import java.util.Collections;
import java.util.Map;
import an.i_2;
import aq.DispatcherModule;
import app.main.MainActivityViewModel;
import app.helpers.ViewModelFactory;
import submitassignment.SubmissionHistoryViewModel;
import app.submitassignment.SubmitAssignmentViewModel;
import app.submitassignment.SubmitAssignmentViewModelFactory;
import app.di.repositories.RepositorySwitchingProvider;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import app.attachments2.AttachmentsRepositoryFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.DaggerCollections;
import javax.inject.Provider;

public final class SubmitAssignmentFragmentSubcomponent implements AndroidInjector {
    public final AppComponent singletonComponent;

    public final MainInjectorComponent activityComponent;

    public submitassignment.SubmitAssignmentFactory submitHelperProvider;

    /**
     * Graded helper, shared by both view model providers below.
     */
    public data.DataProvider gradedHelperProvider;

    public Provider<androidx.lifecycle.ViewModel> submitViewModelProvider;

    /**
     * Despite the field name, this provider is mapped to SubmissionHistoryViewModel in inject().
     */
    public Provider<androidx.lifecycle.ViewModel> gradedViewModelProvider;

    public SubmitAssignmentFragmentSubcomponent(
            AppComponent singletonComponent,
            MainInjectorComponent activityComponent,
            i_2 module,
            DispatcherModule module2) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        initialize(module, module2);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final i_2 module, final DispatcherModule module2) {
        // Index 3 of ApiProvider falls to its default branch, which creates the
        // SubmitAssignmentApi from the app Retrofit for the i_2 module.
        this.submitHelperProvider = new submitassignment.SubmitAssignmentFactory(new ApiProvider(module, singletonComponent.retrofit, 3), submissionmappers.SubmissionMapperFactory.Holder.INSTANCE, 1);
        this.gradedHelperProvider = new data.DataProvider(1, formatting.FormatterModule.InstanceHolder.INSTANCE);
        // Both helper fields must be set before this line, since they are passed in by value. The
        // assignment API chain uses index 0 with the dispatcher module and the app Retrofit.
        this.submitViewModelProvider = DoubleCheck.provider(SubmitAssignmentViewModelFactory.create(singletonComponent.application, singletonComponent.authRepository, submitHelperProvider, singletonComponent.classesRepository, singletonComponent.messagesThreadRepository, singletonComponent.wardViewModel, gradedHelperProvider, AttachmentsRepositoryFactory.create(singletonComponent.attachmentsDao), new RepositorySwitchingProvider(new assignmentapi.AssignmentApiFactory(module2, singletonComponent.retrofit, 0), app.factories.InstanceFactory.Holder.INSTANCE, 0)));
        // The same SubmitAssignmentFactory class as the helper above, but with index 0, and here
        // it combines the two helpers.
        this.gradedViewModelProvider = DoubleCheck.provider(new submitassignment.SubmitAssignmentFactory(submitHelperProvider, gradedHelperProvider, 0));
    }

    @Override
    public void inject(Object seedInstance) {
        BaseViewModelFragment fragment = (SubmitAssignmentFragment) seedInstance;
        // Expected size 4 matches the four puts below, so the unmodifiable branch is always the
        // one taken.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(4);
        map.put(MainActivityViewModel.class, activityComponent.viewModelFactory);
        map.put(ToggleViewModel.class, singletonComponent.toggleViewModel);
        map.put(SubmitAssignmentViewModel.class, submitViewModelProvider);
        map.put(SubmissionHistoryViewModel.class, gradedViewModelProvider);
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(map1);
    }
}
