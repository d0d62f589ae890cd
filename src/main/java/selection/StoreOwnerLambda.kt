/*
 * Calls the producer and casts its Fragment to ViewModelStoreOwner, which every androidx Fragment
 * implements.
 */
package selection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

internal class StoreOwnerLambda(private val ownerProducer: Function0<Fragment>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
