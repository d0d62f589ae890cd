/*
 * Injector factory for SimpleScreen: create checks the screen for null, throwing
 * NullPointerException, and then returns a fresh EmptyInjector on every call.
 */
package app.injection2;

import emptyinjection.EmptyInjector;
import screens.SimpleScreen;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class SimpleScreenInjectorFactory implements AndroidInjector.Factory<SimpleScreen> {

    // the components are not needed by the injector this factory creates
    public SimpleScreenInjectorFactory(AppComponent appComponent, MainInjectorComponent mainInjectorComponent) {}

    @Override
    public final AndroidInjector<SimpleScreen> create(SimpleScreen simpleScreen) {
        Objects.requireNonNull(simpleScreen);
        return new EmptyInjector();
    }
}
