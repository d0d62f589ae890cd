/*
 * Returns a new ChatFragmentSubcomponentFactory on every get(), built from the activity
 * component's appComponent and self fields, so no factory instance is reused between calls.
 */
package app.injection2;

import javax.inject.Provider;

public final class ChatFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final MainInjectorComponent activityComponent;

    public ChatFragmentSubcomponentFactoryProvider(MainInjectorComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return new ChatFragmentSubcomponentFactory(activityComponent.appComponent, activityComponent.self);
    }
}
