/*
 * Two nested RecyclerView adapters draw the calendar. The outer one makes a page per loaded month,
 * and each page holds a seven-column grid whose DaysAdapter binds one cell per CalendarDay. Both
 * read the view model's current values at bind time and observe nothing, so the owner must notify
 * them after months, events or the picked day change. A tap only calls setSelectedDate.
 */
package calendarmodel

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R

/**
 * Pages of the month calendar, one a month of the view model's months. Days with events carry a
 * dot; tapping a day picks it.
 */
class CalendarPagerAdapter(
    private val viewModel: BaseCalendarViewModel
) : RecyclerView.Adapter<CalendarPagerAdapter.MonthHolder>() {

    /**
     * Zero until months has a value.
     */
    override fun getItemCount(): Int = viewModel.months.value?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.calendar_month_page, parent, false)
        return MonthHolder(view)
    }

    override fun onBindViewHolder(holder: MonthHolder, position: Int) {
        // A position with no month binds nothing and leaves the page as it was.
        val month = viewModel.months.value?.getOrNull(position) ?: return
        // A new DaysAdapter on every bind, so the grid shows the month and view-model state as
        // they are at this moment.
        holder.grid.adapter = DaysAdapter(month.days, viewModel)
    }

    class MonthHolder(view: View) : RecyclerView.ViewHolder(view) {
        val grid: RecyclerView = view.findViewById<RecyclerView>(R.id.month_grid).apply {
            // Seven columns, one per weekday, matching the seven-cell rows that CalendarMonths
            // pads to.
            layoutManager = GridLayoutManager(view.context, 7)
        }
    }

    class DaysAdapter(
        private val days: List<CalendarDay>,
        private val viewModel: BaseCalendarViewModel
    ) : RecyclerView.Adapter<DayHolder>() {

        override fun getItemCount(): Int = days.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder =
            DayHolder(LayoutInflater.from(parent.context).inflate(R.layout.calendar_day_item, parent, false))

        override fun onBindViewHolder(holder: DayHolder, position: Int) {
            val day = days[position]
            holder.dayText.text = if (day.isBlank) "" else day.dayOfMonth.toString()
            // Blank cells are excluded before the date comparison, so they are never bold.
            val selected = !day.isBlank && viewModel.selectedDate.value == day.date
            holder.dayText.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            // INVISIBLE hides the dot but keeps its space in the cell's layout.
            holder.eventDot.visibility =
                if (!day.isBlank && viewModel.hasEvents(day.date)) View.VISIBLE else View.INVISIBLE
            // The listener is reset on every bind, so a recycled cell that now shows a blank loses
            // its earlier tap.
            holder.itemView.setOnClickListener(
                if (day.isBlank) null else View.OnClickListener { viewModel.setSelectedDate(day.date) }
            )
        }
    }

    class DayHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dayText: TextView = view.findViewById(R.id.day_text)
        val eventDot: View = view.findViewById(R.id.event_dot)
    }
}
