/*
 * Exposes a paged list of forms built from the data source factory, and turns a tapped form into a
 * navigation action to its details. The factory's state feeds the listing's form and error
 * streams, while refresh, retry and job clean-up go straight back to the factory. A flow of
 * organization items, kept to positive ids, is turned into LiveData. The paging jobs are cleared
 * when the view model is cleared.
 */
package sytalix.ui

import androidx.lifecycle.map
import androidx.lifecycle.asLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.forms.FormV2Mapper
import app.pagination.Listing
import app.helpers.NavigationViewModel
import datasource.FormsDataSourceFactory
import datasource.FormsPageState
import app.extensions.isPositive
import forms2.FormUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import app.model.ClassItem
import repository.OrganizationRepository

class FormsV2ListViewModel constructor(
    organizationRepository: OrganizationRepository,
    val formsDataSourceFactory: FormsDataSourceFactory,
    private val mapper: FormV2Mapper
) : NavigationViewModel() {

    private val organizationItemFlow =
        organizationRepository.gatherClassItem().filterNotNull()
    private val formItemFlow = FilteredFormFlow(organizationItemFlow)
    private val formsState = formItemFlow.asLiveData()

    private val pagingState = createPagingListing()
    val pagedForms = pagingState.pagedList

    /**
     * Cancels the factory's coroutine jobs through the listing.
     */
    override fun onCleared() {
        pagingState.clearCoroutineJobs()
    }

    /**
     * Passes on only items whose id is positive. Other items are dropped without ending the flow.
     */
    private class FilteredFormFlow(private val flow: Flow<ClassItem>) : Flow<ClassItem> {
        override suspend fun collect(collector: FlowCollector<ClassItem>) {
            flow.collect { formItem ->
                if (formItem.id.isPositive()) collector.emit(formItem)
            }
        }
    }

    private fun createPagingListing(): Listing<FormUI> {
        // Pages hold 30 items and the next load starts 30 items from the end. The first load asks
        // for 90 items, three pages. With placeholders off, the list holds only loaded items.
        val pagedState = with(formsDataSourceFactory) { Listing(
            LivePagedListBuilder(
                this,
                PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setPageSize(30)
                    .setPrefetchDistance(30)
                    .setInitialLoadSizeHint(90)
                    .build()
            ).build(),
            state.map(FormsPageState::forms),
            state.map { it.error },
            refresh = {
                invalidate()
            },
            retry = {
                retry()
            },
            clearCoroutineJobs = { clearCoroutineJobs() }
        )
        }
        return pagedState
    }

    /** Opens the details of a tapped form. */
    fun openForm(form: FormUI) {
        // The UI model is mapped back to a FormV2 before it goes into the action.
        navigateTo(ActionFormsV2ListToFormV2DetailsFragment(mapper.toFormV2(form)))
    }
}
