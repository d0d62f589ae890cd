/*
 * Maps the result for a Key to another value; both the input and the output are untyped and may be
 * null.
 */
package app.interop

import query.Key

public interface ResultTransform<R> {
    public fun transform(key: Key, result: Any?): Any?
}
