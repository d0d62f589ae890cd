/*
 * Sits in the login screen's injection path: create checks the LoginFragment argument and returns
 * a subcomponent over the shared app and main components.
 */
package app.injection2;

import com.branelor.auth.login.ui.LoginFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Creates a LoginFragmentSubcomponent per LoginFragment; unlike other screens it needs no module
 * object.
 */
public final class LoginInjectorFactory implements AndroidInjector.Factory {
   public final AppComponent component;
   public final MainInjectorComponent moduleHolder;

   public LoginInjectorFactory(AppComponent component, MainInjectorComponent moduleHolder) {
      this.component = component;
      this.moduleHolder = moduleHolder;
   }

   @Override
   public final AndroidInjector create(Object instance) {
      // Null throws NullPointerException and a non-LoginFragment throws ClassCastException. The
      // fragment itself is not handed to the subcomponent.
      Objects.requireNonNull((LoginFragment) instance);
      return new LoginFragmentSubcomponent(this.component, this.moduleHolder);
   }
}
