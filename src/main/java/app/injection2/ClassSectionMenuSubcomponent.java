/*
 * Supplies the class section menu screen with its single view model. A nested switching provider,
 * wrapped in DoubleCheck, builds one ClassSectionMenuViewModel on first use from the app
 * component's classes repository and badges notifier. inject() installs a ViewModelFactory that
 * holds this provider next to the activity and app view model providers. Construction does no
 * app-level work; everything resolves lazily on the first get().
 */
package app.injection2;

import sectionmenu.ClassSectionMenuViewModel;

import com.branelor.class_section_menu.ClassSectionMenuFragment;
import dagger.android.AndroidInjector;
import java.util.Collections;
import java.util.Map;
import app.main.MainActivityViewModel;
import app.helpers.ViewModelFactory;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import dagger.internal.DoubleCheck;
import dagger.internal.DaggerCollections;
import javax.inject.Provider;

public final class ClassSectionMenuSubcomponent implements AndroidInjector {
    public final AppComponent singletonComponent;

    public final MainInjectorComponent activityComponent;

    public Provider<ClassSectionMenuViewModel> menuViewModelProvider;

    public ClassSectionMenuSubcomponent(
            AppComponent singletonComponent, MainInjectorComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
        // Passing this from the constructor is harmless here: the provider reads the component
        // only when get() runs, which is after construction has finished.
        this.menuViewModelProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
    }

    @Override
    public void inject(Object seedInstance) {
        BaseViewModelFragment fragment = (ClassSectionMenuFragment) seedInstance;
        // Expected size 3 matches the three puts, so the map is never empty and always becomes the
        // unmodifiable view.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.viewModelFactory);
        map.put(ToggleViewModel.class, singletonComponent.toggleViewModel);
        map.put(ClassSectionMenuViewModel.class, menuViewModelProvider);
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(map1);
    }

    /** Builds this screen's bindings by id (Dagger's fast-init switching provider). */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        private final ClassSectionMenuSubcomponent component;
        /**
         * Id 0 is the only binding; get() throws AssertionError for any other id.
         */
        private final int id;

        SwitchingProvider(ClassSectionMenuSubcomponent component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            ClassSectionMenuSubcomponent c = component;
            switch (id) {
                case 0:
                    // The app-level providers are asked for their values each time this line runs,
                    // but the DoubleCheck wrapper limits that to one run per subcomponent.
                    return (T) new ClassSectionMenuViewModel(c.singletonComponent.classesRepository.get(), c.singletonComponent.badgesNotifier.get());
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
