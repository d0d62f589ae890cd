/*
 * Supplies extra constructors, supertypes, nested classes and functions for a class descriptor,
 * with functions looked up by name; EmptyProvider adds none of these.
 */
package extensions

import descriptors.ClassDescriptor
import names.Name
import types.KotlinType

interface SyntheticMembersProvider {
    /**
     * The return types are nullable collections, so callers have to handle null as well as empty.
     */
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<*>?
    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType?>?
    fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<ClassDescriptor?>?
    fun getContributedFunctions(
        name: Name, classDescriptor: ClassDescriptor
    ): Collection<*>?

    object EmptyProvider : SyntheticMembersProvider {
        // Answers every query with an empty list, never null.
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<*> =
            emptyList<Any?>()

        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType?> = emptyList()

        override fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<ClassDescriptor?> =
            emptyList()

        override fun getContributedFunctions(
            name: Name, classDescriptor: ClassDescriptor
        ): Collection<*> = emptyList<Any?>()
    }
}
