/*
 * Each get returns a new ClassSectionMenuSubcomponentFactory built from the main component's app
 * component and its self field. Nothing is cached between calls.
 */
package app.injection2;

public final class ClassSectionMenuFactory implements javax.inject.Provider<Object> {
   public final MainInjectorComponent component;

   public ClassSectionMenuFactory(MainInjectorComponent component) {
      this.component = component;
   }

   @Override
   public final Object get() {
      MainInjectorComponent component = this.component;
      return new ClassSectionMenuSubcomponentFactory(component.appComponent, component.self);
   }
}
