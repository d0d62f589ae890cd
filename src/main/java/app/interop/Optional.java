package app.interop;

import java.io.Serializable;

import app.interop.b_2;

public abstract class Optional<T> implements Serializable {
    public static <T> Optional<T> fromNullable(T t) {
        // A null argument maps to the shared ABSENT instance and a non-null one to a new Present,
        // so callers never see a Present holding null.
        return t == null ? (Optional<T>) Absent.ABSENT : new Present<>(t);
    }

    public abstract Optional<T> a(b_2<T> function);

    public abstract Optional b(a3.b_2 supplier);

    public abstract T get();

    public abstract boolean isPresent();

    public abstract Optional f(f3.c_2 source);

    public abstract T orNull();
}
