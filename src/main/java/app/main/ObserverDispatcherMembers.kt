/*
 * Extension members that expose existing members under other names: items reads answers, role
 * reads entityType, answer reads and writes the binding's item, and adapter reads the adapter of
 * the pager found by R.id.pager, which is null without a pager. selectOption turns a position into
 * the option's id, so position 2 selects optionsList[2].id, while a position past the end or a
 * null list clears the selection. submitList ignores its list and redraws every page, and does
 * nothing on a null adapter.
 */
package app.main

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.model.AnswerItem
import app.model.EventsData
import app.quiz.AnswerChoiceUI
import app.user.model.RoomsUser
import com.branelor.agwsria.R
import com.branelor.calendar.ui.CalendarView
import databinding.SingleChoiceSimpleItemBinding
import p9.DiningViewModel

/*
 * Members the merged [ObserverDispatcher] reads under the names of the classes it was written
 * against.
 */

/** A section's filter options (news categories, dining menus). */
val EventsData.items: List<AnswerItem>
    get() = answers

/** Selects the dining option at [position] of the options list; null clears the selection. */
fun DiningViewModel.selectOption(position: Int?) =
    selectOption(position?.let { optionsList.value?.getOrNull(it)?.id })

/** The signed-in user's role ("student", "guardian", "staff"), as the backend names its entity type. */
val RoomsUser.role: String
    get() = entityType

/** The answer a single-choice row shows: the layout's `item` variable. */
var SingleChoiceSimpleItemBinding.answer: AnswerChoiceUI?
    get() = item
    set(value) = setItem(value)

/** The month pages of the calendar's pager. */
val CalendarView.adapter: RecyclerView.Adapter<*>?
    get() = findViewById<ViewPager2>(R.id.pager)?.adapter

/** The month pages read their days and events from the calendar's view model: a new list redraws them. */
@Suppress("UNUSED_PARAMETER")
fun RecyclerView.Adapter<*>?.submitList(list: List<Any?>?) {
    this?.notifyDataSetChanged()
}

