/*
 * Each get returns a new NotificationsSubcomponentFactory built from the main component's app
 * component and self field. No instance is cached.
 */
package app.injection2;

public final class NotificationsFactory implements javax.inject.Provider<Object> {
   public final MainInjectorComponent component;

   public NotificationsFactory(MainInjectorComponent component) {
      this.component = component;
   }

   @Override
   public final Object get() {
      MainInjectorComponent component = this.component;
      return new NotificationsSubcomponentFactory(component.appComponent, component.self);
   }
}
