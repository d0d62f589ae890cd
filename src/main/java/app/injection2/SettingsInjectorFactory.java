/*
 * Turns each SettingsFragment into a SettingsFragmentSubcomponent. It is built from the app
 * component, the main component and a new k1_2 object.
 */
package app.injection2;

import com.branelor.media.settings.ui.SettingsFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class SettingsInjectorFactory implements AndroidInjector.Factory {
   public final AppComponent component;
   public final MainInjectorComponent moduleHolder;

   public SettingsInjectorFactory(AppComponent component, MainInjectorComponent moduleHolder) {
      this.component = component;
      this.moduleHolder = moduleHolder;
   }

   @Override
   public final AndroidInjector create(Object instance) {
      // Throws ClassCastException for a non-SettingsFragment and NullPointerException for null,
      // before anything is built.
      Objects.requireNonNull((SettingsFragment) instance);
      return new SettingsFragmentSubcomponent(this.component, this.moduleHolder, new androidx.lifecycle.k1_2());
   }
}
