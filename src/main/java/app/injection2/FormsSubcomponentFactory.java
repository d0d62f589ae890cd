/*
 * Creates the injector for a StudentNotesFragment from the app and parent components supplied at
 * construction.
 */
package app.injection2;

import behavior.StudentNotesFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Serves StudentNotesFragment. The injector it returns is a ChatSubcomponentImpl with its own
 * DateParser settings module.
 */
public final class FormsSubcomponentFactory implements AndroidInjector.Factory<StudentNotesFragment> {
    public final AppComponent appComponent;
    public final MainInjectorComponent parentComponent;

    public FormsSubcomponentFactory(AppComponent component, MainInjectorComponent parentComponent) {
        this.appComponent = component;
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector<StudentNotesFragment> create(StudentNotesFragment instance) {
        // Fails with NullPointerException for a null fragment; the fragment is otherwise unused.
        Objects.requireNonNull(instance);
        // The ChatSubcomponentImpl constructor builds the whole behavior API, data source,
        // use-case and view-model chain, so this cost is paid for every fragment injected.
        return new ChatSubcomponentImpl(appComponent, parentComponent, new app.dates.DateParser());
    }
}
