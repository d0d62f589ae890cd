/*
 * Holds one non-null value for the Optional type used with Apollo's internal Function and Action
 * interfaces; every operation works directly on that value.
 */
package app.interop;

import com.apollographql.apollo.api.internal.Action;
import com.apollographql.apollo.api.internal.Function;

/**
 * The case of Optional that holds a non-null value; Optional.fromNullable hands out one for every
 * non-null argument.
 */
final class Present<T> extends Optional<T> {

    private final T reference;

    /**
     * The value is not checked here; callers must pass non-null, since equals and hashCode call
     * methods on it.
     */
    Present(T reference) {
        this.reference = reference;
    }

    /**
     * Transform: the function's result must not be null, as a Present never holds null.
     */
    @Override
    public <V> Optional<V> a(Function<? super T, V> function) {
        V result = function.apply(reference);
        if (result == null) {
            throw new NullPointerException("the Function passed to Optional.transform() must not return null.");
        }
        // The result is wrapped again, so transforming a Present always yields a Present.
        return new Present<>(result);
    }

    /**
     * Apply: runs the action on the value and returns this optional.
     */
    @Override
    public Optional<T> b(Action<T> action) {
        action.apply(reference);
        // Returning this lets calls be chained.
        return this;
    }

    @Override
    public T get() {
        return reference;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    /**
     * FlatMap: the function's own optional is the result.
     */
    @Override
    public <V> Optional<V> f(Function<? super T, Optional<V>> function) {
        // The function's optional is neither wrapped nor checked, so the result may be absent.
        return function.apply(reference);
    }

    @Override
    public T orNull() {
        return reference;
    }

    @Override
    public boolean equals(Object obj) {
        // Two Presents are equal when their values are equal; an absent optional or any other type
        // is never equal.
        return obj instanceof Present && reference.equals(((Present<?>) obj).reference);
    }

    @Override
    public int hashCode() {
        // Equal values give equal hashes, as equals requires.
        return 0x598df91c + reference.hashCode();
    }

    @Override
    public String toString() {
        // A value 5 prints as "Optional.of(5)".
        return "Optional.of(" + reference + ")";
    }
}
