/*
 * Holds no state and does nothing: a final class whose only member is an empty public constructor.
 */
package app.base;

/**
 * Chat API module (conversations and message-thread services).
 * Dagger module instance handed to {@link app.injection2.AppComponent}; its bindings live in the
 * graph's factories, which only null-check the module they are given.
 */
public final class DateSettings {
    public DateSettings() {
    }
}
