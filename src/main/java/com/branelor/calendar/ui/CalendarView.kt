/*
 * Hosts a ViewPager2 of month pages and acts as its own LifecycleOwner, so its data-bound values
 * and LiveData observers follow the view's window attachment. setViewModel supplies the view
 * model, builds the adapter, registers observers that refresh every page, starts the first event
 * load and fills the weekday header. Selecting a page updates the month label and, near either end
 * of the month list, asks the view model to load more months. The lifecycle goes to INITIALIZED at
 * construction, STARTED on first attach, CREATED on detach and RESUMED on each later attach.
 */
package com.branelor.calendar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.DispatchingObserver
import calendarmodel.BaseCalendarViewModel
import calendarmodel.CalendarPagerAdapter
import com.branelor.agwsria.R
import databinding.CalendarViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settings.DateSettings

class CalendarView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet), LifecycleOwner {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout itself.
     */
    @JvmField val binding = CalendarViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The registry is owned by this view, and the lifecycle getter returns it, so observers
     * registered with this view follow the states set in init and in the attach and detach
     * callbacks.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
    private lateinit var adapter: CalendarPagerAdapter
    private lateinit var viewModel: BaseCalendarViewModel
    /**
     * Tells the first attach, which goes to STARTED, apart from a later reattach, which goes to
     * RESUMED.
     */
    private var wasDetached = false

    init {
        // Lets data-binding expressions that read LiveData update only while this view's lifecycle
        // is at least STARTED.
        binding.lifecycleOwner = this
        // With clipping off, children may draw outside their own bounds and this view's padding.
        clipChildren = false
        clipToPadding = false
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page 0 is skipped, so selecting it changes no label and loads nothing.
                if (position > 0) {
                    // If months is null nothing happens; months[position] expects the selected
                    // position to lie inside the list.
                    this@CalendarView.viewModel.months.value?.let { months ->
                        with(months[position]) {
                            this@CalendarView.viewModel.monthLabel.value = label

                            // Load more data when the pager gets close to either end.
                            if (position < 12) {
                                // Pages 1 to 11 load earlier data and pages above size minus 12
                                // load later data; with 48 months, pages 37 to 47 load later. The
                                // text before the first "-" is parsed as an Int and offset by one,
                                // so "10-04" gives 9 here and 11 below; a non-numeric prefix
                                // throws NumberFormatException.
                                val start = yearMonth.split("-").first().toInt() - 1
                                // Runs on the IO dispatcher in the view model's scope, so loading
                                // stays off the main thread and is tied to the view model rather
                                // than to this view.
                                this@CalendarView.viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    this@CalendarView.viewModel.loadPreviousMonth(start)
                                }
                            } else if (position > months.size - 12) {
                                val start = yearMonth.split("-").first().toInt() + 1
                                this@CalendarView.viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    this@CalendarView.viewModel.loadMonth(start)
                                }
                            }
                        }
                    }

                }
            }
        })
        // LiveData observers registered in setViewModel stay inactive until the view is attached
        // and the state reaches STARTED.
        lifecycleRegistry.currentState = State.INITIALIZED
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (wasDetached) {
            lifecycleRegistry.currentState = State.RESUMED
            wasDetached = false
        } else {
            lifecycleRegistry.currentState = State.STARTED
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        wasDetached = true
        // CREATED deactivates observers without removing them, so a later attach reactivates them.
        lifecycleRegistry.currentState = State.CREATED
    }

    fun setViewModel(baseCalendarViewModel: BaseCalendarViewModel) {
        this.viewModel = baseCalendarViewModel
        binding.viewModel = baseCalendarViewModel
        // Each call creates a new adapter bound to the given view model.
        adapter = CalendarPagerAdapter(baseCalendarViewModel)
        binding.pager.adapter = adapter
        // The pager opens on the page the view model names (the current month) and follows it.
        this.viewModel.pagerPage.observe(this, DispatchingObserver(9, this))
        // The marked days load with the calendar, not only on a swipe.
        this.viewModel.viewModelScope.launch(Dispatchers.IO) { this@CalendarView.viewModel.loadEvents() }
        // Both observers rebind every page whenever the months or the events change.
        this.viewModel.months.observe(this) { months ->
            adapter.notifyDataSetChanged()
        }
        this.viewModel.events.observe(this) {
            adapter.notifyDataSetChanged()
        }
        // A weekStart value other than "mon", "sat" or "sun" leaves the header texts as the layout
        // sets them.
        when (DateSettings.getLocaleFormat().weekStart) {
            "mon" -> {
                binding.day0.text = binding.root.context.getString(R.string.mon)
                binding.day1.text = binding.root.context.getString(R.string.tue)
                binding.day2.text = binding.root.context.getString(R.string.wed)
                binding.day3.text = binding.root.context.getString(R.string.thu)
                binding.day4.text = binding.root.context.getString(R.string.fri)
                binding.day5.text = binding.root.context.getString(R.string.sat)
                binding.day6.text = binding.root.context.getString(R.string.sun)
            }
            "sat" -> {
                binding.day0.text = binding.root.context.getString(R.string.sat)
                binding.day1.text = binding.root.context.getString(R.string.sun)
                binding.day2.text = binding.root.context.getString(R.string.mon)
                binding.day3.text = binding.root.context.getString(R.string.tue)
                binding.day4.text = binding.root.context.getString(R.string.wed)
                binding.day5.text = binding.root.context.getString(R.string.thu)
                binding.day6.text = binding.root.context.getString(R.string.fri)
            }
            "sun" -> {
                binding.day0.text = binding.root.context.getString(R.string.sun)
                binding.day1.text = binding.root.context.getString(R.string.mon)
                binding.day2.text = binding.root.context.getString(R.string.tue)
                binding.day3.text = binding.root.context.getString(R.string.wed)
                binding.day4.text = binding.root.context.getString(R.string.thu)
                binding.day5.text = binding.root.context.getString(R.string.fri)
                binding.day6.text = binding.root.context.getString(R.string.sat)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
