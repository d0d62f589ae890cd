/*
 * Each get builds a new TermsOfUseInjectorFactory from the main component's app component and self
 * field. Nothing is cached.
 */
package app.injection2;

public final class ProviderSubmitMap implements javax.inject.Provider<Object> {
   public final MainInjectorComponent component;

   public ProviderSubmitMap(MainInjectorComponent component) {
      this.component = component;
   }

   @Override
   public final Object get() {
      MainInjectorComponent component = this.component;
      return new TermsOfUseInjectorFactory(component.appComponent, component.self);
   }
}
