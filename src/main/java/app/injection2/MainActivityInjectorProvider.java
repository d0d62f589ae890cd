/*
 * Supplies the injector factory for MainActivity straight from the app component, with no parent
 * screen component involved.
 */
package app.injection2;

/**
 * Hands the Application's injector a new factory for MainActivity's injector.
 */
public final class MainActivityInjectorProvider implements javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> {
   public final AppComponent component;

   public MainActivityInjectorProvider(AppComponent component) {
      this.component = component;
   }

   @Override
   public final dagger.android.AndroidInjector.Factory<?> get() {
      // A new builder is made on every get from the component's self reference; nothing is cached.
      return new MainActivitySubcomponentBuilder(this.component.self);
   }
}
