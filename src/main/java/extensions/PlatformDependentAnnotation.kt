/*
 * Holds the fully qualified name that NonPlatformDependentFilter looks for on classes.
 */
package extensions

import names.FqName

object PlatformDependentAnnotation {
    val FQ_NAME = FqName("kotlin.internal.PlatformDependent")
}
