package sections

/**
 * One section of the school side's menu: its id, the title the menu shows and what kind of
 * section it is.
 */
data class Section(
    val id: Long,
    val title: String,
    val type: SectionType
)
