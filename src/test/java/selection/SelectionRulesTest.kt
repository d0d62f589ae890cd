/*
 * Unit tests of the selection view model's choice rules, and of the data-bound rows and Done
 * button that call into it, under Robolectric without an activity. viewModel builds a model and
 * sets its single-selection flag, its min-one flag and a starting selection on the live data.
 * selected idles the main looper first, so values the model posts are applied before selectedItems
 * is read. Each test drives toggleItem directly or through a clicked binding and compares the
 * resulting list, which keeps insertion order.
 */
package selection

import android.os.Looper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import app.model.NamedId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import selectionbinding.SelectionDialogListItemBinding
import selectionbinding.SelectionDialogRadioListItemBinding
import selectionbinding.SelectionDoneButtonBinding

/** The selection dialog's choice rules: what a tap on a row and on "Done" selects. */
@RunWith(RobolectricTestRunner::class)
class SelectionRulesTest {

    private val a = NamedId("A", 1)
    private val b = NamedId("B", 2)
    /**
     * An application-context inflater is enough to inflate the bindings without an activity.
     */
    private val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())

    private fun viewModel(single: Boolean, minOne: Boolean, vararg selected: NamedId) = SelectionViewModel().apply {
        singleSelectionLive.value = single
        minOneSelectedLive.value = minOne
        selectedItemsLive.value = selected.toMutableList()
    }

    private fun SelectionViewModel.selected(): List<NamedId> {
        shadowOf(Looper.getMainLooper()).idle()
        // orEmpty gives an empty list when no selection has been set.
        return selectedItems.value.orEmpty()
    }

    @Test
    fun toggleAddsAndRemovesInMultiSelectionAndReplacesInSingleSelection() {
        // In multi mode, toggling b adds it after a, and toggling a again removes a.
        val multi = viewModel(single = false, minOne = false, a)
        multi.toggleItem(false, false, b)
        assertEquals(listOf(a, b), multi.selected())
        multi.toggleItem(false, false, a)
        assertEquals(listOf(b), multi.selected())

        val single = viewModel(single = true, minOne = false, a)
        // In single mode, toggling b replaces a instead of adding to it.
        single.toggleItem(true, false, b)
        assertEquals(listOf(b), single.selected())
    }

    @Test
    fun minOneSelectedKeepsTheLastItem() {
        val vm = viewModel(single = false, minOne = true, a)
        // With minOne set, toggling off the only selected item leaves it selected. Once b is
        // added, a can be removed.
        vm.toggleItem(false, true, a)
        assertEquals(listOf(a), vm.selected())
        vm.toggleItem(false, true, b)
        vm.toggleItem(false, true, a)
        assertEquals(listOf(b), vm.selected())
    }

    @Test
    fun tappingRowsTogglesTheirItemAndShowsItChecked() {
        val vm = viewModel(single = false, minOne = false)
        val row = SelectionDialogListItemBinding.inflate(inflater)
        row.viewModel = vm
        row.item = a
        // executePendingBindings applies the binding now, so the checkbox already shows the item's
        // name.
        row.executePendingBindings()
        assertEquals("A", row.cbItem.text.toString())

        row.cbItem.performClick()
        assertEquals(listOf(a), vm.selected())
        // invalidateAll forces a rebind, so the checked state is read again from the updated
        // selection.
        row.invalidateAll()
        row.executePendingBindings()
        assertTrue(row.cbItem.isChecked)

        val radioVm = viewModel(single = true, minOne = false, a)
        val radio = SelectionDialogRadioListItemBinding.inflate(inflater)
        radio.viewModel = radioVm
        radio.item = b
        radio.executePendingBindings()
        // Clicking the radio for b in single mode replaces a.
        radio.rbItem.performClick()
        assertEquals(listOf(b), radioVm.selected())
    }

    @Test
    fun doneButtonPostsTheSelectionAsResult() {
        val vm = viewModel(single = false, minOne = false, a, b)
        val done = SelectionDoneButtonBinding.inflate(inflater)
        done.viewModel = vm
        done.bDone.performClick()
        // result is read without idling the looper: the Done click sets it directly, in selection
        // order.
        assertEquals(listOf(a, b), vm.result.value)
    }
}
