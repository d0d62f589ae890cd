/*
 * Supplies the messaging service's injector factory straight from the app component, not from a
 * screen component.
 */
package app.injection2;

/**
 * Hands the Application's injector a new factory for the messaging service's injector.
 */
public final class MessagingServiceInjectorProvider implements javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> {
   public final AppComponent component;

   public MessagingServiceInjectorProvider(AppComponent component) {
      this.component = component;
   }

   @Override
   public final dagger.android.AndroidInjector.Factory<?> get() {
      // A new factory is made on every get from the component's self reference; nothing is cached.
      return new BlackHatFirebaseMessagingServiceInjectorFactory(this.component.self);
   }
}
