package app.classposts

import app.sections.ClassSectionType

/**
 * One entry of a class's section menu: the section it opens.
 */
data class ClassPost(
    val type: ClassSectionType
)
