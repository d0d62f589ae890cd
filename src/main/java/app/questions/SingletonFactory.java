/*
 * InstanceHolder keeps one shared factory, while get() builds a new SubmitUiMapper on every call,
 * so callers never share a mapper through it.
 */
package app.questions;

import dagger.internal.Factory;

/** Provides a {@link SubmitUiMapper}; it holds no state, so each get() may build a new one. */
public final class SingletonFactory implements Factory<SubmitUiMapper> {
    @Override
    public SubmitUiMapper get() {
        return new SubmitUiMapper();
    }

    public static final class InstanceHolder {
        public static final SingletonFactory INSTANCE = new SingletonFactory();
    }
}
