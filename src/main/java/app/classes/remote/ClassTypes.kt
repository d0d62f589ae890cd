/*
 * Integer constants for the tab post types (0 to 4) and the photo upload method, plus a helper
 * that treats null and false alike as false.
 */
package app.classes.remote

/** Post types of a class's stream tabs, in the order the tabs are offered. */
const val CLASS_TYPE_STREAM = 0
const val CLASS_TYPE_BLOG = 1
const val CLASS_TYPE_ASSIGNMENTS = 2
const val CLASS_TYPE_CALENDAR = 3
const val CLASS_TYPE_REPORTS = 4

/** How new posts of a tab are made: from a photo. */
const val UPLOAD_METHOD_PHOTO = 0

/** A flag the backend sends as a nullable Boolean counts only when it is true. */
internal fun Boolean?.isTrue(): Boolean = this == true
