/*
 * Builds the injector for CombinedFeedFragment. The fragment is only checked for null, throwing
 * NullPointerException if missing, and each create returns a new CombinedFeedInjectorComponent
 * from the stored components plus a freshly constructed androidx.lifecycle.k1_2 object.
 */
package app.injection2;

import com.branelor.app.home.combined.ui.CombinedFeedFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class CombinedFeedInjectorFactory implements AndroidInjector.Factory<CombinedFeedFragment> {
    public final AppComponent appComponent;

    public final MainInjectorComponent parentComponent;

    public CombinedFeedInjectorFactory(AppComponent appComponent, MainInjectorComponent mainInjectorComponent) {
        this.appComponent = appComponent;
        this.parentComponent = mainInjectorComponent;
    }

    @Override
    public final AndroidInjector<CombinedFeedFragment> create(CombinedFeedFragment combinedFeedFragment) {
        Objects.requireNonNull(combinedFeedFragment);
        return new CombinedFeedInjectorComponent(this.appComponent, this.parentComponent, new androidx.lifecycle.k1_2());
    }
}
