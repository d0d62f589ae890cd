/*
 * Wires a chain for the class info screen: a Retrofit-backed ClassInfoApi feeds a repository,
 * which feeds a use case, which feeds the ClassInfoViewModel provider. Each link is wrapped in
 * DoubleCheck, so it is built at most once per subcomponent and only when first requested.
 * inject() then gives the fragment a ViewModelFactory keyed by view model class, mixing the
 * activity and app providers with this screen's own.
 */
package app.injection2;

import com.branelor.rooms.class_info.ui.ClassInfoFragment;
import dagger.android.AndroidInjector;
import java.util.Collections;
import java.util.Map;
import app.main.MainActivityViewModel;
import app.helpers.ViewModelFactory;
import app.dates.DateParser;
import classinfo.data.ClassInfoRepository;
import classinfo.data.ClassInfoApi;
import classinfo.domain.ClassInfoUseCase;
import classinfo.ClassInfoViewModel;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import dagger.internal.DoubleCheck;
import u3.ViewModelFactoryProvider;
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
        // ServiceProvider index 5 is the branch that creates ClassInfoApi from the app's Retrofit;
        // the DateParser module only passes that branch's type check.
        this.classInfoApiProvider = DoubleCheck.provider(new ServiceProvider(module, singletonComponent.retrofit, 5));
        // Order matters: each provider takes the field set on the line above it, so moving a line
        // up would pass null into a constructor.
        this.classInfoRepositoryProvider = DoubleCheck.provider(new app.core.SwitchingProvider(classInfoApiProvider, 2));
        this.classInfoUseCaseProvider = DoubleCheck.provider(new sytalix.data.SwitchingProvider(classInfoRepositoryProvider, singletonComponent.classesRepository, 2));
        this.classInfoViewModelProvider = DoubleCheck.provider(new ViewModelFactoryProvider(singletonComponent.savedStateOwner, classInfoUseCaseProvider, singletonComponent.dispatcher));
    }

    @Override
    public void inject(Object seedInstance) {
        BaseViewModelFragment fragment = (ClassInfoFragment) seedInstance;
        // Expected size 3 matches the three puts below. The map is therefore never empty, and the
        // unmodifiable branch is always the one taken.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.viewModelFactory);
        map.put(ToggleViewModel.class, singletonComponent.toggleViewModel);
        map.put(ClassInfoViewModel.class, classInfoViewModelProvider);
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        // A new factory on each inject, but it holds the same provider objects, so repeated
        // injects reuse the same DoubleCheck-cached view models.
        fragment.viewModelFactory = new ViewModelFactory(map1);
    }
}
