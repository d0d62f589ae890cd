/*
 * Looks up an id or a name for a Key, either of which may be null. It also returns an extra whose
 * type the caller chooses.
 */
package app.interop

import query.Key

public interface ValueResolver {
    public fun getIdFor(key: Key): Int?

    public fun <T> getExtra(extra: Key.Extra): T

    public fun getNameFor(key: Key): String?
}
