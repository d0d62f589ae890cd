/*
 * Creates the list subcomponent for a forms v2 list fragment, sharing the application and main
 * components held here.
 */
package app.injection2;

import com.branelor.media.forms_v2.ui.FormsV2ListFragment;
import dagger.android.AndroidInjector;

public final class FormsV2ListFragmentInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public final MainInjectorComponent parentComponent;

    public FormsV2ListFragmentInjectorFactory(AppComponent appComponent, MainInjectorComponent parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        ((FormsV2ListFragment) instance).getClass();
        // A new subcomponent and a new i1 are made on every call, so no two fragments share them.
        // The fragment is only type-checked, and null fails on getClass.
        return new FormsV2ListSubcomponent(appComponent, parentComponent, new androidx.lifecycle.i1());
    }
}
