/*
 * Has no fields or methods beyond a public no-argument constructor, so every instance is
 * interchangeable.
 */
package com.google.gson.internal;

/**
 * Module for bindings grouped by R8 under one name (HTTP interceptor, wards factories and API).
 * Dagger module instance handed to {@link app.injection2.AppComponent}; its bindings live in the
 * graph's factories, which only null-check the module they are given.
 */
public final class f_2 {
    public f_2() {
    }
}
