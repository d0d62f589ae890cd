/*
 * Keeps the calendar's state as LiveData for the pager and day grid to observe. The constructor
 * loads last year and this year, starts the pager on the current month and sets its label.
 * loadMonth and loadPreviousMonth add a year through CalendarMonths.withYear and then reload the
 * marked days with loadEvents. Subclasses extend refresh, getEvents and getFilteredEvents for
 * their own lists.
 */
package calendarmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.model.AnswerItem
import app.calendar.paging.CalendarApiHolder
import app.calendar.paging.CalendarEventLoader
import app.core.State
import app.helpers.DateSettings
import app.helpers.NavigationViewModel
import java.util.Calendar

/**
 * View model behind the month calendar of the events and athletics screens: the months the pager
 * shows (whole years, more are added near either end), the label of the month on screen, the
 * days that have events and the day picked.
 */
abstract class BaseCalendarViewModel(
    private val calendarRepository: CalendarApiHolder
) : NavigationViewModel() {

    /** First day of the week of the grid, a Calendar day constant, as the locale has it. */
    var firstDayOfWeek: Int = CalendarMonths.firstDayOfWeek(DateSettings.getLocaleFormat().weekStart)

    /** The categories the marked days are narrowed to; empty for all. */
    var calendarFilters: List<AnswerItem> = emptyList()

    val months = MutableLiveData<List<CalendarMonth>>()
    val monthLabel = MutableLiveData<String>()

    /**
     * Only loadEvents writes this; events exposes it read-only.
     */
    private val eventDays = MutableLiveData<Set<String>>(emptySet())
    /**
     * The getter is renamed on the JVM because the property's default getter, getEvents, would
     * clash with the open getEvents() function below.
     */
    @get:JvmName("getEventDays")
    val events: LiveData<Set<String>> = eventDays

    /**
     * Null means no day is picked; refresh sets it back to null.
     */
    private val selectedDay = MutableLiveData<String?>()
    val selectedDate: LiveData<String?> = selectedDay

    /** The pager's page: the current month at first, kept on its month as months are put in front. */
    val pagerPage = MutableLiveData<Int>()

    init {
        val now = Calendar.getInstance()
        // The year before as well, so the pager can go back from January.
        val year = CalendarMonths.withYear(CalendarMonths.yearOf(now.get(Calendar.YEAR), firstDayOfWeek), now.get(Calendar.YEAR) - 1, firstDayOfWeek, before = true)
        months.value = year
        // Page and label come from the same index. With last year's twelve months in front, May
        // gives 12 + 4 = 16.
        pagerPage.value = currentMonthIndex()
        monthLabel.value = year[currentMonthIndex()].label
    }

    /** Index of the current month in [months], where the pager starts. */
    fun currentMonthIndex(): Int {
        val now = Calendar.getInstance()
        // The key is built in Locale.US so its digits match CalendarMonth.yearMonth whatever the
        // device locale; May 2024 gives "2024-05".
        val key = String.format(java.util.Locale.US, "%04d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
        // A missing month gives -1 from indexOfFirst, which is raised to 0, the first loaded
        // month.
        return months.value.orEmpty().indexOfFirst { it.yearMonth == key }.coerceAtLeast(0)
    }

    /** Adds the months of [year] after the loaded ones, then reloads the marked days. */
    suspend fun loadMonth(year: Int) {
        // postValue lets this suspend function run off the main thread. withYear returns the list
        // unchanged when the year is already loaded.
        months.postValue(CalendarMonths.withYear(months.value.orEmpty(), year, firstDayOfWeek, before = false))
        loadEvents()
    }

    /**
     * Adds the months of [year] before the loaded ones and moves the pager by as many pages, so it
     * stays on the month it shows ([monthLabel]); then reloads the marked days.
     */
    suspend fun loadPreviousMonth(year: Int) {
        val loaded = months.value.orEmpty()
        val all = CalendarMonths.withYear(loaded, year, firstDayOfWeek, before = true)
        months.postValue(all)
        // Only a real prepend moves the pager, to the index of the month whose label equals
        // monthLabel. With 2023 and 2024 loaded and the label on May 2024 (index 16), prepending
        // 2022 moves it to 28. A label that matches nothing gives page 0.
        if (all.size > loaded.size) pagerPage.postValue(all.indexOfFirst { it.label == monthLabel.value }.coerceAtLeast(0))
        loadEvents()
    }

    /**
     * Loads the days with events for the current filters, at most one a day of the loaded months.
     * A failed load keeps the days already marked.
     */
    suspend fun loadEvents() {
        // 31 days per month is an upper bound, e.g. 24 loaded months allow 744 days.
        val limit = months.value.orEmpty().size * 31
        CalendarEventLoader(calendarRepository, calendarFilters, limit).flow.collect { state ->
            if (state is State.StateSuccess) {
                eventDays.postValue(state.data.list.toSet())
            }
        }
    }

    /**
     * Exact string match, so the date must be "yyyy-MM-dd", as CalendarDay builds it.
     */
    fun hasEvents(date: String): Boolean = events.value.orEmpty().contains(date)

    /** Reloads what the calendar shows; screens add their own list's reload. */
    open fun refresh() {
        selectedDay.value = null
    }

    /** The days with events in order, as the calendar marks them. */
    open fun getEvents(): LiveData<out List<Any>> = events.map { it.sorted() }

    /** Picks a day ("yyyy-MM-dd") of the calendar. */
    open fun setSelectedDate(selectedDate: String) {
        // Only the value changes; the day grid reads selectedDate when it binds, so the new day
        // shows bold once the grid is rebound.
        selectedDay.value = selectedDate
    }

    /**
     * Stays true after the first request. Setting true again still notifies current observers, and
     * an observer attached later receives the stored true.
     */
    private val filtersRequest = MutableLiveData<Boolean>()
    val filtersRequested: LiveData<Boolean> = filtersRequest

    /** Asks the screen to open its filters. */
    open fun openFilters() {
        filtersRequest.value = true
    }

    /** What is left after filtering; by default the days with events. */
    open fun getFilteredEvents(): LiveData<out List<Any>> = getEvents()
}
