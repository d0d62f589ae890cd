/*
 * Injector for ClassesMenuFragment. The constructor creates one DoubleCheck-cached provider from
 * app-wide auth, ward, classes and badge providers plus a shared mapper instance, and inject
 * places it in the fragment's view-model map under DataRepository, next to the parent's
 * MainActivityViewModel provider and the app's ToggleViewModel provider.
 */
package app.injection2;

import app.di3.ClassesMenuFragment;
import app.di3.DataRepository;
import app.di3.ProviderFactory;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import app.main.MainActivityViewModel;
import menumappers.ClassesMenuMapperFactory;
import app.helpers.ViewModelFactory;

import dagger.android.AndroidInjector;

import java.util.Collections;
import java.util.Map;

public final class MiscFragmentSubcomponent implements AndroidInjector<ClassesMenuFragment> {

    public final AppComponent appComponent;

    public final MainInjectorComponent parentComponent;
    public javax.inject.Provider<androidx.lifecycle.ViewModel> dataRepositoryProvider;

    public MiscFragmentSubcomponent(AppComponent appComponent, MainInjectorComponent mainInjectorComponent) {
        this.appComponent = appComponent;
        this.parentComponent = mainInjectorComponent;
        // Cached, so repeated gets within this subcomponent return the object ProviderFactory
        // produced first.
        this.dataRepositoryProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory(appComponent.authRepositoryProvider, appComponent.wardProvider, appComponent.classesRepositoryProvider, ClassesMenuMapperFactory.InstanceHolder.INSTANCE, appComponent.badgesNotifierProvider, 0));
    }

    @Override
    public final void inject(ClassesMenuFragment classesMenuFragment) {
        // Expected size 3 matches the three puts that follow.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map.put(DataRepository.class, this.dataRepositoryProvider);
        // Three entries are present here, so the unmodifiable branch is the one taken.
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        ((BaseViewModelFragment) classesMenuFragment).viewModelFactory = new ViewModelFactory(map1);
    }
}
