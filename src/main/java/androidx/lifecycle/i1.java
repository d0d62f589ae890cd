/*
 * Has no state and only an empty public constructor, so any instance serves as well as another.
 */
package androidx.lifecycle;

/**
 * Module for bindings grouped by R8 under one name (account client, wards bindings, documents).
 * Dagger module instance handed to {@link app.injection2.AppComponent}; its bindings live in the
 * graph's factories, which only null-check the module they are given.
 */
public final class i1 {
    public i1() {
    }
}
