package app.injection2;

/**
 * Provider that builds a new AppUsecase on every call from the app component's self reference.
 */
public final class ProviderAppUsecase implements di.Provider<Object> {
   public final AppComponent component;

   public ProviderAppUsecase(AppComponent component) {
      this.component = component;
   }

   @Override
   public final Object get() {
      return new AppUsecase(this.component.self);
   }
}
