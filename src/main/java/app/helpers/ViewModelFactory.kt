/*
 * Creates view models from an injected class-to-provider map, first by exact class, then by the
 * first entry whose class is a subtype of the requested one.
 */
package app.helpers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import javax.inject.Inject
import javax.inject.Provider

open class ViewModelFactory @Inject constructor(
    val creators: Map<Class<out ViewModel>,
            @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        var creator = creators[modelClass]

        if (creator == null) {
            for ((key, value) in creators) {
                // Example: asking for a base class B when only its subclass S is in the map
                // returns S's provider; with several matches, map order decides.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        if (creator == null)
            throw IllegalArgumentException("unknown model class $modelClass")

        try {
            // Provider failures are rethrown wrapped in RuntimeException; the cast to T is
            // unchecked.
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }
}
