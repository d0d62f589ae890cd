/*
 * Creates a new DiningInjectorComponent for each DiningFragment. Each one gets its own new
 * DiningModule along with the shared app and main components.
 */
package app.injection2;

import com.branelor.media.dining.ui.DiningFragment;

import dagger.android.AndroidInjector;

import dining.DiningModule;

import java.util.Objects;

public final class DiningInjectorFactory implements AndroidInjector.Factory {
   public final AppComponent component;
   public final MainInjectorComponent moduleHolder;

   public DiningInjectorFactory(AppComponent component, MainInjectorComponent moduleHolder) {
      this.component = component;
      this.moduleHolder = moduleHolder;
   }

   @Override
   public final AndroidInjector create(Object instance) {
      // Null throws NullPointerException and a non-DiningFragment throws ClassCastException. The
      // fragment is only checked and is not passed on.
      Objects.requireNonNull((DiningFragment) instance);
      DiningModule diningModule = new DiningModule();
      MainInjectorComponent mainComponent = this.moduleHolder;
      return new DiningInjectorComponent(this.component, mainComponent, diningModule);
   }
}
