/*
 * A final class with only an empty public constructor; it holds no state and no bindings.
 */
package app.dates;

/**
 * Settings module (app config values, Retrofit services of the media API).
 * Dagger module instance handed to {@link app.injection2.AppComponent}; its bindings live in the
 * graph's factories, which only null-check the module they are given.
 */
public final class DateParser {
    public DateParser() {
    }
}
