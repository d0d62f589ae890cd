/*
 * Injector for ClassworkListFragment that wires its view-model map. The constructor builds a
 * provider chain once: a ContextHolder, a cached ClassworkFilter provider, and a cached view-model
 * provider fed by both plus app-wide providers. inject then gives the fragment a ViewModelFactory
 * keyed by view-model class, so repeated inject calls on the same subcomponent reach one
 * ClassworkListViewModel.
 */
package app.injection2;

import com.branelor.classwork.ui.ClassworkListFragment;

import attachments.ContextHolder;
import app.classwork.filter.ClassworkFilter;
import classworkdata.ClassworkRepositoryFactory;
import app.classwork.ui.ClassworkListViewModel;
import app.classwork.ui.ViewModelFactory;
import formatting.FormatterModule;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import app.main.MainActivityViewModel;

import dagger.android.AndroidInjector;

import java.util.Collections;
import java.util.Map;

public final class ClassworkListSubcomponent implements AndroidInjector<ClassworkListFragment> {

    public final AppComponent appComponent;

    public final MainInjectorComponent parentComponent;
    public ContextHolder contextHolder;
    public javax.inject.Provider<ClassworkFilter> classworkRepositoryProvider;
    public javax.inject.Provider<androidx.lifecycle.ViewModel> classworkListViewModelProvider;

    public ClassworkListSubcomponent(AppComponent appComponent, MainInjectorComponent mainInjectorComponent) {
        this.appComponent = appComponent;
        this.parentComponent = mainInjectorComponent;
        this.contextHolder = new ContextHolder(1, FormatterModule.InstanceHolder.INSTANCE);
        // DoubleCheck keeps the first result, so every later get on this field returns that same
        // object and ClassworkRepositoryFactory runs at most once.
        this.classworkRepositoryProvider = dagger.internal.DoubleCheck.provider(new ClassworkRepositoryFactory(appComponent.classworkApiProvider, appComponent.classesRepositoryProvider, 0));
        // Has to follow the previous line because it reads classworkRepositoryProvider; in the
        // reverse order the view-model factory would receive null.
        this.classworkListViewModelProvider = dagger.internal.DoubleCheck.provider(new ViewModelFactory(appComponent.authRepositoryProvider, appComponent.classesRepositoryProvider, this.classworkRepositoryProvider, this.contextHolder, appComponent.badgesNotifierProvider, 0));
    }

    /**
     * Builds a new map and ViewModelFactory on each call, but the providers placed in it are the
     * same objects every time.
     */
    @Override
    public final void inject(ClassworkListFragment classworkListFragment) {
        // Expected size 3 matches the three puts below; the linked map keeps their insertion
        // order.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        // These first two providers come from the parent and app components, so every fragment
        // under the same parent receives the same provider objects.
        map.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map.put(ClassworkListViewModel.class, this.classworkListViewModelProvider);
        // Three entries were just added, so the map is never empty here and the fragment gets an
        // unmodifiable view of it.
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        ((BaseViewModelFragment) classworkListFragment).viewModelFactory = new app.helpers.ViewModelFactory(map1);
    }
}
