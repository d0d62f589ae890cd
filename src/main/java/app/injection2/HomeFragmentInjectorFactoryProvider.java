/*
 * Returns a new HomeFragmentInjectorFactory on every get(), built from the activity component's
 * appComponent and self fields, so each call yields a separate factory.
 */
package app.injection2;

import javax.inject.Provider;

public final class HomeFragmentInjectorFactoryProvider implements Provider<Object> {
    public final MainInjectorComponent activityComponent;

    public HomeFragmentInjectorFactoryProvider(MainInjectorComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new HomeFragmentInjectorFactory(activityComponent.appComponent, activityComponent.self);
    }
}
