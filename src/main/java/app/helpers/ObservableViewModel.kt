/*
 * Makes a navigation view model a data-binding Observable by keeping property-change callbacks in
 * a PropertyChangeRegistry.
 */
package app.helpers

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

abstract class ObservableViewModel : NavigationViewModel(), Observable {

    /**
     * Created on the first add or remove call.
     */
    private val registry by lazy { PropertyChangeRegistry() }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) =
        registry.add(callback)


    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) =
        registry.remove(callback)

}
