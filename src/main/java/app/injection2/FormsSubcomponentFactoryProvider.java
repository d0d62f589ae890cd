/*
 * Returns a new FormsSubcomponentFactory on every get(), built from the activity component's
 * appComponent and self fields, with no instance reused.
 */
package app.injection2;

import javax.inject.Provider;

public final class FormsSubcomponentFactoryProvider implements Provider<Object> {
    public final MainInjectorComponent activityComponent;

    public FormsSubcomponentFactoryProvider(MainInjectorComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new FormsSubcomponentFactory(activityComponent.appComponent, activityComponent.self);
    }
}
