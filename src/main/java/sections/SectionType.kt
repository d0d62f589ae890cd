/*
 * Closed set of destinations. Beyond the names, the only ordering is declaration order, which
 * ordinal and values() follow.
 */
package sections

/**
 * A destination of the school side's menu. FORMS is the documents section, LEGACY_FORMS the older
 * forms list and SUBMITTABLE_FORMS the forms that can be filled in.
 */
enum class SectionType {
    HOME,
    NEWS_FEED,
    NEWS,
    COMBINED_FEED,
    EVENTS,
    ATHLETICS,
    STAFF,
    DINING,
    NOTIFICATIONS,
    FORMS,
    PAGES,
    LEGACY_FORMS,
    SUBMITTABLE_FORMS,
    SETTINGS,
    SOCIAL_MEDIA
}
