/*
 * Holds the selection dialog's state as LiveData: the selected items, the single-selection,
 * minimum-one and search flags, and the result that SelectionDialogFragment observes. A read-only
 * view sits beside most of the mutable holders.
 */
package selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.NamedId

class SelectionViewModel : ViewModel() {
    
    val selectedItemsLive: MutableLiveData<MutableList<NamedId>> = MutableLiveData(mutableListOf<NamedId>())
    val selectedItems: LiveData<MutableList<NamedId>> = selectedItemsLive

    val singleSelectionLive: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val singleSelection: LiveData<Boolean> = singleSelectionLive
    
    val searchActive: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    
    val minOneSelectedLive = MutableLiveData<Boolean>()
    val minOneSelected: LiveData<Boolean> = minOneSelectedLive

    val resultLive: MutableLiveData<List<NamedId>> = MutableLiveData<List<NamedId>>()
    val result: LiveData<List<NamedId>> = resultLive

    /**
     * An absent item is added, after clearing the list first in single mode. A present item is
     * removed unless minOneSelected holds and it is the last one: [A] keeps A, while [A, B]
     * becomes [B]. The list is changed in place and the same instance is posted, and nothing
     * happens while the value is null.
     */
    fun toggleItem(single: Boolean, minOneSelected: Boolean, item: NamedId) {
        selectedItems.value?.let { selectedItems ->
            if (item !in selectedItems) {
                if (single) {
                    selectedItems.clear()
                }
                selectedItems.add(item)
            } else if (item in selectedItems && (!minOneSelected || minOneSelected && selectedItems.size > 1)) {
                selectedItems.remove(item)
            }
            selectedItemsLive.postValue(selectedItems)
        }
    }
}
