package app.injection2;

import dagger.android.AndroidInjector;

import app.schools.menu.SchoolsMenuFragment2;

import java.util.Objects;

/**
 * Creates a ProfileInjectorComponent per SchoolsMenuFragment2, each with its own new module object.
 */
public final class ProfileInjectorFactory implements AndroidInjector.Factory {
   public final AppComponent component;
   public final MainInjectorComponent moduleHolder;

   public ProfileInjectorFactory(AppComponent component, MainInjectorComponent moduleHolder) {
      this.component = component;
      this.moduleHolder = moduleHolder;
   }

   @Override
   public final AndroidInjector create(Object instance) {
      // Fails fast on null or on an instance that is not a SchoolsMenuFragment2.
      Objects.requireNonNull((SchoolsMenuFragment2) instance);
      androidx.lifecycle.k1_2 profileModule = new androidx.lifecycle.k1_2();
      MainInjectorComponent mainComponent = this.moduleHolder;
      return new ProfileInjectorComponent(this.component, mainComponent, profileModule);
   }
}
