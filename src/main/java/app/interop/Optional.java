/*
 * A serializable holder for a value that may be missing, with an absent case and a present case.
 */
package app.interop;

import java.io.Serializable;

import com.apollographql.apollo.api.internal.Action;
import com.apollographql.apollo.api.internal.Function;

public abstract class Optional<T> implements Serializable {
    /**
     * A null argument returns the shared ABSENT, and anything else is wrapped in a new Present.
     */
    public static <T> Optional<T> fromNullable(T t) {
        return t == null ? (Optional<T>) Absent.ABSENT : new Present<>(t);
    }

    public abstract <V> Optional<V> a(Function<? super T, V> function);

    public abstract Optional<T> b(Action<T> action);

    public abstract T get();

    public abstract boolean isPresent();

    public abstract <V> Optional<V> f(Function<? super T, Optional<V>> function);

    public abstract T orNull();
}
