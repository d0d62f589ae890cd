/*
 * Holds the filters dialog's LiveData: the id of the checked filter, the result id sent to the
 * listener, and an event value.
 */
package filters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FiltersViewModel : ViewModel() {

    private val mutableFilterId = MutableLiveData<Long>()

    val filterId = mutableFilterId

    private val mutableResult = MutableLiveData<Long>()

    val result = mutableResult

    private val mutableEvent = MutableLiveData<Any>()

    val event = mutableEvent
}
