package app.injection2;

/**
 * Provider that returns a new MessageThreadWorkerFactory per call; it only needs the app
 * component.
 */
public final class ProviderMessageThreadWorkerFactory implements di.Provider<Object> {
   public final AppComponent component;

   public ProviderMessageThreadWorkerFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public final Object get() {
      return new MessageThreadWorkerFactory(this.component.self);
   }
}
