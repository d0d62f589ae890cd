/*
 * Creates the injector for a StudentOverviewFragment from the app and parent components kept since
 * construction.
 */
package app.injection2;

import behavior.StudentOverviewFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Serves StudentOverviewFragment. It returns ChatFragmentSubcomponentImpl2 with a fresh DateParser settings module.
 */
public final class ChatFragmentSubcomponentFactory implements AndroidInjector.Factory<StudentOverviewFragment> {
    public final AppComponent appComponent;
    public final MainInjectorComponent parentComponent;

    public ChatFragmentSubcomponentFactory(AppComponent component, MainInjectorComponent parentComponent) {
        this.appComponent = component;
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector<StudentOverviewFragment> create(StudentOverviewFragment instance) {
        // A null fragment throws NullPointerException here; the fragment itself is not handed to
        // the injector.
        Objects.requireNonNull(instance);
        // The ChatFragmentSubcomponentImpl2 constructor rebuilds the whole behavior provider
        // chain, so its memoized objects live per created injector and are not shared across
        // fragments.
        return new ChatFragmentSubcomponentImpl2(appComponent, parentComponent, new app.dates.DateParser());
    }
}
