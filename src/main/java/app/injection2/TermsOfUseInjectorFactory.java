/*
 * Builds the injector for TermsOfUseFragment. The fragment is only null-checked, throwing
 * NullPointerException when absent, and each create returns a new TermsOfUseSubcomponent bound to
 * the stored app and parent components.
 */
package app.injection2;

import com.branelor.auth.login.ui.TermsOfUseFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class TermsOfUseInjectorFactory implements AndroidInjector.Factory<TermsOfUseFragment> {
    public final AppComponent appComponent;

    public final MainInjectorComponent parentComponent;

    public TermsOfUseInjectorFactory(AppComponent appComponent, MainInjectorComponent mainInjectorComponent) {
        this.appComponent = appComponent;
        this.parentComponent = mainInjectorComponent;
    }

    @Override
    public final AndroidInjector<TermsOfUseFragment> create(TermsOfUseFragment termsOfUseFragment) {
        Objects.requireNonNull(termsOfUseFragment);
        return new TermsOfUseSubcomponent(this.appComponent, this.parentComponent);
    }
}
