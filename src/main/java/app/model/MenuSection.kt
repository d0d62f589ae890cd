/*
 * Links the menu identifiers found in configuration strings to app sections, each with a drawable
 * icon. fromAlias resolves a string by exact alias match and falls back to DEFAULT when nothing
 * matches.
 */
package app.model

import androidx.annotation.DrawableRes
import com.branelor.agwsria.R

enum class MenuSection(@DrawableRes val iconRes: Int, vararg aliasNames: String) {

    HOME(iconRes = R.drawable.ic_home, "home"),
    LIVE_FEED(iconRes = R.drawable.ic_live_feed, "live_feed", "live_feeds"),
    NEWS(iconRes = R.drawable.ic_news, "articles", "news", "news_feed"),
    /**
     * Shares the news icon with NEWS.
     */
    COMBINED_FEED(iconRes = R.drawable.ic_news, "feed", "combined_feed"),
    EVENTS(iconRes = R.drawable.ic_events, "events", "events2"),
    ATHLETICS(iconRes = R.drawable.ic_athletics, "scores_schedules", "athletics", "sports", "athletics2"),
    STAFF(iconRes = R.drawable.ic_staff, "directories", "staff", "directory", "faculty"),
    DINING(iconRes = R.drawable.ic_dining, "menus", "dining", "dining2"),
    NOTIFICATIONS(iconRes = R.drawable.ic_notifications, "notifications"),
    DOCUMENTS(iconRes = R.drawable.ic_documents, "documents"),
    /**
     * Because of its empty alias, and because it is declared before DEFAULT, fromAlias("") returns
     * SETTINGS rather than DEFAULT.
     */
    SETTINGS(iconRes = R.drawable.ic_settings, "settings", ""),
    ABOUT_US(iconRes = R.drawable.ic_about_us, "about_us", "handbook", "district_policies", "skyward"),
    ADMIN_QUESTIONS(iconRes = R.drawable.ic_form_admin_questions, "admin_questions"),
    ASK_A_TEACHER(iconRes = R.drawable.ic_form_ask_a_teacher, "ask_a_teacher"),
    BUS_INFORMATION(iconRes = R.drawable.ic_form_bus_information, "bus_information"),
    LUNCH_INFORMATION(iconRes = R.drawable.ic_form_lunch_information, "lunch_information"),
    REGISTRATION_FORM(iconRes = R.drawable.ic_form_generic, "registration_form", "forms_v2"),
    STUDENT_ORGANIZATION(iconRes = R.drawable.ic_form_student_information, "student_organization_form"),
    TECH_SUPPORT(iconRes = R.drawable.ic_form_tech_support, "tech_support"),
    WEATHER_FORM(iconRes = R.drawable.ic_form_weather, "weather_form"),
    SOCIAL_MEDIA(iconRes = R.drawable.ic_social_media, "social_media"),
    /**
     * An icon id of 0 is not a valid Android resource, so DEFAULT has no drawable.
     */
    DEFAULT(iconRes = 0, "");

    /**
     * The vararg aliases are kept as a list that fromAlias searches.
     */
    val aliases: List<String> = aliasNames.toList()

    companion object {

        // Scans the sections in declaration order and returns the first one that has an exact,
        // case-sensitive alias match. For example, "directory" gives STAFF, while "Directory"
        // gives DEFAULT.
        fun fromAlias(icon: String): MenuSection {
            return values().find { menuSection ->
                menuSection.aliases.find { menuAlias ->
                    menuAlias == icon
                } != null
            } ?: DEFAULT
        }
    }
}
