/*
 * An empty final class; its public no-argument constructor is all it has.
 */
package aq;

/**
 * Module of the view-assignment screen's injector (its assignment API); each injector factory makes
 * a new one. Its bindings live in the injector's providers, which only null-check it.
 */
public final class f0_2 {
    public f0_2() {
    }
}
