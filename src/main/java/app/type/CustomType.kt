/*
 * Tells the generated GraphQL code that the schema's AWSJSON scalar maps to the class name
 * kotlin.Any, so such values carry no narrower Kotlin type.
 */
package app.type

import com.apollographql.apollo.api.ScalarType

/** The custom scalars of the badge GraphQL schema (Apollo 2 style). */
enum class CustomType : ScalarType {
    AWSJSON {
        override fun typeName(): String = "AWSJSON"

        override fun className(): String = "kotlin.Any"
    },
}
