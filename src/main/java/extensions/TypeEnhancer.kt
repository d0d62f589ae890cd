/*
 * Lets a type computed for a class id be replaced by an adjusted one; IdentityTypeEnhancer returns
 * the computed type unchanged.
 */
package extensions

import names.ClassId
import types.KotlinType

interface TypeEnhancer {
    fun enhanceType(classId: ClassId, computedType: KotlinType): KotlinType

    object IdentityTypeEnhancer : TypeEnhancer {
        override fun enhanceType(classId: ClassId, computedType: KotlinType): KotlinType =
            computedType
    }
}
