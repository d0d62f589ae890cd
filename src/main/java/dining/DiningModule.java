/*
 * Holds no state: the empty constructor makes every instance interchangeable.
 */
package dining;

/**
 * Module of the dining screen's injector (its menus API); each injector factory makes a new one.
 * Its bindings live in the injector's providers, which only null-check it.
 */
public final class DiningModule {
    public DiningModule() {
    }
}
