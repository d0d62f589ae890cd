/*
 * Each get builds a new GradedAssessmentSubcomponentFactory from the main component's app
 * component and self field. Nothing is reused across calls.
 */
package app.injection2;

public final class GradedAssessmentFactory implements javax.inject.Provider<Object> {
   public final MainInjectorComponent component;

   public GradedAssessmentFactory(MainInjectorComponent component) {
      this.component = component;
   }

   @Override
   public final Object get() {
      MainInjectorComponent component = this.component;
      return new GradedAssessmentSubcomponentFactory(component.appComponent, component.self);
   }
}
