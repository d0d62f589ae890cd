/*
 * Creates plain NamedId values from a name and an id.
 */
package app.model

object NamedIdFactory {

    fun create(name: String, id: Long): NamedId {
        return NamedId(name, id)
    }
}
