/*
 * An empty final class with a single public no-argument constructor, so any code can make one.
 */
package aq;

/**
 * Module of the submit-assignment screen's injector (its assignment API); each injector factory
 * makes a new one. Its bindings live in the injector's providers, which only null-check it.
 */
public final class DispatcherModule {
    public DispatcherModule() {
    }
}
