/*
 * Turns each pages fragment into its own pages subcomponent that shares the application and main
 * components.
 */
package app.injection2;

import com.branelor.media.pages.ui.PagesFragment;
import dagger.android.AndroidInjector;

/**
 * Creates the pages subcomponent with a new an.i_2(0) for each fragment instance.
 */
public final class PagesFragmentInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public final MainInjectorComponent parentComponent;

    /**
     * Both components are held by reference, so every subcomponent created here shares the same
     * two.
     */
    public PagesFragmentInjectorFactory(AppComponent appComponent, MainInjectorComponent parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        ((PagesFragment) instance).getClass();
        // The fragment is only type-checked: a wrong type throws ClassCastException, and null
        // throws NullPointerException.
        return new PagesSubcomponent(appComponent, parentComponent, new an.i_2(0));
    }
}
