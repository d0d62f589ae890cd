package app.injection2;

/**
 * Provider that builds a new MessageWorkerFactory per call from the app component.
 */
public final class ProviderWorkerFactory implements di.Provider<Object> {
   public final AppComponent component;

   public ProviderWorkerFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public final Object get() {
      return new MessageWorkerFactory(this.component.self);
   }
}
