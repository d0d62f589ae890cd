/*
 * Shows events in a paged RecyclerView next to a calendar view, and both are bound to
 * EventsViewModel. initViews sets the activity title, routes toolbar clicks, and creates and
 * attaches the list adapter. It then subscribes to the view model's streams for the lifetime of
 * the view. Paged lists go to the adapter, and a selected event's url opens in an ACTION_VIEW
 * intent. The refresh signal invalidates the current data source, the clear signal rebinds every
 * row, and the loading state shows or hides the calendar.
 */
package com.branelor.media.events.ui

import app.auth.network.CallbackDispatcher
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.viewModels
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.EventsBinding
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel
import app.events.ui.AppBarOffsetListener
import app.events.ui.EventsListAdapter
import app.events.ui.EventsViewModel
import app.ui.widgets.SpacingItemDecoration

class EventsFragment : BaseViewModelFragment<EventsBinding>() {


    override val viewModel: EventsViewModel by viewModels {
        viewModelFactory
    }


    fun getEventsViewModel() = viewModel

    /**
     * Assigned in initViews, so it cannot be used before initViews has run.
     */
    lateinit var adapter: EventsListAdapter

    override fun getLayoutId(): Int {
        return R.layout.events_fragment
    }

    override fun initViews() {

        activity?.setTitle(getString(R.string.title_events_fragment))

        getEventsViewModel().submittedFlow.observe(viewLifecycleOwner) {
        }

        binding.toolbar.setOnMenuItemClickListener {
            // The filter item opens the section's filters, the calendar item shows or hides the
            // month calendar
            CallbackDispatcher(2, this).onMenuItemClick(it)
            // Every click is reported as handled, whatever the dispatcher did with it.
            true
        }
        // The filter menu lists the section's filters as they stand
        getEventsViewModel().filters.observe(viewLifecycleOwner) {}
        // The calendar gets the same view model instance as the list, so both read the same state.
        binding.calendarView.setViewModel(getEventsViewModel())

        adapter = EventsListAdapter(getEventsViewModel(), binding.rvEventsList)
        binding.rvEventsList.addItemDecoration(SpacingItemDecoration())
        binding.rvEventsList.adapter = adapter
        getEventsViewModel().pagedList.observe(viewLifecycleOwner) {
            // Only an empty list (size 0) forces a full rebind and a scroll back to the first
            // position.
            adapter.submitList(it){
                if (defaultValue == it.size) {
                    adapter.notifyDataSetChanged()
                    binding.rvEventsList.scrollToPosition(defaultValue)
                }
            }
        }

        getEventsViewModel().networkState.observe(viewLifecycleOwner) {

        }

        getEventsViewModel().selectedEventSource.observe(viewLifecycleOwner) {
            // An event with a null url opens nothing.
            val url = it.url ?: return@observe
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }
        getEventsViewModel().refreshSignalSource.observe(viewLifecycleOwner) {
            adapter.currentList?.dataSource?.invalidate()
        }

        getEventsViewModel().eventsSignalSource.observe(viewLifecycleOwner) { signal ->

        }

        getEventsViewModel().clearSignalSource.observe(viewLifecycleOwner) {
                // The adapter is read from the RecyclerView rather than from the field, so nothing
                // happens if none is attached.
                binding.rvEventsList.adapter?.let { adapter ->
                    adapter.notifyDataSetChanged()
                }
            }

        // state.first picks the visibility: true shows the calendar, and false uses GONE, so the
        // calendar also gives up its layout space.
        getEventsViewModel().loadingStateSource.observe(viewLifecycleOwner) { state ->
                binding.calendarView.visibility = if (state.first) android.view.View.VISIBLE else android.view.View.GONE
            }

        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
    }


    override fun onBindingReady() {
        binding.viewModel = getEventsViewModel()
    }


    companion object {
        /**
         * Serves both as the size of an empty list and as the top scroll position.
         */
        const val defaultValue = 0
    }

}
