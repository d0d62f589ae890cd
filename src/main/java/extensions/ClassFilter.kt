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
     * Rejects a class when its member scope, not the class itself, carries the platform-dependent
     * annotation.
     */
    object NonPlatformDependentFilter : ClassFilter {
        override fun isIncluded(classDescriptor: ClassDescriptor, scope: MemberScope): Boolean {
            return !scope.annotations.hasAnnotation(PlatformDependentAnnotation.FQ_NAME)
        }
    }
}
