/*
 * ValueResolver that keeps no table of keys: it answers ids and names from the Key's own id and
 * label, and reads extras only from the map given at construction, which is empty by default.
 */
package resolve

import app.interop.ValueResolver
import query.Key

/**
 * A request to resolve values: the ids and names known for keys and the extras it carries.
 */
class ResolveRequest(
    private val extras: Map<Key.Extra, Any?> = emptyMap()
) : ValueResolver {

    override fun getIdFor(key: Key): Int? = key.id

    @Suppress("UNCHECKED_CAST")
    override fun <T> getExtra(extra: Key.Extra): T = extras[extra] as T

    override fun getNameFor(key: Key): String? = key.label
}
