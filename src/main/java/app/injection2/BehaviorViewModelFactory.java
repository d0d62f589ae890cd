package app.injection2;

import app.auth.network.AuthRepository;
import app.classes.remote.ClassesRepository;
import app.core.DispatchersProvider;
import app.wards.WardViewModel;
import behavior.BehaviorViewModel;
import domain.FetchClassRewardsUseCase;
import domain.FetchStudentNotesUseCase;
import domain.FetchStudentOverviewUseCase;

import javax.inject.Provider;

/**
 * Builds the behavior screens' BehaviorViewModel: the signed-in account, the selected class and
 * ward from the app component, and the three behavior use cases over the screen's BehaviorApi.
 */
public final class BehaviorViewModelFactory implements dagger.internal.Factory<BehaviorViewModel> {
    private final Provider<AuthRepository> authRepository;
    private final Provider<ClassesRepository> classesRepository;
    private final Provider<WardViewModel> roomsInfoRepository;
    private final Provider<FetchClassRewardsUseCase> fetchClassRewardsUseCase;
    private final Provider<FetchStudentNotesUseCase> fetchStudentNotesUseCase;
    private final Provider<FetchStudentOverviewUseCase> fetchStudentOverviewUseCase;
    private final Provider<DispatchersProvider> dispatchersProvider;

    public BehaviorViewModelFactory(Provider<AuthRepository> authRepository, Provider<ClassesRepository> classesRepository,
            Provider<WardViewModel> roomsInfoRepository, Provider<FetchClassRewardsUseCase> fetchClassRewardsUseCase,
            Provider<FetchStudentNotesUseCase> fetchStudentNotesUseCase, Provider<FetchStudentOverviewUseCase> fetchStudentOverviewUseCase,
            Provider<DispatchersProvider> dispatchersProvider) {
        this.authRepository = authRepository;
        this.classesRepository = classesRepository;
        this.roomsInfoRepository = roomsInfoRepository;
        this.fetchClassRewardsUseCase = fetchClassRewardsUseCase;
        this.fetchStudentNotesUseCase = fetchStudentNotesUseCase;
        this.fetchStudentOverviewUseCase = fetchStudentOverviewUseCase;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public BehaviorViewModel get() {
        return new BehaviorViewModel(authRepository.get(), classesRepository.get(), roomsInfoRepository.get(), fetchClassRewardsUseCase.get(),
                fetchStudentNotesUseCase.get(), fetchStudentOverviewUseCase.get(), dispatchersProvider.get());
    }
}
