/*
 * Looks up type alias descriptors by class id, lists those in a package, and tests whether a
 * package holds a named alias.
 */
package extensions

import aliases.TypeAliasDescriptor
import names.ClassId
import names.FqName
import names.Name

interface TypeAliasProvider {
    fun getTypeAliasDescriptor(classId: ClassId): TypeAliasDescriptor?
    fun getTypeAliases(packageFqName: FqName): Collection<TypeAliasDescriptor?>?
    fun hasTypeAlias(packageFqName: FqName, name: Name): Boolean
}
