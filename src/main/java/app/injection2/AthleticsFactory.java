/*
 * Supplies the main component's dispatch map with a new AthleticsFragmentSubcomponentFactory on
 * every get, built from the app component and component.self, which is this same main component.
 */
package app.injection2;

public final class AthleticsFactory implements javax.inject.Provider<Object> {
   public final MainInjectorComponent component;

   public AthleticsFactory(MainInjectorComponent component) {
      this.component = component;
   }

   @Override
   public final Object get() {
      MainInjectorComponent component = this.component;
      return new AthleticsFragmentSubcomponentFactory(component.appComponent, component.self);
   }
}
