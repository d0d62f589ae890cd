/*
 * Creates the injector for a FormsFragment from the stored app and parent components.
 */
package app.injection2;

import com.branelor.media.forms.ui.FormsFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Serves FormsFragment, building a FormsFragmentInjector with a new DateParser settings module.
 */
public final class FormsSubcomponentFactory2 implements AndroidInjector.Factory<FormsFragment> {
    public final AppComponent appComponent;
    public final MainInjectorComponent parentComponent;

    public FormsSubcomponentFactory2(AppComponent component, MainInjectorComponent parentComponent) {
        this.appComponent = component;
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector<FormsFragment> create(FormsFragment instance) {
        // A null fragment raises NullPointerException here and goes no further.
        Objects.requireNonNull(instance);
        // A new FormsFragmentInjector and DateParser are made per call, so injectors never share
        // the DateParser instance.
        return new FormsFragmentInjector(appComponent, parentComponent, new app.dates.DateParser());
    }
}
