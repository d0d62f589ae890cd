/*
 * Each get returns a new MessageThreadWorkerFactory built from the app component's self field, so
 * every call yields a separate factory.
 */
package app.injection2;

public final class ProviderMessageThreadWorkerFactory implements javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> {
   public final AppComponent component;

   public ProviderMessageThreadWorkerFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public final dagger.android.AndroidInjector.Factory<?> get() {
      return new MessageThreadWorkerFactory(this.component.self);
   }
}
