/*
 * Creates the injector for a NewsFragment from the stored app and parent components and a new
 * MediaModule.
 */
package app.injection2;

import com.branelor.media.news.ui.NewsFragment;
import dagger.android.AndroidInjector;
import mediamodule.MediaModule;

import java.util.Objects;

public final class NewsSubcomponentFactory implements AndroidInjector.Factory<NewsFragment> {
    public final AppComponent appComponent;
    public final MainInjectorComponent parentComponent;

    public NewsSubcomponentFactory(AppComponent component, MainInjectorComponent parentComponent) {
        this.appComponent = component;
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector<NewsFragment> create(NewsFragment instance) {
        // A null fragment throws NullPointerException; the fragment is not kept.
        Objects.requireNonNull(instance);
        // The new MediaModule is passed to the news API factory inside NewsSubcomponentImpl, so
        // each injector has its own MediaModule.
        return new NewsSubcomponentImpl(appComponent, parentComponent, new MediaModule());
    }
}
