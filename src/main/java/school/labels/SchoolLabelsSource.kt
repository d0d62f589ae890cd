/*
 * Contract through which the schools menu reads each of its seven texts, one getter per text, from
 * whatever implementation is bound.
 */
package school.labels

/**
 * The texts of the schools menu, in the current locale.
 */
interface SchoolLabelsSource {
    fun getSchools(): String
    fun getSeeAllSchools(): String
    fun getCustomizeMenuHint(): String
    fun getSelectSchoolsPrompt(): String
    fun getSeeMySchools(): String
    fun getMySchoolsTitle(): String
    fun getMySchoolsTemplate(): String
}
