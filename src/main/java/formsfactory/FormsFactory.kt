/*
 * Example: a map of "grade" to "5" becomes {"section": {"properties": {"grade": "5"}}}, with the
 * given map nested unchanged.
 */
package formsfactory

/**
 * Builds the body the older (v1) forms send to a form's address: the answers nested as section,
 * then properties, then each field's key mapped to its value.
 */
class FormsFactory {

    fun body(properties: Map<String, Any>): Map<String, Any> = mapOf("section" to mapOf("properties" to properties))
}
