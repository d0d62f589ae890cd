/*
 * Holds no state and binds nothing itself, so constructing it has no effect beyond supplying an
 * instance.
 */
package scope;

/**
 * Activity-scope module of MainActivity's component.
 * Dagger module instance handed to {@link app.injection2.MainInjectorComponent}; its bindings live in the
 * component's factories, which only null-check the module they are given.
 */
public final class ScopeModule {
    public ScopeModule() {
    }
}
