/*
 * Each get creates a new SubmitAssignmentSubcomponentFactory from the parent component's
 * application component and self reference, so no factory is shared between calls.
 */
package app.injection2;

public final class SubmitAssignmentSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    public final MainInjectorComponent parentComponent;

    public SubmitAssignmentSubcomponentFactoryProvider(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final Object get() {
        return new SubmitAssignmentSubcomponentFactory(parentComponent.appComponent, parentComponent.self);
    }
}
