/*
 * The empty case of Optional, shared as the single ABSENT instance that fromNullable returns for
 * null.
 */
package app.interop;

import com.apollographql.apollo.api.internal.Action;
import com.apollographql.apollo.api.internal.Function;

public final class Absent<T> extends Optional<T> {

    public static final Absent<Object> ABSENT = new Absent<>();

    /**
     * Mapping, acting and flat-mapping never call the supplied function or action. Each returns
     * ABSENT again.
     */
    @Override
    public final <V> Optional<V> a(
            Function<? super T, V> function) {
        return (Optional<V>) ABSENT;
    }

    @Override
    public final Optional<T> b(Action<T> action) {
        return (Optional<T>) ABSENT;
    }

    /**
     * get throws instead of returning null, while orNull returns null.
     */
    @Override
    public final T get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    @Override
    public final <V> Optional<V> f(Function<? super T, Optional<V>> function) {
        return (Optional<V>) ABSENT;
    }

    @Override
    public final boolean isPresent() {
        return false;
    }

    /**
     * Identity equality holds because callers reach the empty case through the shared ABSENT.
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
