/*
 * Decides whether a class is admitted, given its descriptor and member scope; AcceptAll admits
 * every class, and NonPlatformDependentFilter drops one annotated as platform dependent.
 */
package extensions

import descriptors.ClassDescriptor
import descriptors.MemberScope

interface ClassFilter {
    fun isIncluded(classDescriptor: ClassDescriptor, scope: MemberScope): Boolean

    object AcceptAll : ClassFilter {
        override fun isIncluded(classDescriptor: ClassDescriptor, scope: MemberScope): Boolean =
            true
    }

    /**
     * Rejects a class that itself carries the platform-dependent annotation.
     */
    object NonPlatformDependentFilter : ClassFilter {
        override fun isIncluded(classDescriptor: ClassDescriptor, scope: MemberScope): Boolean {
            return !classDescriptor.annotations.hasAnnotation(PlatformDependentAnnotation.FQ_NAME)
        }
    }
}
