package app.injection2;

import classinfo.data.ClassInfoApi;
import classinfo.data.ClassInfoRepository;
import classinfo.domain.ClassInfoUseCase;
import classinfo.ui.ClassInfoMapper;
import kotlinx.coroutines.Dispatchers;

import com.branelor.rooms.class_info.ui.ClassInfoFragment;
import dagger.android.AndroidInjector;
import java.util.Collections;
import java.util.Map;
import app.main.MainActivityViewModel;
import app.helpers.ViewModelFactory;
import app.dates.DateParser;
import classinfo.ClassInfoViewModel;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import dagger.internal.DoubleCheck;
import dagger.internal.DaggerCollections;
import javax.inject.Provider;

/**
 *   Sub component used to hold the objects related to the {@link ClassInfoFragment}.
 **/
public final class ClassInfoSubcomponent implements AndroidInjector {
    public final AppComponent singletonComponent;

    public final MainInjectorComponent activityComponent;

    public Provider<ClassInfoApi> classInfoApiProvider;

    public Provider<ClassInfoRepository> classInfoRepositoryProvider;

    public Provider<ClassInfoUseCase> classInfoUseCaseProvider;

    public Provider<androidx.lifecycle.ViewModel> classInfoViewModelProvider;

    public ClassInfoSubcomponent(
            AppComponent singletonComponent,
            MainInjectorComponent activityComponent,
            DateParser module) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        this.classInfoApiProvider = DoubleCheck.provider(new ServiceProvider(module, singletonComponent.retrofit, 5));
        this.classInfoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        this.classInfoUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        this.classInfoViewModelProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
    }

    /**
     * Assigns the fragment a factory that covers the main activity model, the toggle model and
     * ClassInfoViewModel. No other view model class is mapped.
     */
    @Override
    public void inject(Object seedInstance) {
        BaseViewModelFragment fragment = (ClassInfoFragment) seedInstance;
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.viewModelFactory);
        map.put(ToggleViewModel.class, singletonComponent.toggleViewModel);
        map.put(ClassInfoViewModel.class, classInfoViewModelProvider);
        // The map always holds three entries, so it is always wrapped as unmodifiable.
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(map1);
    }

    /** Builds this screen's bindings by id (Dagger's fast-init switching provider). */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        private final ClassInfoSubcomponent component;
        private final int id;

        SwitchingProvider(ClassInfoSubcomponent component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            ClassInfoSubcomponent c = component;
            switch (id) {
                case 0:
                    return (T) new ClassInfoRepository(c.classInfoApiProvider.get());
                case 1:
                    return (T) new ClassInfoUseCase(c.classInfoRepositoryProvider.get(), c.singletonComponent.classesRepository.get());
                case 2:
                    return (T) new ClassInfoViewModel(c.singletonComponent.savedStateOwner.get(), c.classInfoUseCaseProvider.get(), ClassInfoMapper.INSTANCE, Dispatchers.getIO());
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
