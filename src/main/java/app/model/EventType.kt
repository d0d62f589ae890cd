/*
 * The kinds of section a school can have; the rest of the app switches on these to choose a
 * section's screen and behaviour.
 */
package app.model

/**
 * Kind of a school section; SectionMapper.toFeedType/feedTypeIndex map it to and from the stored
 * type code (0..14). SYTALIX_DETAIL marks a single submittable form listed in the sections menu.
 */
enum class EventType {
    LIVE_FEED,
    NEWS,
    EVENTS,
    ATHLETICS,
    STAFF,
    DINING,
    NOTIFICATIONS,
    DOCUMENTS,
    SETTINGS,
    PAGES,
    FORMS,
    SOCIAL_MEDIA,
    COMBINED_FEED,
    HOME,
    SYTALIX,
    SYTALIX_DETAIL
}
