/*
 * Returns a new ClassInfoSubcomponentFactory on every get(), built from the activity component's
 * appComponent and self fields, so each call yields its own factory.
 */
package app.injection2;

import javax.inject.Provider;

public final class ClassInfoSubcomponentFactoryProvider implements Provider<Object> {
    public final MainInjectorComponent activityComponent;

    public ClassInfoSubcomponentFactoryProvider(MainInjectorComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new ClassInfoSubcomponentFactory(activityComponent.appComponent, activityComponent.self);
    }
}
