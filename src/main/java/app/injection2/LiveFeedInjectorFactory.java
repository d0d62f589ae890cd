/*
 * Creates a new LiveFeedInjectorComponent for each LiveFeedFragment. It is given the app
 * component, the main component and a fresh f_2 module object.
 */
package app.injection2;

import com.branelor.app.live_feed.ui.LiveFeedFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class LiveFeedInjectorFactory implements AndroidInjector.Factory {
   public final AppComponent component;
   public final MainInjectorComponent moduleHolder;

   public LiveFeedInjectorFactory(AppComponent component, MainInjectorComponent moduleHolder) {
      this.component = component;
      this.moduleHolder = moduleHolder;
   }

   @Override
   public final AndroidInjector create(Object instance) {
      // The cast rejects other types with ClassCastException and requireNonNull rejects null, so
      // no component is built for a bad argument.
      Objects.requireNonNull((LiveFeedFragment) instance);
      com.google.gson.internal.f_2 liveFeedModule = new com.google.gson.internal.f_2();
      MainInjectorComponent mainComponent = this.moduleHolder;
      return new LiveFeedInjectorComponent(this.component, mainComponent, liveFeedModule);
   }
}
