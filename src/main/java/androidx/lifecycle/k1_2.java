/*
 * Has no fields and only an empty public constructor, so every instance is interchangeable.
 */
package androidx.lifecycle;

/**
 * Per-screen module of a fragment's injector (athletics, staff, feeds, schools menus); each
 * injector factory makes a new one, so no two injectors share it. Its bindings live in the
 * injector's providers, which only null-check it.
 */
public final class k1_2 {
    public k1_2() {
    }
}
