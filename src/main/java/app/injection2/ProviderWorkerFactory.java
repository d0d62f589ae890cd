/*
 * Every get creates a new AssignmentWorkerSubcomponentBuilder from the app component's self field.
 * No instance is kept.
 */
package app.injection2;

public final class ProviderWorkerFactory implements javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> {
   public final AppComponent component;

   public ProviderWorkerFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public final dagger.android.AndroidInjector.Factory<?> get() {
      return new AssignmentWorkerSubcomponentBuilder(this.component.self);
   }
}
