/*
 * Supplies the school menu's labels by reading string resources through the application context,
 * so each getter returns the text for the current configuration.
 */
package school.labels

import android.app.Application
import android.content.Context

import com.branelor.agwsria.R

class SchoolLabels(application: Application) : SchoolLabelsSource {

    /**
     * Only the Application is kept, so this object retains no Activity.
     */
    private val context: Context = application

    override fun getSchools() = context.getString(R.string.schools)

    override fun getSeeAllSchools() = context.getString(R.string.see_all_schools)

    override fun getCustomizeMenuHint() =
        context.getString(R.string.customize_the_menu_by_choosing_the_schools)

    override fun getSelectSchoolsPrompt() = context.getString(R.string.select_your_schools)

    override fun getSeeMySchools() = context.getString(R.string.see_my_schools)

    override fun getMySchoolsTitle() = context.getString(R.string.my_schools_title)

    override fun getMySchoolsTemplate() = context.getString(R.string.my_schools_template)

    /** The title a screen shows when it gives none: the app's name. */
    fun getDefaultTitle(): String = context.getString(R.string.app_name)
}
