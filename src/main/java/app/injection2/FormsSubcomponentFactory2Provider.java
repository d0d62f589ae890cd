/*
 * Returns a new FormsSubcomponentFactory2 on every get(), built from the activity component's
 * appComponent and self fields, with no instance reused.
 */
package app.injection2;

import javax.inject.Provider;

public final class FormsSubcomponentFactory2Provider implements Provider<Object> {
    public final MainInjectorComponent activityComponent;

    public FormsSubcomponentFactory2Provider(MainInjectorComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new FormsSubcomponentFactory2(activityComponent.appComponent, activityComponent.self);
    }
}
