/*
 * Stateless Dagger module with only a public no-argument constructor.
 */
package mediamodule;

/**
 * Module of a media screen's injector (the news screen's API); each injector factory makes a new
 * one. Its bindings live in the injector's providers, which only null-check it.
 */
public final class MediaModule {
    public MediaModule() {
    }
}
