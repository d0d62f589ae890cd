/*
 * A plain value that holds a count together with a class id and a badge type.
 */
package app.badge

data class Badge constructor(val count: Int, val classId: String, val badgeType: BadgeType)
