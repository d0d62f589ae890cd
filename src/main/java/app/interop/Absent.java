package app.interop;

import app.interop.b_2;

/**
 * The single shared empty value; every operation returns ABSENT itself, so no other instance of
 * this class is ever created by the code shown.
 */
public final class Absent<T> extends Optional<T> {

    public static final Absent<Object> ABSENT = new Absent<>();

    @Override
    public final Optional<T> a(
            b_2<T> function) {
        return (Optional<T>) ABSENT;
    }

    @Override
    public final Optional b(a3.b_2 supplier) {
        return ABSENT;
    }

    @Override
    public final T get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    @Override
    public final Optional f(f3.c_2 source) {
        return ABSENT;
    }

    @Override
    public final boolean isPresent() {
        return false;
    }

    /**
     * Identity comparison is enough because ABSENT is the only instance handed out; a deserialized
     * copy would not equal it.
     */
    public final boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public final T orNull() {
        return null;
    }

    public final int hashCode() {
        return 2040732332;
    }

    public final String toString() {
        return "Optional.absent()";
    }
}
