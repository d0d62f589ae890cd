/*
 * Supplies the creation extras for the dialog's view model. It takes the lazily resolved owner's
 * default extras when the owner provides a default factory, and CreationExtras.Empty otherwise.
 */
package selection

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasLambda(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val owner: ViewModelStoreOwner = ownerLazy.value
        val extras: CreationExtras? = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        return extras ?: CreationExtras.Empty
    }
}
