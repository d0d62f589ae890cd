package app.injection2;

/**
 * Provider that builds a new image editor injector factory on every call from the app component's self reference.
 */
public final class ProviderAppUsecase implements javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> {
   public final AppComponent component;

   public ProviderAppUsecase(AppComponent component) {
      this.component = component;
   }

   @Override
   public final dagger.android.AndroidInjector.Factory<?> get() {
      return new ImageEditorInjectorFactory(this.component.self);
   }
}
