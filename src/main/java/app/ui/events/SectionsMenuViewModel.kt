/*
 * Supplies the sections menu's data. The current organization and a one-page forms query feed
 * menuItems, which merges them through two observers registered in init. The forms query also
 * fills schoolMenuForms as a side effect. Selecting a section forwards it to the repository and
 * then posts it on triggers.
 */
package app.ui.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import app.core.State
import app.forms.FormV2Mapper
import app.helpers.NavigationViewModel
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import app.organization.OrganizationRepository
import app.model.EventsData
import ra.FormsPage
import sa.FormsPager
import sa.FormsRepository

class SectionsMenuViewModel(
    private val organizationRepository: OrganizationRepository,
    private val formsRepository: FormsRepository,
    private val mapper: FormV2Mapper
) : NavigationViewModel() {

    /**
     * Null until the forms query first succeeds; written from the schoolHasForms block before each
     * emit.
     */
    var schoolMenuForms: List<FormV2>? = null

    val organization = organizationRepository.currentOrganization.filterNotNull().filter { classItem -> classItem.id > 0 }.asLiveData()

    /**
     * The block starts when first observed and is cancelled 5 seconds after the last observer
     * leaves, then restarts on the next observation.
     */
    val schoolHasForms = liveData<Boolean?>(timeoutInMs = 5000L) {
        FormsPager(formsRepository, 1, 1, "").flow.collectLatest { state ->
            if (state is State.StateSuccess<*>) {
                val data = state.data as FormsPage
                // Only the forms shown in the school app menu are kept
                schoolMenuForms = data.forms.filter { form -> form.schoolAppMenuVisibility == true }
                // The flag reflects all forms on the page, so it can be true while schoolMenuForms
                // is empty.
                emit(data.forms.isNotEmpty())
            } else {
                emit(null)
            }
        }
    }

    val menuItems = MediatorLiveData<SectionsMenuState>()

    val mutableTrigger = MutableLiveData<Any>()
    val triggers: LiveData<Any> = mutableTrigger

    /**
     * Opens [section] of the current school; the menu then closes (triggers).
     */
    fun selectSection(section: EventsData) {
        organizationRepository.selectSection(section)
        mutableTrigger.value = section
    }

    init {
        menuItems.addSource(organization, SchoolFormsObserver(menuItems, this))
        menuItems.addSource(schoolHasForms, FormsListObserver(menuItems, this))
    }

}
