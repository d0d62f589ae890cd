package app.injection2;

/**
 * Per-screen module of a fragment's injector; each injector factory makes a new one, so no two
 * injectors share it. Its bindings live in the injector's providers, which only null-check it.
 */
public final class ScreenModule {
    public ScreenModule() {
    }
}
