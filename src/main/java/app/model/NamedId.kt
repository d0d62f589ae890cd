package app.model

import java.io.Serializable
import java.util.Objects

/**
 * Base class for managing NamedId objects which has a name and id
 */

open class NamedId(
    val name: String = "",
    val id: Long = 0
) : Serializable {

    /**
     * Two instances are equal only when both id and name match, so subclasses with equal ids but
     * different names differ.
     */
    override fun equals(other: Any?): Boolean {
        return other != null &&
                other is NamedId &&
                this.id == other.id &&
                this.name == other.name
    }

    override fun hashCode(): Int {
        return Objects.hash(id, name)
    }
}
