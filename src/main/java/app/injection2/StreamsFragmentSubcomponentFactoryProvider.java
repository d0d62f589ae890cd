/*
 * Returns a new StreamsFragmentSubcomponentFactory on every get(), built from the activity
 * component's appComponent and self fields, so nothing is shared between calls.
 */
package app.injection2;

import javax.inject.Provider;

public final class StreamsFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final MainInjectorComponent activityComponent;

    public StreamsFragmentSubcomponentFactoryProvider(MainInjectorComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new StreamsFragmentSubcomponentFactory(activityComponent.appComponent, activityComponent.self);
    }
}
