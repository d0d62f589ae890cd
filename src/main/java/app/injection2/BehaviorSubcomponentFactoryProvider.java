/*
 * Returns a new BehaviorSubcomponentFactory on every get(), built from the activity component's
 * appComponent and self fields, so each call yields a distinct factory object.
 */
package app.injection2;

import javax.inject.Provider;

public final class BehaviorSubcomponentFactoryProvider implements Provider<Object> {
    public final MainInjectorComponent activityComponent;

    public BehaviorSubcomponentFactoryProvider(MainInjectorComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new BehaviorSubcomponentFactory(activityComponent.appComponent, activityComponent.self);
    }
}
