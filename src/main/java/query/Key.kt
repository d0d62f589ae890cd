/*
 * Identifies a query by name and optional id. Equality and hashing use only those two, so the
 * label travels along without changing map lookups, and an Extra is compared by name alone.
 */
package query

/**
 * Names one query of the loader: its [name] and, when it has one, the [id] and display [label]
 * that value resolvers hand back.
 */
class Key(
    val name: String,
    val id: Int? = null,
    val label: String? = null
) {

    /**
     * Names an extra value that travels with a query, read back through ValueResolver.getExtra.
     */
    class Extra(val name: String) {
        override fun equals(other: Any?): Boolean = other is Extra && other.name == name
        override fun hashCode(): Int = name.hashCode()
        override fun toString(): String = "Extra($name)"
    }

    override fun equals(other: Any?): Boolean =
        other is Key && other.name == name && other.id == id

    /**
     * A null id hashes like 0, e.g. Key("a") and Key("a", 0) share a hash but are not equal.
     */
    override fun hashCode(): Int = name.hashCode() * 31 + (id ?: 0)

    override fun toString(): String = "Key($name, $id)"
}
