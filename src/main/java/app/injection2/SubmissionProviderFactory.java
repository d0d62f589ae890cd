/*
 * Each get() returns a new SubmissionHistorySubcomponentFactory, passing the wrapped component's
 * parentComponent as the app component and its mainInjectorComponent as the parent component.
 */
package app.injection2;

import javax.inject.Provider;

public final class SubmissionProviderFactory implements Provider<Object> {
    public final MainInjectorComponent parentComponent;

    public SubmissionProviderFactory(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        // The order must match the constructor, which takes the app component first.
        Object factory = new SubmissionHistorySubcomponentFactory(parentComponent.parentComponent, parentComponent.mainInjectorComponent);
        return factory;
    }
}
