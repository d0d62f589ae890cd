/*
 * On every get, builds a new MiscFragmentInjectorFactory from the main component's app component
 * and self reference. Nothing is kept between calls.
 */
package app.injection2;

public final class ClassesMenuFactory implements javax.inject.Provider<Object> {
   public final MainInjectorComponent component;

   public ClassesMenuFactory(MainInjectorComponent component) {
      this.component = component;
   }

   @Override
   public final Object get() {
      MainInjectorComponent component = this.component;
      return new MiscFragmentInjectorFactory(component.appComponent, component.self);
   }
}
